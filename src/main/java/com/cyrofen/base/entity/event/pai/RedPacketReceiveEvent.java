package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class RedPacketReceiveEvent implements Serializable {
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
