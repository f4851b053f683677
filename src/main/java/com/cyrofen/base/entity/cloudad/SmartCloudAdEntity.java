/*
 * Bundles settings for one ad slot as a serializable bean: full_screen, time, timeout and
 * position_type as ints, with expire_at, start_at and retry kept as raw strings. The accessors
 * only store and return values, and nothing here parses or checks them.
 */
package com.cyrofen.base.entity.cloudad;

import java.io.Serializable;

public class SmartCloudAdEntity implements Serializable {
    private int full_screen;
    private int time;
    private int timeout;
    private int position_type;
    /**
     * These three stay unparsed strings, so any date or number comparison must convert them first;
     * each is null until set.
     */
    private String expire_at;
    private String start_at;
    private String retry;

    public int getFull_screen() {
        return full_screen;
    }

    public void setFull_screen(int full_screen) {
        this.full_screen = full_screen;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getPosition_type() {
        return position_type;
    }

    public void setPosition_type(int position_type) {
        this.position_type = position_type;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getRetry() {
        return retry;
    }

    public void setRetry(String retry) {
        this.retry = retry;
    }
}
