/*
 * Holds per-chat permission and display settings: media and notice flags, two relation values,
 * forbid states with a reason, name and avatar, an upload size cap, a gid, a closed flag, a member
 * count and three per-media forbid flags. Every field has a getter and setter pair named after it,
 * so unset int flags read as 0 and unset strings as null.
 */
package com.cyrofen.base.entity.chat;

import java.io.Serializable;

public class ChatPermissionEntity implements Serializable {
    private int support_media;
    private int ignore_notice;
    private String show_name;
    private int users_relative;
    private int me_relative;
    /**
     * is_forbid is an int while user_forbid below is a String, so the two are read and checked
     * differently.
     */
    private int is_forbid;
    /**
     * Null unless set, even when is_forbid is non-zero, so callers showing a reason must handle
     * null.
     */
    private String forbid_reason;
    private String user_forbid;
    private String name;
    private String avatar;
    /**
     * The unit is not fixed by this class, and an int tops out at 2147483647, so any larger size
     * cannot be held.
     */
    private int upload_max_size;
    private int gid;
    /**
     * Independent of the forbid flags; like every int here, it reads 0 until set.
     */
    private int is_close;
    /**
     * A stored count, not derived from any list here, so it can differ from the members a caller
     * actually holds.
     */
    private int user_num;
    /**
     * These three media flags are independent of is_forbid, and nothing here sets them together.
     */
    private int is_forbid_img;
    private int is_forbid_video;
    private int is_forbid_envelope;

    public int getSupport_media() {
        return support_media;
    }

    public void setSupport_media(int support_media) {
        this.support_media = support_media;
    }

    public int getIgnore_notice() {
        return ignore_notice;
    }

    public void setIgnore_notice(int ignore_notice) {
        this.ignore_notice = ignore_notice;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public int getUsers_relative() {
        return users_relative;
    }

    public void setUsers_relative(int users_relative) {
        this.users_relative = users_relative;
    }

    public int getMe_relative() {
        return me_relative;
    }

    public void setMe_relative(int me_relative) {
        this.me_relative = me_relative;
    }

    public int getIs_forbid() {
        return is_forbid;
    }

    public void setIs_forbid(int is_forbid) {
        this.is_forbid = is_forbid;
    }

    public String getForbid_reason() {
        return forbid_reason;
    }

    public void setForbid_reason(String forbid_reason) {
        this.forbid_reason = forbid_reason;
    }

    public String getUser_forbid() {
        return user_forbid;
    }

    public void setUser_forbid(String user_forbid) {
        this.user_forbid = user_forbid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUpload_max_size() {
        return upload_max_size;
    }

    public void setUpload_max_size(int upload_max_size) {
        this.upload_max_size = upload_max_size;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getIs_close() {
        return is_close;
    }

    public void setIs_close(int is_close) {
        this.is_close = is_close;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public int getIs_forbid_img() {
        return is_forbid_img;
    }

    public void setIs_forbid_img(int is_forbid_img) {
        this.is_forbid_img = is_forbid_img;
    }

    public int getIs_forbid_video() {
        return is_forbid_video;
    }

    public void setIs_forbid_video(int is_forbid_video) {
        this.is_forbid_video = is_forbid_video;
    }

    public int getIs_forbid_envelope() {
        return is_forbid_envelope;
    }

    public void setIs_forbid_envelope(int is_forbid_envelope) {
        this.is_forbid_envelope = is_forbid_envelope;
    }
}
