/*
 * Holds one coupon record as plain serializable state: identifiers, display texts for the coupon
 * and its store, expiry values, an owner reference and a selection flag. Nothing here validates or
 * derives values; each getter returns exactly what its setter stored, so ints read 0, the boolean
 * reads false and references read null until assigned.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * one and makes previously serialized instances fail to deserialize.
 */
public class CouponBean implements Serializable {
    private int type;
    private int user_coupon_id;
    private String store_direct;
    private String store_icon;
    private String store_name;
    private String name;
    private String remark;
    /**
     * Expiry is kept as text, alongside expire_text; nothing here parses or compares it as a date.
     */
    private String expire_at;
    private String store_desc;
    private String desc;
    private String icon;
    /**
     * The amount is a String, so any arithmetic on it needs parsing by the caller.
     */
    private String cash;
    private String expire_text;
    /**
     * Unlike the other fields this one is a boolean with a false default, so a new coupon starts
     * unchecked.
     */
    private boolean checked;
    private String third_direct;
    /**
     * Points to the nested UserEntity below, not to any other class of that name; it is null until
     * setUser is called, so callers reading getUser().getUsername() must check for null.
     */
    private UserEntity user;
    private int user_get_status;
    private String qr_key;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(int user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public String getStore_direct() {
        return store_direct;
    }

    public void setStore_direct(String store_direct) {
        this.store_direct = store_direct;
    }

    public String getStore_icon() {
        return store_icon;
    }

    public void setStore_icon(String store_icon) {
        this.store_icon = store_icon;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public String getStore_desc() {
        return store_desc;
    }

    public void setStore_desc(String store_desc) {
        this.store_desc = store_desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getExpire_text() {
        return expire_text;
    }

    public void setExpire_text(String expire_text) {
        this.expire_text = expire_text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getThird_direct() {
        return third_direct;
    }

    public void setThird_direct(String third_direct) {
        this.third_direct = third_direct;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public int getUser_get_status() {
        return user_get_status;
    }

    public void setUser_get_status(int user_get_status) {
        this.user_get_status = user_get_status;
    }

    public String getQr_key() {
        return qr_key;
    }

    public void setQr_key(String qr_key) {
        this.qr_key = qr_key;
    }

    /**
     * Static nested holder carrying only a username; it implements Serializable so that a
     * CouponBean with a user set can itself be serialized.
     */
    public static class UserEntity implements Serializable {
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
