/*
 * Holds one entry in the static nested ChatFriendData: an icon, a name, content text, a creation
 * time, a user_id and an int id. The outer class has no fields.
 */
package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class ChatFriendEntity implements Serializable {
    public static class ChatFriendData implements Serializable {
        private String user_icon;
        private String user_name;
        private String content;
        /**
         * Stays raw text, so any time comparison needs the caller to parse it first.
         */
        private String created_at;
        /**
         * user_id is a String while id is an int, so the two ids are compared and parsed
         * differently.
         */
        private String user_id;
        private int id;

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
