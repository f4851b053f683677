/*
 * Holds one browsing-history entry as nine plain serializable fields, each with a getter and
 * setter; there is no logic, no check and no derived value, and the full constructor sets every
 * field.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A post the user viewed (browsing history).
 * Stored by greenDAO (com.greendao.ViewHistoryItemEntityDao, table "VIEW_HISTORY_ITEM_ENTITY").
 */
public class ViewHistoryItemEntity implements Serializable {

    /**
     * A boxed Long, so it stays null until set, while the other numbers are primitives that start
     * at 0.
     */
    private Long id;
    private int uid;
    private int side_id;
    private int type;
    private String user_name;
    private String content;
    /**
     * Kept as a String as given; nothing here parses, orders or compares it.
     */
    private String time;
    /**
     * Like num_replay, a primitive count that starts at 0; nothing here keeps it non-negative or
     * in step with other data.
     */
    private int num_like;
    private int num_replay;

    public ViewHistoryItemEntity() {
    }

    /**
     * Assigns all nine fields in declaration order; the arguments are stored without checks or
     * copies.
     */
    public ViewHistoryItemEntity(Long id, int uid, int side_id, int type, String user_name, String content, String time, int num_like, int num_replay) {
        this.id = id;
        this.uid = uid;
        this.side_id = side_id;
        this.type = type;
        this.user_name = user_name;
        this.content = content;
        this.time = time;
        this.num_like = num_like;
        this.num_replay = num_replay;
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

    public int getSide_id() {
        return side_id;
    }

    public void setSide_id(int side_id) {
        this.side_id = side_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNum_like() {
        return num_like;
    }

    public void setNum_like(int num_like) {
        this.num_like = num_like;
    }

    public int getNum_replay() {
        return num_replay;
    }

    public void setNum_replay(int num_replay) {
        this.num_replay = num_replay;
    }

}
