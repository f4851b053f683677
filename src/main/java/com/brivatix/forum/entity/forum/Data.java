/*
 * Serializable record of string fields (data, id, room_id, room_url, start_time, share) plus a
 * nested UserEntity that carries only an avatar string. Every field starts null and is set and
 * read through plain accessors with no conversion.
 */
package com.brivatix.forum.entity.forum;

import java.io.Serializable;

public class Data implements Serializable {
    private String data;
    private String id;
    private String room_id;
    /**
     * Resolves to the nested Data.UserEntity declared below, which implements Serializable so that
     * Java serialization of a Data holding one does not fail.
     */
    private UserEntity user;
    private String room_url;
    /**
     * Text, not a numeric timestamp, so ordering or comparing start times needs parsing first.
     */
    private String start_time;
    private String share;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getRoom_url() {
        return room_url;
    }

    public void setRoom_url(String room_url) {
        this.room_url = room_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public static class UserEntity implements Serializable {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
