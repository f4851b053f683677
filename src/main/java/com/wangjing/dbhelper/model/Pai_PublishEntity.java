package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A feed (pai) post waiting to be published by the upload service; state 1/2 while it is being sent.
 * Stored by greenDAO (com.greendao.Pai_PublishEntityDao, table "PAI_PUBLISH_ENTITY").
 */
public class Pai_PublishEntity implements Serializable {

    private Long id;
    private int uid;
    private int state;

    public Pai_PublishEntity() {
    }

    public Pai_PublishEntity(Long id, int uid, int state) {
        this.id = id;
        this.uid = uid;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
