/*
 * Holds one entry in nested PaiFriendChooseData: two int fields, like_yet and is_like_both, and
 * ten Strings, among them uid, age, distance, height, enable and is_like. The outer class has no
 * fields, and every accessor stores or returns its value unchanged.
 */
package com.brivatix.forum.entity.pai;

import java.io.Serializable;

public class PaiFriendChooseEntity implements Serializable {
    public static class PaiFriendChooseData implements Serializable {
        /**
         * like_yet and is_like_both are ints while the similar is_like and is_join are Strings. So
         * a test such as like_yet == 1 works here, but is_like must be compared as text, as in
         * "1".equals(is_like).
         */
        private int like_yet;
        private int is_like_both;
        private String like_name;
        /**
         * uid is a String here, but user_id is an int in PaiFriendMeetList and
         * PaiFriendRecommendData, so matching users across these types needs conversion.
         */
        private String uid;
        private String user_icon;
        private String is_join;
        /**
         * age, distance and height are Strings, so numeric comparisons need parsing. As text, "9"
         * sorts after "10".
         */
        private String age;
        private String distance;
        private String height;
        /**
         * enable is stored as any String, with no check of its value.
         */
        private String enable;
        private String num;
        private String is_like;

        public int getLike_yet() {
            return like_yet;
        }

        public void setLike_yet(int like_yet) {
            this.like_yet = like_yet;
        }

        public int getIs_like_both() {
            return is_like_both;
        }

        public void setIs_like_both(int is_like_both) {
            this.is_like_both = is_like_both;
        }

        public String getLike_name() {
            return like_name;
        }

        public void setLike_name(String like_name) {
            this.like_name = like_name;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public String getIs_join() {
            return is_join;
        }

        public void setIs_join(String is_join) {
            this.is_join = is_join;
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

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }
    }
}
