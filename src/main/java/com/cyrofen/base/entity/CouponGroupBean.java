package com.cyrofen.base.entity;

import java.io.Serializable;

public class CouponGroupBean implements Serializable {
    private String type_name;
    private String num;
    private String type;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
