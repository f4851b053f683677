/*
 * Holds an auth_url string, an int user_type and a list of GrouEntity items, each read and
 * replaced only through its plain getter and setter, with no checks on any value.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class OrganGrouEntity implements Serializable {
    private String auth_url;
    private int user_type;
    /**
     * getGroup returns this same list and setGroup stores the caller's list, so a change made
     * through either reference shows up on both sides.
     */
    private java.util.List<GrouEntity> group;

    public String getAuth_url() {
        return auth_url;
    }

    public void setAuth_url(String auth_url) {
        this.auth_url = auth_url;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public java.util.List<GrouEntity> getGroup() {
        return group;
    }

    public void setGroup(java.util.List<GrouEntity> group) {
        this.group = group;
    }
}
