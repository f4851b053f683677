/*
 * Keeps one search keyword per row, together with the uid that entered it. It has plain accessors
 * and no logic.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A search keyword the user entered.
 * Stored by greenDAO (com.greendao.SearchHistoryItemEntityDao, table "SEARCH_HISTORY_ITEM_ENTITY").
 */
public class SearchHistoryItemEntity implements Serializable {

    /**
     * A Long so that it can be null before the row has a key.
     */
    private Long id;
    private int uid;
    /**
     * Stored as entered; nothing in this class trims it or removes duplicates.
     */
    private String keyword;

    public SearchHistoryItemEntity() {
    }

    public SearchHistoryItemEntity(Long id, int uid, String keyword) {
        this.id = id;
        this.uid = uid;
        this.keyword = keyword;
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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
