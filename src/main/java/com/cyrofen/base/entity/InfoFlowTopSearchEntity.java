/*
 * Holds one top-search block: two lists of keyword items, a title with an integer show flag, a
 * description with an integer status, and a direct string.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;
import java.util.List;

public class InfoFlowTopSearchEntity implements Serializable {
    /**
     * items and list have the same element type but are separate fields; nothing here keeps them
     * in step, and both are null until set.
     */
    private List<TopSearchItemEntity> items;
    private List<TopSearchItemEntity> list;
    private String title;
    /**
     * Stored separately from title and read as 0 until set; nothing here hides the title based on
     * it, the same holding for desc_status and desc_content.
     */
    private int show_title;
    private String desc_content;
    private int desc_status;
    private String direct;

    public List<TopSearchItemEntity> getItems() {
        return items;
    }

    public void setItems(List<TopSearchItemEntity> items) {
        this.items = items;
    }

    public List<TopSearchItemEntity> getList() {
        return list;
    }

    public void setList(List<TopSearchItemEntity> list) {
        this.list = list;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getDesc_status() {
        return desc_status;
    }

    public void setDesc_status(int desc_status) {
        this.desc_status = desc_status;
    }

    public String getDesc_content() {
        return desc_content;
    }

    public void setDesc_content(String desc_content) {
        this.desc_content = desc_content;
    }

    public int getShow_title() {
        return show_title;
    }

    public void setShow_title(int show_title) {
        this.show_title = show_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
