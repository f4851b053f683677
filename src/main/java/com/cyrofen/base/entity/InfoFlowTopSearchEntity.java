package com.cyrofen.base.entity;

import java.io.Serializable;
import java.util.List;

public class InfoFlowTopSearchEntity implements Serializable {
    private List<TopSearchItemEntity> items;
    private List<TopSearchItemEntity> list;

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
}
