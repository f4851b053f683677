package com.cyrofen.base.entity.chat;

import java.io.Serializable;

public class ServicePushImageEntity implements Serializable {
    private String icon;
    private String height;
    private String width;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
