package com.cyrofen.base.entity.chat;

import java.io.Serializable;

public class ServicePushTextEntity implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
