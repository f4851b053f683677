/*
 * Holds an int gid, a String uid and an int followState; the one-argument constructor sets only
 * gid, leaving uid null and followState 0.
 */
package com.cyrofen.base.entity.event.chat;

import java.io.Serializable;

public class GroupDestroyEvent implements Serializable {
    private int gid;
    /**
     * uid is a String here, while LoginEvent and PaiGreetEvent store uid as an int.
     */
    private String uid;
    private int followState;

    public GroupDestroyEvent() {
    }

    public GroupDestroyEvent(int gid) {
        this.gid = gid;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }
}
