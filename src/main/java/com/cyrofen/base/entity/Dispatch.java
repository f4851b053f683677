/*
 * Pairs a time string with a url string; neither is parsed or checked here, and both read null
 * until set.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class Dispatch implements Serializable {
    private String time;
    private String url;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
