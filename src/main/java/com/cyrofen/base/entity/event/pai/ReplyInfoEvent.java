/*
 * Bundles a sideId, a string type, a replyId and a replyUsername in a mutable holder with only the
 * implicit constructor, so each field is filled through its setter.
 */
package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class ReplyInfoEvent implements Serializable {
    private int sideId;
    /**
     * type is a String, so when unset it reads null, not 0.
     */
    private String type;
    private int replyId;
    private String replyUsername;

    public int getSideId() {
        return sideId;
    }

    public void setSideId(int sideId) {
        this.sideId = sideId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }
}
