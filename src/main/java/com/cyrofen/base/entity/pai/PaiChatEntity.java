/*
 * Serializable chat user card: the outer class has no fields, and its nested PaiChatData holds a
 * message, user id, name, icon, image, age, distance, height and a say_hi_alert text, all as
 * strings.
 */
package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class PaiChatEntity implements Serializable {
    /**
     * Static nested class, so instances exist and serialize without an outer PaiChatEntity.
     */
    public static class PaiChatData implements Serializable {
        private String message;
        /**
         * uid is also text, unlike PaiActiveEntity's int user_id.
         */
        private String uid;
        private String u_name;
        private String u_icon;
        private String image;
        /**
         * age, distance and height are text; parsing them with Integer.parseInt throws
         * NumberFormatException on null or on values such as "abc", so callers must guard that.
         */
        private String age;
        private String distance;
        private String height;
        private String say_hi_alert;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getU_name() {
            return u_name;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }

        public String getU_icon() {
            return u_icon;
        }

        public void setU_icon(String u_icon) {
            this.u_icon = u_icon;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getSay_hi_alert() {
            return say_hi_alert;
        }

        public void setSay_hi_alert(String say_hi_alert) {
            this.say_hi_alert = say_hi_alert;
        }
    }
}
