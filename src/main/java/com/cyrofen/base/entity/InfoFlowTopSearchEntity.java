package com.cyrofen.base.entity;

import java.io.Serializable;

public class InfoFlowTopSearchEntity implements Serializable {
    private String items;

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }
}
