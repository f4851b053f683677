package com.cyrofen.base.entity;

import java.io.Serializable;

public class CouponOrderBean implements Serializable {
    private String type;
    private String order_name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }
}
