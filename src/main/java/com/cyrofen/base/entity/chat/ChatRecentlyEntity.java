/*
 * Records a recent chat contact by uid, nickname and avatar, plus an optional boxed group value;
 * the three constructors fill none, three or all four fields.
 */
package com.cyrofen.base.entity.chat;

import java.io.Serializable;

public class ChatRecentlyEntity implements Serializable {
    private String uid;
    private String nickname;
    private String avatar;
    /**
     * Boxed Integer, so "not set" is null, distinct from 0; unboxing it into an int while it is
     * null throws NullPointerException.
     */
    private Integer group;

    public ChatRecentlyEntity() {
    }

    /**
     * Leaves group null, so getGroup() returns null for contacts built this way.
     */
    public ChatRecentlyEntity(String uid, String nickname, String avatar) {
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public ChatRecentlyEntity(String uid, String nickname, String avatar, Integer group) {
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.group = group;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getGroup() {
        return group;
    }

    public void setGroup(Integer group) {
        this.group = group;
    }
}
