package com.cyrofen.base.entity.event.my;

import java.io.Serializable;

public class RemoveCollectEvent implements Serializable {
    private String position;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
