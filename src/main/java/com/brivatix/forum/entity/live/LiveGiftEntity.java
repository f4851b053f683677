package com.brivatix.forum.entity.live;

import java.io.Serializable;

public class LiveGiftEntity implements Serializable {
    private String id;
    private SendUserEntity send_user;
    private String send_hint;
    private String cover;
    private String num;
    private RoomIdEntity room_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SendUserEntity getSend_user() {
        return send_user;
    }

    public void setSend_user(SendUserEntity send_user) {
        this.send_user = send_user;
    }

    public String getSend_hint() {
        return send_hint;
    }

    public void setSend_hint(String send_hint) {
        this.send_hint = send_hint;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public RoomIdEntity getRoom_id() {
        return room_id;
    }

    public void setRoom_id(RoomIdEntity room_id) {
        this.room_id = room_id;
    }

    public static class RoomIdEntity implements Serializable {
    }

    public static class SendUserEntity implements Serializable {
        private String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
