/*
 * Pairs an int gid with an announcement string, set either through the two-argument constructor or
 * through the setters.
 */
package com.cyrofen.base.entity.event.chat;

import java.io.Serializable;

public class GroupAnnouncementEvent implements Serializable {
    private String announcement;
    private int gid;

    public GroupAnnouncementEvent() {
    }

    /**
     * The arguments come as gid and then announcement, the reverse of the field order.
     */
    public GroupAnnouncementEvent(int gid, String announcement) {
        this.gid = gid;
        this.announcement = announcement;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }
}
