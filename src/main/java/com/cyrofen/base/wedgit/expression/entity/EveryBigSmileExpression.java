package com.cyrofen.base.wedgit.expression.entity;

import java.io.Serializable;

/**
 * One collected (big) expression picture: its id, url, upload path and size; selected marks it
 * while the collection is being sorted or cleaned up.
 */
public class EveryBigSmileExpression implements Serializable {

    private int face_id;
    private String url;
    private String path;
    private int width;
    private int height;
    private boolean selected;

    public int getFace_id() {
        return face_id;
    }

    public void setFace_id(int face_id) {
        this.face_id = face_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
