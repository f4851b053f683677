/*
 * Has the same shape as GroupAvatarEvent: a success flag, a text string and an int gid, filled by
 * the three-argument constructor or by setters, with the flag read through isSuccess.
 */
package com.cyrofen.base.entity.event.chat;

import java.io.Serializable;

public class GroupInfoEvent implements Serializable {
    private boolean success;
    private String text;
    private int gid;

    /**
     * Leaves success false, text null and gid 0.
     */
    public GroupInfoEvent() {
    }

    public GroupInfoEvent(boolean success, String text, int gid) {
        this.success = success;
        this.text = text;
        this.gid = gid;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }
}
