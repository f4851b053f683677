/*
 * Represents one emoji entry as a serializable bean with a delete flag, a path, an int resource
 * id, two strings and an int type.
 */
package com.cyrofen.base.entity.emoji;

import java.io.Serializable;

public class Emojicon implements Serializable {
    private boolean deleteIcon;
    private String path;
    private int resId;
    private String emojiStr;
    private String value;
    private int type;

    /**
     * Leaves every field at its default of false, null or 0.
     */
    public Emojicon() {
    }

    /**
     * Sets only resId, type and value; deleteIcon stays false and path and emojiStr stay null
     * until their setters run. The argument order places type between the other two values.
     */
    public Emojicon(int resId, int type, String value) {
        this.resId = resId;
        this.type = type;
        this.value = value;
    }

    public boolean isDeleteIcon() {
        return deleteIcon;
    }

    public void setDeleteIcon(boolean deleteIcon) {
        this.deleteIcon = deleteIcon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getEmojiStr() {
        return emojiStr;
    }

    public void setEmojiStr(String emojiStr) {
        this.emojiStr = emojiStr;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
