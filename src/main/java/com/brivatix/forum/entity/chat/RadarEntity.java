/*
 * Serializable holder of a single uid string, which is null until setUid is called.
 */
package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class RadarEntity implements Serializable {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
