/*
 * Holds one record in the static nested DataEntity: a username, a group name, a time, a reason, an
 * int uid and an int status. The outer class has no fields and only names the record.
 */
package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class AddGroupCheckEntity implements Serializable {
    public static class DataEntity implements Serializable {
        private String username;
        private String group_name;
        /**
         * Kept as a String, so any ordering or date arithmetic needs the caller to parse it first.
         */
        private String time;
        private String reason;
        private int uid;
        /**
         * A plain int whose codes are not interpreted here; it is 0 until set.
         */
        private int status;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
