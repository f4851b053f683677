/*
 * Holds one thread draft as a row keyed by draftId. It records who wrote it (uid), what it targets
 * (type, target_id), the forum (fid, forum_name), a title, content and a theme picture. It also
 * keeps the editor state as JSON, a state code and a time. The class has accessors only. The codes
 * in type, state and theme_picture_type get their meaning from the code that writes them, and
 * nothing here checks them against publishJson.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A saved draft of a thread (the publish page's data as JSON) and its publish state.
 * Stored by greenDAO (com.greendao.NewDraftEntityDao, table "NEW_DRAFT_ENTITY").
 */
public class NewDraftEntity implements Serializable {

    /**
     * The key is named draftId rather than id; it is a Long so that it can be null before the row
     * has a key.
     */
    private Long draftId;
    private int uid;
    private int type;
    private int target_id;
    private String title;
    private String content;
    /**
     * fid is held as text while target_id is an int, so values moved between the two need
     * converting.
     */
    private String fid;
    private String forum_name;
    /**
     * A code for the kind of theme picture, paired with theme_picture_url.
     */
    private int theme_picture_type;
    private String theme_picture_url;
    /**
     * The editor state as JSON text. title and content are stored next to it but are not derived
     * from it here.
     */
    private String publishJson;
    /**
     * A publish state code, stored without any range check.
     */
    private int state;
    /**
     * Stored as a long; this class does not fix its unit.
     */
    private long time;

    public NewDraftEntity() {
    }

    /**
     * Takes all thirteen columns in declaration order. Swapping two ints or two Strings here still
     * compiles but stores the data in the wrong columns.
     */
    public NewDraftEntity(Long draftId, int uid, int type, int target_id, String title, String content, String fid, String forum_name, int theme_picture_type, String theme_picture_url, String publishJson, int state, long time) {
        this.draftId = draftId;
        this.uid = uid;
        this.type = type;
        this.target_id = target_id;
        this.title = title;
        this.content = content;
        this.fid = fid;
        this.forum_name = forum_name;
        this.theme_picture_type = theme_picture_type;
        this.theme_picture_url = theme_picture_url;
        this.publishJson = publishJson;
        this.state = state;
        this.time = time;
    }

    public Long getDraftId() {
        return draftId;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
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

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getForum_name() {
        return forum_name;
    }

    public void setForum_name(String forum_name) {
        this.forum_name = forum_name;
    }

    public int getTheme_picture_type() {
        return theme_picture_type;
    }

    public void setTheme_picture_type(int theme_picture_type) {
        this.theme_picture_type = theme_picture_type;
    }

    public String getTheme_picture_url() {
        return theme_picture_url;
    }

    public void setTheme_picture_url(String theme_picture_url) {
        this.theme_picture_url = theme_picture_url;
    }

    public String getPublishJson() {
        return publishJson;
    }

    public void setPublishJson(String publishJson) {
        this.publishJson = publishJson;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
