package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class PaiNewReplyEvent implements Serializable {
    private int sideId;
    private String replyEntity;
    private int replyId;
    private Object payload;
    private String replyCallBackEntity;

    public PaiNewReplyEvent() {
    }

    public PaiNewReplyEvent(int replyId, Object payload) {
        this.replyId = replyId;
        this.payload = payload;
    }

    public int getSideId() {
        return sideId;
    }

    public void setSideId(int sideId) {
        this.sideId = sideId;
    }

    public String getReplyEntity() {
        return replyEntity;
    }

    public void setReplyEntity(String replyEntity) {
        this.replyEntity = replyEntity;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public String getReplyCallBackEntity() {
        return replyCallBackEntity;
    }

    public void setReplyCallBackEntity(String replyCallBackEntity) {
        this.replyCallBackEntity = replyCallBackEntity;
    }
}
