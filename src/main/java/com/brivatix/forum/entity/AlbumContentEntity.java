/*
 * Serializable holder for an album content item: an int side_id and two strings, content and
 * direct, each with a getter and setter.
 */
package com.brivatix.forum.entity;

import java.io.Serializable;

public class AlbumContentEntity implements Serializable {
    private int side_id;
    private String content;
    private String direct;

    public AlbumContentEntity() {
    }

    /**
     * Takes content first and side_id second, unlike the field order; the no-arg constructor
     * leaves the strings null and side_id 0.
     */
    public AlbumContentEntity(String content, int side_id, String direct) {
        this.content = content;
        this.side_id = side_id;
        this.direct = direct;
    }

    public int getSide_id() {
        return side_id;
    }

    public void setSide_id(int side_id) {
        this.side_id = side_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
