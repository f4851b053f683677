/*
 * Holds one page of results in nested PaiFriendMeetData: four int fields and a list of
 * PaiFriendMeetList rows, each with display Strings and four ints. The outer class has no fields.
 * Nothing is computed. The list and its rows are stored by reference and read back unchanged, so
 * changes to a list passed to setList show through getList.
 */
package com.brivatix.forum.entity.pai;

import java.io.Serializable;
import java.util.List;

public class PaiFriendMeetEntity implements Serializable {
    public static class PaiFriendMeetData implements Serializable {
        /**
         * login_vip, meet_allow, have_more and is_full are ints that all read 0 until set, so an
         * unset page cannot be told from one with 0 stored.
         */
        private int login_vip;
        private int meet_allow;
        /**
         * Null until setList. An empty list and null are different states, so code looping over
         * rows must check for null first.
         */
        private List<PaiFriendMeetList> list;
        private int have_more;
        private int is_full;

        public int getLogin_vip() {
            return login_vip;
        }

        public void setLogin_vip(int login_vip) {
            this.login_vip = login_vip;
        }

        public int getMeet_allow() {
            return meet_allow;
        }

        public void setMeet_allow(int meet_allow) {
            this.meet_allow = meet_allow;
        }

        public List<PaiFriendMeetList> getList() {
            return list;
        }

        public void setList(List<PaiFriendMeetList> list) {
            this.list = list;
        }

        public int getHave_more() {
            return have_more;
        }

        public void setHave_more(int have_more) {
            this.have_more = have_more;
        }

        public int getIs_full() {
            return is_full;
        }

        public void setIs_full(int is_full) {
            this.is_full = is_full;
        }

        /**
         * Static nested, so rows are built without an enclosing PaiFriendMeetData and are
         * serialized with the list that holds them.
         */
        public static class PaiFriendMeetList implements Serializable {
            private String user_avatar;
            private String distance;
            private String user_name;
            private String age;
            /**
             * user_avatar_type is an int kept beside the String user_avatar. The two are set
             * separately, and nothing here keeps them in step.
             */
            private int user_avatar_type;
            private String height;
            private String constellation;
            /**
             * like_times_total is a String, so summing or sorting needs parsing. As text, "100"
             * sorts before "20".
             */
            private String like_times_total;
            /**
             * is_vip and like_me are ints that read 0 until set.
             */
            private int is_vip;
            private int like_me;
            private String job;
            /**
             * user_id is an int, unlike the String uid in PaiFriendChooseData, so matching the two
             * needs conversion.
             */
            private int user_id;

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public int getUser_avatar_type() {
                return user_avatar_type;
            }

            public void setUser_avatar_type(int user_avatar_type) {
                this.user_avatar_type = user_avatar_type;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getConstellation() {
                return constellation;
            }

            public void setConstellation(String constellation) {
                this.constellation = constellation;
            }

            public String getLike_times_total() {
                return like_times_total;
            }

            public void setLike_times_total(String like_times_total) {
                this.like_times_total = like_times_total;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public int getLike_me() {
                return like_me;
            }

            public void setLike_me(int like_me) {
                this.like_me = like_me;
            }

            public String getJob() {
                return job;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }
}
