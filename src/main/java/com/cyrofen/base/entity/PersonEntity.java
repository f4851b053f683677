/*
 * Holds one user with an id, name, avatar and two separate integer follow fields.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class PersonEntity implements Serializable {
    /**
     * is_followed and hasFollowed are independent fields; setting one leaves the other unchanged,
     * so code that shows follow state must pick which one it reads.
     */
    private int is_followed;
    /**
     * Kept as a String, so an unset id reads null rather than 0.
     */
    private String user_id;
    private int hasFollowed;
    private String username;
    private String avatar;

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getHasFollowed() {
        return hasFollowed;
    }

    public void setHasFollowed(int hasFollowed) {
        this.hasFollowed = hasFollowed;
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
}
