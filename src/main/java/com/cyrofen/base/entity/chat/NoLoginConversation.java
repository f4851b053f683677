package com.cyrofen.base.entity.chat;

import com.wangjing.dbhelper.model.UMengInfoEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class NoLoginConversation implements Serializable {
    private ArrayList<UMengInfoEntity> uMengInfoEntities;
    private int unReadCount;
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

    public UMengInfoEntity getLastMessage() {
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
