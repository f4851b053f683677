/*
 * Holds one reward-balance entry in nested MyRewardBalanceData. It carries a nested UserEntity
 * plus date, desc, amount, an int sourcetype, and sourceid and sourcelink Strings. The outer class
 * has no fields, and UserEntity is reached only through the user field. Every accessor stores or
 * returns its value as given.
 */
package com.brivatix.forum.entity.my;

import java.io.Serializable;

public class MyRewardBalanceEntity implements Serializable {
    public static class MyRewardBalanceData implements Serializable {
        /**
         * Serializing an entry also serializes this user. It is null until setUser, so code
         * reading its avatar or username must check it first.
         */
        private MyRewardBalanceData.UserEntity user;
        private String date;
        private String desc;
        private String amount;
        /**
         * An int defaulting to 0, so an entry built without setSourcetype reads as sourcetype 0.
         */
        private int sourcetype;
        private String sourceid;
        private String sourcelink;

        public MyRewardBalanceData.UserEntity getUser() {
            return user;
        }

        public void setUser(MyRewardBalanceData.UserEntity user) {
            this.user = user;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getSourcetype() {
            return sourcetype;
        }

        public void setSourcetype(int sourcetype) {
            this.sourcetype = sourcetype;
        }

        public String getSourceid() {
            return sourceid;
        }

        public void setSourceid(String sourceid) {
            this.sourceid = sourceid;
        }

        public String getSourcelink() {
            return sourcelink;
        }

        public void setSourcelink(String sourcelink) {
            this.sourcelink = sourcelink;
        }

        /**
         * Static nested inside MyRewardBalanceData, so it can be created on its own. is_vip is an
         * int that reads 0 until set.
         */
        public static class UserEntity implements Serializable {
            private String avatar;
            private String username;
            private int is_vip;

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

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }
        }
    }
}
