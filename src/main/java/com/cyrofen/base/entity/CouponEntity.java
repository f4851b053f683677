/*
 * Groups a coupon listing: group and order entries, the coupons themselves, and an integer confirm
 * status.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;
import java.util.List;

public class CouponEntity implements Serializable {
    /**
     * All three lists start null, and the getters hand back the stored list itself, so a caller
     * that modifies a returned list changes this entity's contents.
     */
    private List<CouponGroupBean> group;
    private int confirm_status;
    private List<CouponOrderBean> order;
    private List<CouponBean> list;

    public List<CouponGroupBean> getGroup() {
        return group;
    }

    public void setGroup(List<CouponGroupBean> group) {
        this.group = group;
    }

    public int getConfirm_status() {
        return confirm_status;
    }

    public void setConfirm_status(int confirm_status) {
        this.confirm_status = confirm_status;
    }

    public List<CouponOrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<CouponOrderBean> order) {
        this.order = order;
    }

    public List<CouponBean> getList() {
        return list;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }
}
