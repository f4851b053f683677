package com.wangjing.dbhelper.model;

import java.io.Serializable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One column (channel tab) of the home page as the server lists it, with the user's edits: its
 * place (col_sort), whether it is pinned at the top (is_top), recommended (is_recommend) or removed
 * by the user (is_delete), and the page it belongs to (belong_cid). Two entities are the same
 * column when their col_id is equal.
 */
public class ColumnEditEntity implements Serializable {

    /** The column types the app can show (see ChannelFragmentFactory). */
    public static final List<Integer> allTypes = Collections.unmodifiableList(
            Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 13, 14, 15, 17, 21));

    public int col_id;
    public String col_name;
    public int col_type;
    public int col_sort;
    public int is_top;
    public int is_recommend;
    public boolean is_delete;
    public String belong_cid;
    public int red_point;
    public int subscript;
    public ColumnImageEntity subscript_icon;
    public ColumnImageEntity unselect_subscript_icon;
    public Object data;

    /** A picture shown on the tab instead of its name: url and size in pixels. */
    public static class ColumnImageEntity implements Serializable {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public int getCol_id() {
        return col_id;
    }

    public void setCol_id(int col_id) {
        this.col_id = col_id;
    }

    public String getCol_name() {
        return col_name;
    }

    public void setCol_name(String col_name) {
        this.col_name = col_name;
    }

    public int getCol_type() {
        return col_type;
    }

    public void setCol_type(int col_type) {
        this.col_type = col_type;
    }

    public int getCol_sort() {
        return col_sort;
    }

    public void setCol_sort(int col_sort) {
        this.col_sort = col_sort;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public boolean is_delete() {
        return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    public String getBelong_cid() {
        return belong_cid;
    }

    public void setBelong_cid(String belong_cid) {
        this.belong_cid = belong_cid;
    }

    public int getRed_point() {
        return red_point;
    }

    public void setRed_point(int red_point) {
        this.red_point = red_point;
    }

    public int getSubscript() {
        return subscript;
    }

    public void setSubscript(int subscript) {
        this.subscript = subscript;
    }

    public ColumnImageEntity getSubscript_icon() {
        return subscript_icon;
    }

    public void setSubscript_icon(ColumnImageEntity subscript_icon) {
        this.subscript_icon = subscript_icon;
    }

    public ColumnImageEntity getUnselect_subscript_icon() {
        return unselect_subscript_icon;
    }

    public void setUnselect_subscript_icon(ColumnImageEntity unselect_subscript_icon) {
        this.unselect_subscript_icon = unselect_subscript_icon;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ColumnEditEntity && ((ColumnEditEntity) o).col_id == col_id;
    }

    @Override
    public int hashCode() {
        return col_id;
    }
}
