/*
 * Holds one reply as a serializable bean: its text, an id, the posting user, the user it is
 * addressed to, attachments, time and location strings, like fields and several flags. Replies
 * nest through items, a list of this same type, so a reply can carry child replies that carry
 * their own, with no depth limit set here. UserEntity and ToUserEntity are separate nested types,
 * and only the user side has avatar, gender, tags and the rest. Every accessor stores or returns
 * the reference as given, with no copying or checks, so lists passed in or out stay shared with
 * the caller.
 */
package com.cyrofen.base.entity.pai.newpai;

import com.cyrofen.base.entity.AttachesEntity;
import java.io.Serializable;
import java.util.List;

public class PaiReplyEntity implements Serializable {
    private String content;
    private int id;
    private UserEntity user;
    /**
     * Field and accessor names keep the underscore spelling (to_user, getTo_user), so the bean
     * property is named to_user; renaming the field changes that name.
     */
    private ToUserEntity to_user;
    private int type;
    private List<AttachesEntity> attaches;
    private String time;
    private String ip_location;
    /**
     * is_author and is_liked are ints, not booleans; they read 0 until set, and nothing here
     * limits them to 0 or 1.
     */
    private int is_author;
    private int is_liked;
    /**
     * liked_num and reply_num are Strings, so any arithmetic on them needs parsing by the caller;
     * ReplyLike uses the same types for is_liked and liked_num, so values copy across without
     * conversion.
     */
    private String liked_num;
    /**
     * hight, expand and clickReplyItem are plain flags that start false; nothing in this class
     * reads or changes them.
     */
    private boolean hight;
    private String reply_num;
    private String ip_location_region;
    private boolean expand;
    /**
     * Null until set, so code walking the tree must treat a null list and an empty list both as no
     * children.
     */
    private List<PaiReplyEntity> items;
    private boolean clickReplyItem;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public ToUserEntity getTo_user() {
        return to_user;
    }

    public void setTo_user(ToUserEntity to_user) {
        this.to_user = to_user;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<AttachesEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<AttachesEntity> attaches) {
        this.attaches = attaches;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIp_location() {
        return ip_location;
    }

    public void setIp_location(String ip_location) {
        this.ip_location = ip_location;
    }

    public int getIs_author() {
        return is_author;
    }

    public void setIs_author(int is_author) {
        this.is_author = is_author;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public String getLiked_num() {
        return liked_num;
    }

    public void setLiked_num(String liked_num) {
        this.liked_num = liked_num;
    }

    public boolean isHight() {
        return hight;
    }

    public void setHight(boolean hight) {
        this.hight = hight;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getIp_location_region() {
        return ip_location_region;
    }

    public void setIp_location_region(String ip_location_region) {
        this.ip_location_region = ip_location_region;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this reply's
     * children directly.
     */
    public List<PaiReplyEntity> getItems() {
        return items;
    }

    public void setItems(List<PaiReplyEntity> items) {
        this.items = items;
    }

    public boolean isClickReplyItem() {
        return clickReplyItem;
    }

    public void setClickReplyItem(boolean clickReplyItem) {
        this.clickReplyItem = clickReplyItem;
    }

    /**
     * Only username and uid, both Strings; it is a separate type from UserEntity, so neither can
     * be assigned to the other.
     */
    public static class ToUserEntity implements Serializable {
        private String username;
        private String uid;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    public static class UserEntity implements Serializable {
        private String username;
        private String uid;
        /**
         * uid is a String while user_id is an int; they are set independently and nothing here
         * keeps them in step.
         */
        private int user_id;
        private String avatar;
        /**
         * badges and tags are List<Object>, so elements carry no type here and readers must cast;
         * for Java serialization of the whole reply, every element must itself be serializable.
         */
        private List<Object> badges;
        private String direct;
        private int gender;
        private List<Object> tags;
        private String signature;
        private int is_followed;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<Object> getBadges() {
            return badges;
        }

        public void setBadges(List<Object> badges) {
            this.badges = badges;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public List<Object> getTags() {
            return tags;
        }

        public void setTags(List<Object> tags) {
            this.tags = tags;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }
    }
}
