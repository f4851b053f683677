/*
 * Holds one nearby-person entry: username, distance, avatar, uid and gender, each a plain String
 * that is null until set.
 */
package com.cyrofen.base.entity.chat;

import java.io.Serializable;

public class InfoFlowNearByPeople implements Serializable {
    private String username;
    /**
     * Stored as text, so sorting by distance needs parsing first; comparing the strings would put
     * "10" before "9".
     */
    private String distance;
    private String avatar;
    private String uid;
    private String gender;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
