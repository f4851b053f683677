package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowFloatButtonEntity implements Serializable {
    public boolean items;

    public boolean getItems() {
        return items;
    }

    public void setItems(boolean items) {
        this.items = items;
    }
}
