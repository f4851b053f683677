/*
 * Gathers the options for one item in a mixed feed: the target and report ids, share texts and
 * image, and the author's follow state, id, name, avatar and remark name. It is a plain holder
 * filled either by the full constructor or by the no-arg constructor followed by setters.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class MixInfoOptionEntity implements Serializable {
    private int target_type;
    private int target_id;
    private int report_id;
    private String share_url;
    private String share_title;
    private String share_content;
    private String share_image;
    private String share_word;
    /**
     * Follow state is an int rather than a boolean, so any nonzero meaning is up to callers; it
     * reads 0 until set.
     */
    private int is_followed;
    /**
     * Unlike PersonEntity, which keeps user_id as a String, this user_id is an int, so moving ids
     * between the two needs a conversion.
     */
    private int user_id;
    private String username;
    private String avatar;
    private String remark_name;

    /**
     * Leaves ints at 0 and Strings at null, so a partly filled instance has no marker of which
     * fields were set.
     */
    public MixInfoOptionEntity() {
    }

    /**
     * Takes every field in declaration order; several ints sit next to each other and seven
     * Strings follow one another, so swapped arguments still compile. For example, passing user_id
     * where target_id belongs raises no error and only shows up as wrong data.
     */
    public MixInfoOptionEntity(int target_type, int target_id, int report_id, String share_url, String share_title, String share_content, String share_image, String share_word, int is_followed, int user_id, String username, String avatar, String remark_name) {
        this.target_type = target_type;
        this.target_id = target_id;
        this.report_id = report_id;
        this.share_url = share_url;
        this.share_title = share_title;
        this.share_content = share_content;
        this.share_image = share_image;
        this.share_word = share_word;
        this.is_followed = is_followed;
        this.user_id = user_id;
        this.username = username;
        this.avatar = avatar;
        this.remark_name = remark_name;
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

    public int getReport_id() {
        return report_id;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_word() {
        return share_word;
    }

    public void setShare_word(String share_word) {
        this.share_word = share_word;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }
}
