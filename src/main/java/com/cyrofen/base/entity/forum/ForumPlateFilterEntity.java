package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class ForumPlateFilterEntity implements Serializable {
    /** The label of the order ("最新回复", ...) and its id (the section's sortId). */
    private String name;
    private int sort_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort_id() {
        return sort_id;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }
}
