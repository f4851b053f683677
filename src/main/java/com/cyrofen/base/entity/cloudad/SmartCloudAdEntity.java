package com.cyrofen.base.entity.cloudad;

import java.io.Serializable;

public class SmartCloudAdEntity implements Serializable {
    private String expire_at;
    private String start_at;
    private String full_screen;
    private String time;
    private String timeout;
    private String retry;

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

    public String getFull_screen() {
        return full_screen;
    }

    public void setFull_screen(String full_screen) {
        this.full_screen = full_screen;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getRetry() {
        return retry;
    }

    public void setRetry(String retry) {
        this.retry = retry;
    }
}
