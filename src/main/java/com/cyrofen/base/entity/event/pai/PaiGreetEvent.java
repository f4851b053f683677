/*
 * Holds a tag and four ints, uid, notifytext_id, type and position. It is built empty or through
 * the three-argument constructor and then completed by setters.
 */
package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class PaiGreetEvent implements Serializable {
    private String tag;
    private int uid;
    /**
     * notifytext_id and type are plain ints with no validation; 0 is both their default and a
     * value that can be stored.
     */
    private int notifytext_id;
    private int type;
    private int position;

    public PaiGreetEvent() {
    }

    // PaiGreetDialog passes the uid given to showGreeting, the tapped position and its tag.
    public PaiGreetEvent(int uid, int position, String tag) {
        // Only these three fields are assigned here; notifytext_id and type keep their default of
        // 0 until their setters run.
        this.uid = uid;
        this.position = position;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getNotifytext_id() {
        return notifytext_id;
    }

    public void setNotifytext_id(int notifytext_id) {
        this.notifytext_id = notifytext_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
