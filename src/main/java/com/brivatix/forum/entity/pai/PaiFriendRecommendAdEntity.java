package com.brivatix.forum.entity.pai;

import java.io.Serializable;

public class PaiFriendRecommendAdEntity implements Serializable {
    /** One ad of the recommended-friends page: its picture and the link a tap opens. */
    public static class DataBean implements Serializable {
        private String image;
        private String direct;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }
    }
}
