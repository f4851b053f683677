/*
 * Holds three strings, url, name and ver, through plain accessors; none is checked, trimmed or
 * given a default, so each stays null until set.
 */
package com.cyrofen.base.entity.init;

import java.io.Serializable;

public class OfflineH5Entity implements Serializable {
    private String url;
    private String name;
    private String ver;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
