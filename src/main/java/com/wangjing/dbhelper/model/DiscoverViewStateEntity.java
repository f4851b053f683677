/*
 * Holds a saved vertical scroll offset for one page url, plus a type value and a nullable Long row
 * key. It has accessors only and no logic.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * The scroll position of a web page, restored when the page is opened again.
 * Stored by greenDAO (com.greendao.DiscoverViewStateEntityDao, table "DISCOVER_VIEW_STATE_ENTITY").
 */
public class DiscoverViewStateEntity implements Serializable {

    /**
     * A Long so that it can be null before the row has a key.
     */
    private Long id;
    private String url;
    /**
     * Returned exactly as it was stored; this class neither clamps nor checks the value.
     */
    private int scrollY;
    private int type;

    public DiscoverViewStateEntity() {
    }

    /**
     * Takes the fields in declaration order: id, url, scrollY, then type.
     */
    public DiscoverViewStateEntity(Long id, String url, int scrollY, int type) {
        this.id = id;
        this.url = url;
        this.scrollY = scrollY;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
