package com.cyrofen.base.entity;

import java.io.Serializable;

public class NoDataEntity implements Serializable {
    private String type;
    private String text;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
