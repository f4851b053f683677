/*
 * Describes one followed-feed item: its counts, like state, author, location, retweet, summary and
 * top comment, with the entry payload held in a Content object. The like and reply counts are
 * Strings while is_like is an int, so any arithmetic on the counts needs parsing first. The nested
 * FeedEntity is a separate holder whose tags field is a single String, not the list that Content
 * uses.
 */
package com.cyrofen.base.entity.follow;

import com.cyrofen.base.entity.common.CommonUserEntity;
import com.cyrofen.base.entity.AttachesEntity;
import com.cyrofen.base.entity.pai.PaiZhuanFaEntity;
import java.io.Serializable;
import java.util.List;

public class InfoFollowEntity implements Serializable {
    private String like_num;
    private Content feed;
    private CommonUserEntity user;
    /**
     * Written by both setIs_like and set_like; the two setters do the same thing, so whichever
     * runs last wins.
     */
    private int is_like;
    private Address address;
    private String reply_num;
    /**
     * target_type and target_id are plain ints with no range check; 0 is also their value before
     * any set, so a real 0 can't be told apart from an unset one.
     */
    private int target_type;
    private int target_id;
    /**
     * Null until set; callers must null-check it before reading through it.
     */
    private PaiZhuanFaEntity retweet;
    private String summary;
    private TopComment top_comment;

    /** The setter of is_like under its Kotlin name (a property "is_like" has the setter set_like). */
    public void set_like(int is_like) {
        this.is_like = is_like;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public Content getFeed() {
        return feed;
    }

    public void setFeed(Content feed) {
        this.feed = feed;
    }

    public CommonUserEntity getUser() {
        return user;
    }

    public void setUser(CommonUserEntity user) {
        this.user = user;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public PaiZhuanFaEntity getRetweet() {
        return retweet;
    }

    public void setRetweet(PaiZhuanFaEntity retweet) {
        this.retweet = retweet;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public TopComment getTop_comment() {
        return top_comment;
    }

    public void setTop_comment(TopComment top_comment) {
        this.top_comment = top_comment;
    }

    /**
     * A different feed shape with title, tags, direct, attachments and redpkg; it is not the type
     * of the feed field above, which is Content.
     */
    public static class FeedEntity implements Serializable {
        private String title;
        private String tags;
        private String direct;
        private List<AttachesEntity> attaches;
        private int redpkg;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public List<AttachesEntity> getAttaches() {
            return attaches;
        }

        public void setAttaches(List<AttachesEntity> attaches) {
            this.attaches = attaches;
        }

        public int getRedpkg() {
            return redpkg;
        }

        public void setRedpkg(int redpkg) {
            this.redpkg = redpkg;
        }
    }
}
