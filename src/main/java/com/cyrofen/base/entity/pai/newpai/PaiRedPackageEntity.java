package com.cyrofen.base.entity.pai.newpai;

import java.io.Serializable;

public class PaiRedPackageEntity implements Serializable {
    private int status;
    private String id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
