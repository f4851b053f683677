/*
 * Describes one uploaded attachment by its stored key, a type code, its pixel size and a duration.
 * AddImgTextEntity keeps a list of these under each block of text. The fields have plain accessors
 * and no checks.
 */
package com.wangjing.dbhelper.model;

/**
 * One uploaded attachment of a thread: type 0 is an image, 1 a video (duration in seconds).
 */
public class ForumQiNiuKeyEntity {

    private String key;
    /**
     * Nothing here rejects codes other than 0 and 1.
     */
    private int type;
    private int width;
    private int height;
    /**
     * Meaningful only when type is 1.
     */
    private int duration;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
