/*
 * Holds an audio record as two strings, txt and url, and three ints, attach_time, is_delete and
 * status, each reading 0 until set.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class AudioInfoEntity implements Serializable {
    private String txt;
    private String url;
    /**
     * An int, so a value above 2,147,483,647 cannot be held; this class does not fix its unit.
     */
    private int attach_time;
    private int is_delete;
    private int status;

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAttach_time() {
        return attach_time;
    }

    public void setAttach_time(int attach_time) {
        this.attach_time = attach_time;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
