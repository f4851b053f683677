/*
 * Stores one draft as a row: the owner uid, a typeId, a title, content and the editor state as
 * serialized text in publishJson. It has getters and setters only. Nothing checks that publishJson
 * agrees with the title or content stored next to it.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A draft saved by the older thread editor (forum id, title, content).
 * Stored by greenDAO (com.greendao.MyDraftEntityDao, table "MY_DRAFT_ENTITY").
 */
public class MyDraftEntity implements Serializable {

    /**
     * A Long so that it can be null before the row has a key.
     */
    private Long id;
    /**
     * Owner of the draft; rows can be filtered by this value.
     */
    private int uid;
    private int typeId;
    private String title;
    private String content;
    /**
     * Kept as plain text; this class neither parses nor checks it.
     */
    private String publishJson;

    public MyDraftEntity() {
    }

    /**
     * Takes every column in declaration order, id first.
     */
    public MyDraftEntity(Long id, int uid, int typeId, String title, String content, String publishJson) {
        this.id = id;
        this.uid = uid;
        this.typeId = typeId;
        this.title = title;
        this.content = content;
        this.publishJson = publishJson;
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

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishJson() {
        return publishJson;
    }

    public void setPublishJson(String publishJson) {
        this.publishJson = publishJson;
    }

}
