package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class FullVideoSizeEvent implements Serializable {
    private String width;
    private String height;
    private String tag;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
