/*
 * Holds one hot pai entry: content, title, like state and count, attachments, a video_time string
 * and a nested author. hasLiked turns the int is_liked into a boolean. Author data nest two levels
 * deep, AuthorEntity and then TagsEntity, and each level can be null on its own, so reading
 * is_join_meet takes two null checks.
 */
package com.cyrofen.base.entity.infoflowmodule;

import com.cyrofen.base.entity.AttachesEntity;
import java.io.Serializable;
import java.util.List;

public class InfoFlowPaiHotEntity implements Serializable {
    private int is_liked;
    private List<AttachesEntity> attaches;
    private String content;
    /**
     * video_time is a String, not a number, so any arithmetic on it needs parsing by the caller.
     */
    private String video_time;
    private AuthorEntity author;
    private int like_num;
    private int id;
    private String direct;
    private String title;

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public List<AttachesEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<AttachesEntity> attaches) {
        this.attaches = attaches;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public AuthorEntity getAuthor() {
        return author;
    }

    public void setAuthor(AuthorEntity author) {
        this.author = author;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns true only when is_liked is exactly 1: a value of 1 gives true, while 0, 2 or -1 give
     * false. Calling setIs_liked(1) and then setIs_liked(0) makes it false again, and like_num is
     * not touched either way.
     */
    public boolean hasLiked() {
        return is_liked == 1;
    }

    public static class AuthorEntity implements Serializable {
        private String avatar;
        /**
         * uid is a String here, unlike the int ids in InfoFlowPaiEntity's Like and Reply.
         */
        private String uid;
        private String username;
        private AuthorEntity.TagsEntity tags;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public AuthorEntity.TagsEntity getTags() {
            return tags;
        }

        public void setTags(AuthorEntity.TagsEntity tags) {
            this.tags = tags;
        }

        /**
         * Holds one int, is_join_meet, reached through getAuthor().getTags(), where either step
         * may return null.
         */
        public static class TagsEntity implements Serializable {
            private int is_join_meet;

            public int getIs_join_meet() {
                return is_join_meet;
            }

            public void setIs_join_meet(int is_join_meet) {
                this.is_join_meet = is_join_meet;
            }
        }
    }
}
