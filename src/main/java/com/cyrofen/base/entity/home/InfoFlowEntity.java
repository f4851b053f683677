/*
 * Holds, in a nested AttacheEntity, one attachment's url with its height and width; the outer
 * class has no fields.
 */
package com.cyrofen.base.entity.home;

import java.io.Serializable;

public class InfoFlowEntity implements Serializable {
    public static class AttacheEntity implements Serializable {
        private String url;
        /**
         * Sizes are ints, 0 when unset; a caller computing an aspect ratio as height divided by
         * width must guard against a zero width.
         */
        private int height;
        private int width;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
