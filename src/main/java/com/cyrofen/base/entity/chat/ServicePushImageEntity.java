/*
 * Holds one pushed image: an icon string with int height and width, which read 0 until set, so a
 * caller computing an aspect ratio from them must guard against dividing by zero.
 */
package com.cyrofen.base.entity.chat;

import java.io.Serializable;

public class ServicePushImageEntity implements Serializable {
    private String icon;
    private int height;
    private int width;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
