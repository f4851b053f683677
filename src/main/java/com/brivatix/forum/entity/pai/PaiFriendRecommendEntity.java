/*
 * Holds one recommended user in nested PaiFriendRecommendData: display Strings, four ints and a
 * list of PaiFriendRecommendAdEntity.DataBean ads. The outer class has no fields. Each accessor
 * stores or returns its value as given, so the ads list is shared with whoever passed it in.
 */
package com.brivatix.forum.entity.pai;

import java.io.Serializable;
import java.util.List;

public class PaiFriendRecommendEntity implements Serializable {
    public static class PaiFriendRecommendData implements Serializable {
        private String avatar;
        private String user_name;
        /**
         * have_audio and avatar_type are ints that read 0 until set, the same as a stored 0.
         */
        private int have_audio;
        private String height;
        private int avatar_type;
        private String distance;
        private String age;
        /**
         * like_times_total, age, height and distance are Strings, so numeric use needs parsing. As
         * text, "100" sorts before "20".
         */
        private String like_times_total;
        private int user_id;
        /**
         * Each entry is a DataBean carrying an image and a direct String. The list is null until
         * setTopAds, and serializing this object serializes each ad too.
         */
        private List<PaiFriendRecommendAdEntity.DataBean> topAds;
        /**
         * updated_at is an int, so it holds at most 2147483647, and a wider value must be narrowed
         * before setUpdated_at.
         */
        private int updated_at;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getHave_audio() {
            return have_audio;
        }

        public void setHave_audio(int have_audio) {
            this.have_audio = have_audio;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public int getAvatar_type() {
            return avatar_type;
        }

        public void setAvatar_type(int avatar_type) {
            this.avatar_type = avatar_type;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getLike_times_total() {
            return like_times_total;
        }

        public void setLike_times_total(String like_times_total) {
            this.like_times_total = like_times_total;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public List<PaiFriendRecommendAdEntity.DataBean> getTopAds() {
            return topAds;
        }

        public void setTopAds(List<PaiFriendRecommendAdEntity.DataBean> topAds) {
            this.topAds = topAds;
        }

        public int getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }
    }
}
