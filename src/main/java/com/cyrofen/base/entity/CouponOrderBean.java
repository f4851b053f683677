/*
 * One ordering option: an integer type paired with its display name, both set and read through
 * plain accessors; type reads 0 until set.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class CouponOrderBean implements Serializable {
    private int type;
    private String order_name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }
}
