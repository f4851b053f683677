/*
 * Holds a titled list of ContentPayVideoInfo items with an item_per_row count. Nothing here checks
 * the count against the list, so an item_per_row of 2 with 5 items is stored as is, and an unset
 * count reads 0.
 */
package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowVideoEntity implements Serializable {
    private int item_per_row;
    private List<ContentPayVideoInfo> items;
    private String title;

    public int getItem_per_row() {
        return item_per_row;
    }

    public void setItem_per_row(int item_per_row) {
        this.item_per_row = item_per_row;
    }

    public List<ContentPayVideoInfo> getItems() {
        return items;
    }

    public void setItems(List<ContentPayVideoInfo> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
