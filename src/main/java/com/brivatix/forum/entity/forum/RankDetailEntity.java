/*
 * Holds one ranking row: a nested UserEntity, an amount string and an int floor. The user carries
 * avatar, username, uid, is_vip and a list of tags. RankInfoEntity collects these rows in its
 * list, and fields are stored and returned by reference with no checks.
 */
package com.brivatix.forum.entity.forum;

import java.io.Serializable;
import java.util.List;

public class RankDetailEntity implements Serializable {
    private UserEntity user;
    /**
     * Text rather than a number, so sorting by amount needs parsing; compared as strings, "9"
     * sorts after "10".
     */
    private String amount;
    private int floor;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public static class UserEntity implements Serializable {
        private String avatar;
        private String username;
        private int uid;
        private int is_vip;
        /**
         * Elements are typed Object, so a caller must check or cast each one. Java serialization
         * of this user fails if any element is not serializable.
         */
        private List<Object> tags;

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

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public List<Object> getTags() {
            return tags;
        }

        public void setTags(List<Object> tags) {
            this.tags = tags;
        }
    }
}
