/*
 * Holds two strings, uid and msgId, filled by the two-argument constructor or by setters.
 */
package com.cyrofen.base.entity.event.chat;

import java.io.Serializable;

public class RefreshChatEvent implements Serializable {
    private String uid;
    private String msgId;

    public RefreshChatEvent() {
    }

    /**
     * Both parameters are Strings, so passing them in swapped order compiles without error; uid
     * comes first.
     */
    public RefreshChatEvent(String uid, String msgId) {
        this.uid = uid;
        this.msgId = msgId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
