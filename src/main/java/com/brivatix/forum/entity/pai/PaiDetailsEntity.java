/*
 * Holds reply rows in RepliesEntity, nested two levels deep under DataEntity. Neither outer class
 * has fields, so each reply is built and used on its own. A reply holds display Strings for
 * avatar, content, created_at, nickname and id, plus three ints, and every accessor stores or
 * returns its value unchanged.
 */
package com.brivatix.forum.entity.pai;

import java.io.Serializable;

public class PaiDetailsEntity implements Serializable {
    public static class DataEntity implements Serializable {
        public static class RepliesEntity implements Serializable {
            private String avatar;
            private String content;
            /**
             * created_at is kept as a String, so sorting replies by it sorts text unless the
             * caller parses it first.
             */
            private String created_at;
            private String nickname;
            private int gender;
            /**
             * user_id is an int while id is a String, so the two ids cannot be compared without
             * conversion.
             */
            private int user_id;
            /**
             * gender, user_id and isMock all read 0 until set, so a reply that was never filled in
             * cannot be told from one given zeros.
             */
            private int isMock;
            private String id;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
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

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getIsMock() {
                return isMock;
            }

            public void setIsMock(int isMock) {
                this.isMock = isMock;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
