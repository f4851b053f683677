/*
 * Describes one topic item: an id, content, a like count and like flag, a direct string,
 * video_time, a list of AttachesEntity media and an AuthorEntity. Each attachment has an int type,
 * a pixel width and height, and a url. The author carries avatar, direct, username and a
 * TagsEntity whose only field is the int is_join_meet. Values pass through the accessors unchanged
 * and shared, with no copying or checks.
 */
package com.brivatix.forum.entity.home;

import java.io.Serializable;
import java.util.List;

public class TopicItemEntity implements Serializable {
    /**
     * like_num is text while is_liked is an int, and nothing here keeps them consistent, so a
     * caller that flips the flag must update the count string itself.
     */
    private String like_num;
    private int is_liked;
    private int id;
    /**
     * Null until set, not an empty list, so callers must check for null before iterating.
     */
    private List<AttachesEntity> attaches;
    /**
     * Text, so a duration that is shown or compared must be parsed first; this class fixes no
     * format.
     */
    private String video_time;
    private String direct;
    private AuthorEntity author;
    private String content;

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<AttachesEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<AttachesEntity> attaches) {
        this.attaches = attaches;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public AuthorEntity getAuthor() {
        return author;
    }

    public void setAuthor(AuthorEntity author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static class AttachesEntity implements Serializable {
        /**
         * A plain int that this class neither checks nor maps to constants. Width and height read
         * 0 when unset, so size calculations must guard against a zero height.
         */
        private int type;
        private int width;
        private int height;
        private String url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class AuthorEntity implements Serializable {
        private String avatar;
        private String direct;
        private String username;
        /**
         * A single nested object rather than a list, so the author's tags arrive as one
         * TagsEntity, which is null until setTags is called.
         */
        private AuthorEntity.TagsEntity tags;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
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
