/*
 * One coupon group entry pairing a display name and count with an integer type.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class CouponGroupBean implements Serializable {
    private String type_name;
    /**
     * The count is held as a String and is not parsed here.
     */
    private String num;
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
