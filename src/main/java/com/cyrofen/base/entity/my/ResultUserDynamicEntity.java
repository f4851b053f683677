/*
 * Models one entry in the nested UserDynamicEntity, with a plain getter and setter for each field.
 * The entry holds ids, subject and content text, int counters, date parts, a video list and an
 * attachment list. Two static classes nested inside it, AttachesEntity and VideoEntity, describe
 * the list elements: each has a url string, and an attachment also has a num string.
 */
package com.cyrofen.base.entity.my;

import com.cyrofen.base.entity.AttachesEntity;
import java.io.Serializable;
import java.util.List;

public class ResultUserDynamicEntity implements Serializable {
    public static class UserDynamicEntity implements Serializable {
        private int is_liked;
        /**
         * pingcount and is_liked are ints reading 0 when unset, while hits is a string that needs
         * parsing before any arithmetic.
         */
        private int pingcount;
        private int source;
        /**
         * authorid and tid are strings while fid is an int, so each identifier must be compared as
         * its own field type.
         */
        private String authorid;
        private String tid;
        private String subject;
        private int fid;
        private String content;
        /**
         * show_year, date_day and date_month hold separate date parts as strings; nothing here
         * joins them into one date.
         */
        private String show_year;
        private String hits;
        private String date_day;
        private String date_month;
        private List<UserDynamicEntity.VideoEntity> video;
        /**
         * Inside UserDynamicEntity the simple name AttachesEntity means the nested class declared
         * below, because a member type shadows an imported type of the same name. So these
         * elements are the nested url-and-num objects, not com.cyrofen.base.entity.AttachesEntity.
         */
        private List<AttachesEntity> attaches;
        private String direct;

        public int getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }

        public int getPingcount() {
            return pingcount;
        }

        public void setPingcount(int pingcount) {
            this.pingcount = pingcount;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getAuthorid() {
            return authorid;
        }

        public void setAuthorid(String authorid) {
            this.authorid = authorid;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getShow_year() {
            return show_year;
        }

        public void setShow_year(String show_year) {
            this.show_year = show_year;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getDate_day() {
            return date_day;
        }

        public void setDate_day(String date_day) {
            this.date_day = date_day;
        }

        public String getDate_month() {
            return date_month;
        }

        public void setDate_month(String date_month) {
            this.date_month = date_month;
        }

        public List<UserDynamicEntity.VideoEntity> getVideo() {
            return video;
        }

        public void setVideo(List<UserDynamicEntity.VideoEntity> video) {
            this.video = video;
        }

        public List<AttachesEntity> getAttaches() {
            return attaches;
        }

        public void setAttaches(List<AttachesEntity> attaches) {
            this.attaches = attaches;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        /**
         * Code outside UserDynamicEntity reaches this class as
         * ResultUserDynamicEntity.UserDynamicEntity.AttachesEntity; its url and num are both
         * strings.
         */
        public static class AttachesEntity implements Serializable {
            private String url;
            private String num;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }

        /**
         * VideoEntity wraps a single url string, and each element of the video list is one such
         * object.
         */
        public static class VideoEntity implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
