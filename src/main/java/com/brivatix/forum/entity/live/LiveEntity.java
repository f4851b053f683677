/*
 * Describes one live session. It holds text fields such as id, cover, title, introduce, start_time
 * and several counts, push stream fields, a message and a permission string. It also holds a
 * nested UserEntity, an empty nested GiftEntity and a LiveBean. status is the only numeric field
 * and is a boxed Integer, and every accessor stores or returns values unchanged, so nested objects
 * are shared with the caller.
 */
package com.brivatix.forum.entity.live;

import java.io.Serializable;

public class LiveEntity implements Serializable {
    private String id;
    private String cover;
    private String title;
    private String introduce;
    /**
     * Every counter in this class (product_num, online_num, like_num, view_num, gift_num,
     * live_num) is a string, as is hot. Totals or sorting therefore need parsing, and
     * Integer.parseInt throws on null or non-numeric text.
     */
    private String product_num;
    private String start_time;
    private UserEntity user;
    private String online_num;
    private String like_num;
    private String view_num;
    private String hot;
    /**
     * GiftEntity declares no fields, so Java serialization of a LiveEntity keeps only whether a
     * gift object was present.
     */
    private GiftEntity gift;
    /**
     * A boxed Integer that is null until set; comparing it with == against an int unboxes it and
     * throws NullPointerException when it is null.
     */
    private Integer status;
    /**
     * Text; this class never compares it with the current time.
     */
    private String push_stream_expire;
    /**
     * LiveBean only wraps a dataBean, so reading through it needs two null checks: first
     * getLive(), then getData().
     */
    private LiveBean live;
    private String push_stream;
    private String message;
    private String permission;
    private String gift_num;
    private String live_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getOnline_num() {
        return online_num;
    }

    public void setOnline_num(String online_num) {
        this.online_num = online_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public GiftEntity getGift() {
        return gift;
    }

    public void setGift(GiftEntity gift) {
        this.gift = gift;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getPush_stream_expire() {
        return push_stream_expire;
    }

    public void setPush_stream_expire(String push_stream_expire) {
        this.push_stream_expire = push_stream_expire;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public String getPush_stream() {
        return push_stream;
    }

    public void setPush_stream(String push_stream) {
        this.push_stream = push_stream;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getLive_num() {
        return live_num;
    }

    public void setLive_num(String live_num) {
        this.live_num = live_num;
    }

    public static class GiftEntity implements Serializable {
    }

    /**
     * Carries only a username. It is a different type from the UserEntity classes nested in Data,
     * RankDetailEntity and LiveBulletEntity, even though they share the simple name.
     */
    public static class UserEntity implements Serializable {
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
