package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class BgListEntity implements Serializable {
    public static class BgList implements Serializable {
        private String url;
        private int is_enable;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIs_enable() {
            return is_enable;
        }

        public void setIs_enable(int is_enable) {
            this.is_enable = is_enable;
        }
    }
}
