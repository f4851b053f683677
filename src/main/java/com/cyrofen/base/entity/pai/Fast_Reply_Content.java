/*
 * Serializable quick-reply draft holding an anonymity flag, a position, the typed text and a list
 * of attached images, each image described by its size, a type code and a url.
 */
package com.cyrofen.base.entity.pai;

import java.io.Serializable;
import java.util.ArrayList;

public class Fast_Reply_Content implements Serializable {
    private int is_anonymous;
    private int position;
    /**
     * Null until setImagePath is called; the getter returns the stored list itself, so changes a
     * caller makes to it show up in this object.
     */
    private ArrayList<ImagePathDTO> imagePath;
    private String inputContent;

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(int is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<ImagePathDTO> getImagePath() {
        return imagePath;
    }

    public void setImagePath(ArrayList<ImagePathDTO> imagePath) {
        this.imagePath = imagePath;
    }

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    /**
     * Static nested image record; height, width and type are ints that read 0 when never set, and
     * url reads null.
     */
    public static class ImagePathDTO implements Serializable {
        private int height;
        private int width;
        private int type;
        private String url;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
