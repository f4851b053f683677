/*
 * Carries a service account's profile in a nested record: a follower count, a follow flag, uid,
 * menu tree, avatar, username, description and push count.
 */
package com.cyrofen.base.entity.chat.service;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailEntity implements Serializable {
    /**
     * Static nested, so it can be built and serialized without an outer instance; the outer class
     * holds no fields.
     */
    public static class DataEntity implements Serializable {
        private int followers;
        /**
         * An int flag, 0 by default, and not tied to followers, so changing it does not adjust the
         * count.
         */
        private int isFollow;
        private int uid;
        /**
         * Same ServiceMenuEntity type as ChatInitEntity's serviceMenus, so menus from either
         * source share one node shape; null until set.
         */
        private List<ServiceMenuEntity> menu;
        private String avatar;
        private String username;
        private String desc;
        private int pushCount;

        public int getFollowers() {
            return followers;
        }

        public void setFollowers(int followers) {
            this.followers = followers;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public List<ServiceMenuEntity> getMenu() {
            return menu;
        }

        public void setMenu(List<ServiceMenuEntity> menu) {
            this.menu = menu;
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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getPushCount() {
            return pushCount;
        }

        public void setPushCount(int pushCount) {
            this.pushCount = pushCount;
        }
    }
}
