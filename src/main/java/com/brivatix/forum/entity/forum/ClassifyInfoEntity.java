/*
 * Describes one classified-info entry as flat serializable fields, plus a nested ImageData that
 * holds an image url and its pixel width and height. Fields are only stored and returned; no
 * method checks or converts them.
 */
package com.brivatix.forum.entity.forum;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or renaming a field changes the computed
 * one, and older serialized instances then fail to deserialize with InvalidClassException.
 */
public class ClassifyInfoEntity implements Serializable {
    /**
     * ImageData implements Serializable, which Java serialization of this entry needs whenever
     * this field holds one.
     */
    private ImageData image;
    private int kindid;
    private String select;
    /**
     * An int flag rather than a boolean, reading 0 until set.
     */
    private int required;
    private String type;
    private String name;
    /**
     * Kept as a String, so any length check must parse it first, and Integer.parseInt throws on
     * null or non-numeric text.
     */
    private String maxlength;
    private String identifier;

    public ImageData getImage() {
        return image;
    }

    public void setImage(ImageData image) {
        this.image = image;
    }

    public int getKindid() {
        return kindid;
    }

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMaxlength() {
        return maxlength;
    }

    public void setMaxlength(String maxlength) {
        this.maxlength = maxlength;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public static class ImageData implements Serializable {
        private String url;
        /**
         * Width and height are ints that read 0 when unset, so any aspect-ratio calculation must
         * guard against a zero height.
         */
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
