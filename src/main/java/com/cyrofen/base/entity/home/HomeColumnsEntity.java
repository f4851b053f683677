package com.cyrofen.base.entity.home;

import com.wangjing.dbhelper.model.ColumnEditEntity;
import java.io.Serializable;
import java.util.List;

public class HomeColumnsEntity implements Serializable {
    private List<ColumnEditEntity> allColumns;
    private String default_tab_id;
    private String topped;
    private List<Object> recommend;
    private List<Object> others;
    private int is_recommend;
    private String is_delete;

    public List<ColumnEditEntity> getAllColumns() {
        return allColumns;
    }

    public void setAllColumns(List<ColumnEditEntity> allColumns) {
        this.allColumns = allColumns;
    }

    public String getDefault_tab_id() {
        return default_tab_id;
    }

    public void setDefault_tab_id(String default_tab_id) {
        this.default_tab_id = default_tab_id;
    }

    public String getTopped() {
        return topped;
    }

    public void setTopped(String topped) {
        this.topped = topped;
    }

    public List<Object> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<Object> recommend) {
        this.recommend = recommend;
    }

    public List<Object> getOthers() {
        return others;
    }

    public void setOthers(List<Object> others) {
        this.others = others;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }
}
