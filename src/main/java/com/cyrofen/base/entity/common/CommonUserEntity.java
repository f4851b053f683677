/*
 * Holds one user's profile as a serializable bean: int ids, avatar and name strings, int flags, a
 * badge list, a nested tags object and three more strings. The nested TagsEntity pairs a list of
 * UserTagEntity.GroupsBean with an int, and the outer object reaches it through getTags. Every
 * accessor passes its value straight through, so the lists and the tags object are shared by
 * reference with whoever set them.
 */
package com.cyrofen.base.entity.common;

import com.cyrofen.base.entity.my.UserTagEntity;
import java.io.Serializable;
import java.util.List;

public class CommonUserEntity implements Serializable {
    /**
     * user_id and uid are separate int fields that both default to 0; setting one leaves the other
     * unchanged.
     */
    private int user_id;
    private String avatar;
    /**
     * Typed as List<Object>, so elements of any type are accepted, but serializing the user throws
     * NotSerializableException if an element is not serializable.
     */
    private List<Object> badges;
    private int is_avatar_verify;
    private int is_followed;
    private String username;
    private String signature;
    private int uid;
    /**
     * Null until setTags runs, so reading getTags().getGroups() needs a null check on the tags
     * object first.
     */
    private TagsEntity tags;
    private int gender;
    private int is_vip;
    private String direct;
    private String play_url;
    /**
     * width and height are Strings here, not ints as in CommonAttachEntity, so numeric use
     * requires parsing and handling null or non-numeric text.
     */
    private String width;
    private String height;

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

    public int getIs_avatar_verify() {
        return is_avatar_verify;
    }

    public void setIs_avatar_verify(int is_avatar_verify) {
        this.is_avatar_verify = is_avatar_verify;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public TagsEntity getTags() {
        return tags;
    }

    public void setTags(TagsEntity tags) {
        this.tags = tags;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * Static nested class, so it can be created and serialized without an enclosing
     * CommonUserEntity; its groups list is null until set.
     */
    public static class TagsEntity implements Serializable {
        private List<UserTagEntity.GroupsBean> groups;
        private int is_join_meet;

        public List<UserTagEntity.GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<UserTagEntity.GroupsBean> groups) {
            this.groups = groups;
        }

        public int getIs_join_meet() {
            return is_join_meet;
        }

        public void setIs_join_meet(int is_join_meet) {
            this.is_join_meet = is_join_meet;
        }
    }
}
