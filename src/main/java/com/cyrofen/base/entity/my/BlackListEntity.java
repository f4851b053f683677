/*
 * Acts only as a container for the static nested BadMan type; the outer class declares no fields
 * of its own.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class BlackListEntity implements Serializable {
    /**
     * BadMan holds one listed user: avatar, nickname and hx_id strings, a remove flag that starts
     * false, and a long user_id.
     */
    public static class BadMan implements Serializable {
        private boolean remove;
        private String avatar;
        private String nickname;
        /**
         * A long here, while user_id in CompanyActivityEntity is an int, so passing this value
         * there needs a narrowing cast that silently wraps values above 2,147,483,647.
         */
        private long user_id;
        private String hx_id;

        public boolean isRemove() {
            return remove;
        }

        public void setRemove(boolean remove) {
            this.remove = remove;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public String getHx_id() {
            return hx_id;
        }

        public void setHx_id(String hx_id) {
            this.hx_id = hx_id;
        }
    }
}
