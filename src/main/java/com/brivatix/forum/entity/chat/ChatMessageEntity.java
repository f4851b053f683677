/*
 * Holds a list of chat messages next to an int ret. Each ChatMessageData carries sender details
 * (icon, badges, id, name), a creation time, text content, an optional image with its own text, a
 * direct string and an int thx_status. Unlike several sibling types here, the outer class itself
 * has fields, so it is the object that wraps the list. Both levels implement Serializable with no
 * declared serialVersionUID.
 */
package com.brivatix.forum.entity.chat;

import java.io.Serializable;
import java.util.List;

public class ChatMessageEntity implements Serializable {
    /**
     * 0 until set; nothing in this class checks it before data is read.
     */
    private int ret;
    /**
     * Null until setData runs; the getter returns the stored list itself, not a copy.
     */
    private List<ChatMessageData> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<ChatMessageData> getData() {
        return data;
    }

    public void setData(List<ChatMessageData> data) {
        this.data = data;
    }

    public static class ChatMessageData implements Serializable {
        private int id;
        private String user_icon;
        private String user_badges;
        /**
         * The sender's fields sit flat on each message rather than in a nested user object;
         * user_id is an int while user_icon and user_badges are strings.
         */
        private int user_id;
        private String user_name;
        private String created_at;
        private String content;
        /**
         * img and img_text are set separately, so either may be null on its own.
         */
        private String img;
        private String img_text;
        private String direct;
        /**
         * An int code that is 0 on a fresh message; this class attaches no meaning to its values.
         */
        private int thx_status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public String getUser_badges() {
            return user_badges;
        }

        public void setUser_badges(String user_badges) {
            this.user_badges = user_badges;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg_text() {
            return img_text;
        }

        public void setImg_text(String img_text) {
            this.img_text = img_text;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public int getThx_status() {
            return thx_status;
        }

        public void setThx_status(int thx_status) {
            this.thx_status = thx_status;
        }
    }
}
