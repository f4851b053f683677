/*
 * Holds one gift log entry: who acted (id, name, avatar, VIP flag), the entry type and its name,
 * the target id, gift info text and the cost.
 */
package com.cyrofen.base.entity.gift;

import java.io.Serializable;

public class GiftRecordEntity implements Serializable {
    /**
     * Ids are strings here while GiftSourceEntity and GiftHotListEntity use int ids; comparing
     * across them needs a conversion, since "007" and "7" differ as strings but parse to the same
     * int.
     */
    private String user_id;
    private String type;
    private String target_id;
    private String user_name;
    private String avatar;
    private String gift_info;
    private String type_name;
    /**
     * cost is text, so summing a log of entries means parsing each one and handling null.
     */
    private String cost;
    /**
     * An int flag; 0 when unset.
     */
    private int is_vip;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGift_info() {
        return gift_info;
    }

    public void setGift_info(String gift_info) {
        this.gift_info = gift_info;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }
}
