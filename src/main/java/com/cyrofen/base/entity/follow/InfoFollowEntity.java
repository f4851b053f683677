package com.cyrofen.base.entity.follow;

import com.cyrofen.base.entity.pai.PaiZhuanFaEntity;
import java.io.Serializable;

public class InfoFollowEntity implements Serializable {
    private String _like;
    private String like_num;
    private FeedEntity feed;
    private UserEntity user;
    private int is_like;
    private String address;
    private String reply_num;
    private int target_type;
    private String target_id;
    private PaiZhuanFaEntity retweet;
    private String summary;
    private String top_comment;

    public String get_like() {
        return _like;
    }

    public void set_like(String _like) {
        this._like = _like;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public FeedEntity getFeed() {
        return feed;
    }

    public void setFeed(FeedEntity feed) {
        this.feed = feed;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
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

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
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

    public String getTop_comment() {
        return top_comment;
    }

    public void setTop_comment(String top_comment) {
        this.top_comment = top_comment;
    }

    public static class FeedEntity implements Serializable {
    }

    public static class UserEntity implements Serializable {
    }
}
