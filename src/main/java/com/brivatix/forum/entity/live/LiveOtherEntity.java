/*
 * Holds room-level values as an int status and seven String fields, from hot through room_id, each
 * with a plain getter and setter and no checks.
 */
package com.brivatix.forum.entity.live;

import java.io.Serializable;

public class LiveOtherEntity implements Serializable {
    /**
     * Defaults to 0 until setStatus is called, so an unset status cannot be told apart from a
     * stored 0.
     */
    private int status;
    private String hot;
    /**
     * The _num fields are Strings, so sorting or summing them needs parsing. Compared as text,
     * "10" sorts before "9".
     */
    private String online_num;
    private String like_num;
    private String view_num;
    private String introduce;
    private String product_num;
    private String room_id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getOnline_num() {
        return online_num;
    }

    public void setOnline_num(String online_num) {
        this.online_num = online_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
