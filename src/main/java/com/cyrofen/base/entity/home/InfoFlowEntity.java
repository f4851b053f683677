package com.cyrofen.base.entity.home;

import java.io.Serializable;

public class InfoFlowEntity implements Serializable {
    public static class AttacheEntity implements Serializable {
        private String url;
        private String height;
        private String width;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
