/*
 * Holds one gift record as plain state: an int id, a send_user of type userBean, and four Strings
 * for send_hint, cover, num and room_id. Nested SendUserEntity and TagsEntity hold their own
 * fields. Nothing is computed here. Each setter stores its argument by reference, and each getter
 * returns it unchanged.
 */
package com.brivatix.forum.entity.live;

import com.brivatix.forum.entity.chat.GroupsEntity;
import java.io.Serializable;
import java.util.List;

public class LiveGiftEntity implements Serializable {
    private int id;
    /**
     * Serializing this object also serializes send_user, so a non-null value must be Serializable
     * or writeObject throws NotSerializableException.
     */
    private userBean send_user;
    private String send_hint;
    private String cover;
    /**
     * Kept as a String, so any numeric use needs the caller to parse it. It is null until setNum
     * is called.
     */
    private String num;
    private String room_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public userBean getSend_user() {
        return send_user;
    }

    public void setSend_user(userBean send_user) {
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

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    /**
     * Static nested, so it can be created and serialized without a LiveGiftEntity instance. uid
     * reads 0 and the Strings read null until set.
     */
    public static class SendUserEntity implements Serializable {
        private int uid;
        private String avatar;
        private String username;
        private SendUserEntity.TagsEntity tags;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public SendUserEntity.TagsEntity getTags() {
            return tags;
        }

        public void setTags(SendUserEntity.TagsEntity tags) {
            this.tags = tags;
        }

        /**
         * Wraps only a group list. getGroups returns null until setGroups is called, and the list
         * is stored by reference, so later changes to it show through.
         */
        public static class TagsEntity implements Serializable {
            private List<GroupsEntity> groups;

            public List<GroupsEntity> getGroups() {
                return groups;
            }

            public void setGroups(List<GroupsEntity> groups) {
                this.groups = groups;
            }
        }
    }
}
