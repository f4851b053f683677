/*
 * Models one comment message in the static nested ChatCommentMessageData. It records who wrote it
 * (UserEntity), ids for a reply, a target and a floor, the texts content, desc and quote_content,
 * a creation time, a post title and an optional PostAttachEntity. The outer class has no fields
 * and serves only as a namespace, so callers build ChatCommentMessageData directly. Every level
 * implements Serializable without a declared serialVersionUID, so adding, removing or retyping a
 * field changes the default id and older serialized instances no longer read back.
 */
package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class ChatCommentMessageEntity implements Serializable {
    public static class ChatCommentMessageData implements Serializable {
        /**
         * Null until setUser runs; callers reading username or avatar through it must check it
         * first.
         */
        private ChatCommentMessageData.UserEntity user;
        private int type;
        /**
         * reply_id, target_id and floor_id are Strings while id is an int, so comparing any of
         * them with id needs a conversion.
         */
        private String reply_id;
        private String target_id;
        private String floor_id;
        /**
         * is_master, type and show_type are raw int codes that this class gives no meaning to;
         * each is 0 until set.
         */
        private int is_master;
        private String desc;
        private String content;
        private String quote_content;
        /**
         * Kept as text; no parsing or validation of the time happens here.
         */
        private String created_at;
        private int show_type;
        private String post_title;
        /**
         * Null when no attachment is set; its own type field is separate from this message's type.
         */
        private ChatCommentMessageData.PostAttachEntity post_attach;
        private String direct;
        /**
         * A plain int that is 0 on a fresh instance, so within this class 0 cannot tell a real id
         * from an unset one.
         */
        private int id;

        public ChatCommentMessageData.UserEntity getUser() {
            return user;
        }

        public void setUser(ChatCommentMessageData.UserEntity user) {
            this.user = user;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getReply_id() {
            return reply_id;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public String getTarget_id() {
            return target_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public String getFloor_id() {
            return floor_id;
        }

        public void setFloor_id(String floor_id) {
            this.floor_id = floor_id;
        }

        public int getIs_master() {
            return is_master;
        }

        public void setIs_master(int is_master) {
            this.is_master = is_master;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getQuote_content() {
            return quote_content;
        }

        public void setQuote_content(String quote_content) {
            this.quote_content = quote_content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public ChatCommentMessageData.PostAttachEntity getPost_attach() {
            return post_attach;
        }

        public void setPost_attach(ChatCommentMessageData.PostAttachEntity post_attach) {
            this.post_attach = post_attach;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The attachment of the parent post: an int type and an origin_url string, which default
         * to 0 and null.
         */
        public static class PostAttachEntity implements Serializable {
            private int type;
            private String origin_url;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getOrigin_url() {
                return origin_url;
            }

            public void setOrigin_url(String origin_url) {
                this.origin_url = origin_url;
            }
        }

        public static class UserEntity implements Serializable {
            private String username;
            private String avatar;
            private String badges;
            private String direct;
            /**
             * uid is a String here, unlike the int id of the message, so matching a user by number
             * needs parsing.
             */
            private String uid;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getBadges() {
                return badges;
            }

            public void setBadges(String badges) {
                this.badges = badges;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
