/*
 * Holds one service push item: a push time string, int width and height, a cover, a message id and
 * an id as strings, a title, a direct value and an int type.
 */
package com.cyrofen.base.entity.chat.service;

import java.io.Serializable;

public class ServiceItemEntity implements Serializable {
    /**
     * Kept as a String, so ordering by it is text ordering, not time ordering, unless the format
     * happens to sort both ways alike.
     */
    private String pushAt;
    private int width;
    private int height;
    private String cover;
    /**
     * messageId and id are separate Strings, and nothing here links them.
     */
    private String messageId;
    private String id;
    private String title;
    private String direct;
    private int type;

    public String getPushAt() {
        return pushAt;
    }

    public void setPushAt(String pushAt) {
        this.pushAt = pushAt;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
