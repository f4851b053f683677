/*
 * Groups one conversation's messages with an unread count and a uid, and derives the last message
 * from the list when none was set explicitly.
 */
package com.cyrofen.base.entity.chat;

import com.wangjing.dbhelper.model.UMengInfoEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class NoLoginConversation implements Serializable {
    /**
     * The setter stores the caller's list itself, so later additions to that list change what
     * getLastMessage() returns.
     */
    private ArrayList<UMengInfoEntity> uMengInfoEntities;
    private int unReadCount;
    /**
     * Overrides the list once non-null. Calling setLastMessage(null) restores the fallback, so a
     * three-message list yields the entry at index 2, and a null or empty list yields null.
     */
    private UMengInfoEntity lastMessage;
    private String uid;

    public ArrayList<UMengInfoEntity> getuMengInfoEntities() {
        return uMengInfoEntities;
    }

    public void setuMengInfoEntities(ArrayList<UMengInfoEntity> uMengInfoEntities) {
        this.uMengInfoEntities = uMengInfoEntities;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    /** The newest of the conversation's messages (the last one) unless one was set. */
    public UMengInfoEntity getLastMessage() {
        if (lastMessage == null && uMengInfoEntities != null && !uMengInfoEntities.isEmpty()) {
            return uMengInfoEntities.get(uMengInfoEntities.size() - 1);
        }
        return lastMessage;
    }

    public void setLastMessage(UMengInfoEntity lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
