/*
 * Holds the data for a new reply: a sideId, a PaiReplyEntity, a replyId, a PaiReplyCallBackEntity
 * and an untyped payload. The no-argument constructor leaves every field at its default, while the
 * two-argument one fills replyId and stores the callback entity in both payload and
 * replyCallBackEntity.
 */
package com.cyrofen.base.entity.event.pai;

import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity;
import java.io.Serializable;

public class PaiNewReplyEvent implements Serializable {
    private int sideId;
    private PaiReplyEntity replyEntity;
    private int replyId;
    private Object payload;
    private PaiReplyCallBackEntity replyCallBackEntity;

    public PaiNewReplyEvent() {
    }

    /** A reply (replyCallBackEntity) answering the comment replyId. */
    public PaiNewReplyEvent(int replyId, PaiReplyCallBackEntity replyCallBackEntity) {
        this.replyId = replyId;
        // payload and replyCallBackEntity start as the same object, but their setters are
        // independent, so a later setPayload does not change getReplyCallBackEntity; sideId and
        // replyEntity stay 0 and null here.
        this.payload = replyCallBackEntity;
        this.replyCallBackEntity = replyCallBackEntity;
    }

    public int getSideId() {
        return sideId;
    }

    public void setSideId(int sideId) {
        this.sideId = sideId;
    }

    public PaiReplyEntity getReplyEntity() {
        return replyEntity;
    }

    public void setReplyEntity(PaiReplyEntity replyEntity) {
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

    public PaiReplyCallBackEntity getReplyCallBackEntity() {
        return replyCallBackEntity;
    }

    public void setReplyCallBackEntity(PaiReplyCallBackEntity replyCallBackEntity) {
        this.replyCallBackEntity = replyCallBackEntity;
    }
}
