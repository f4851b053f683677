package com.cyrofen.base.entity.event;

import java.io.Serializable;

public class DongtaiItemEvent implements Serializable {
    private int type;
    private String tid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
