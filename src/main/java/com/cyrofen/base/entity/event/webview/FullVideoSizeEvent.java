/*
 * Holds a width and height as ints together with a string tag; all three are plain fields with no
 * range check, so an unset size reads 0 by 0.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class FullVideoSizeEvent implements Serializable {
    private int width;
    private int height;
    private String tag;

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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
