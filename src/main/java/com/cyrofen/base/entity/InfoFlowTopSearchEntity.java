package com.cyrofen.base.entity;

import java.io.Serializable;
import java.util.List;

public class InfoFlowTopSearchEntity implements Serializable {
    private String items;
    private List<TopSearchItemEntity> list;

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public List<TopSearchItemEntity> getList() {
        return list;
    }

    public void setList(List<TopSearchItemEntity> list) {
        this.list = list;
    }
}
