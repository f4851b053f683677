/*
 * Carries five strings, a tag, a packageName, a tid, an fid and a title, all filled through
 * setters and null until set. tid and fid are Strings here, unlike the int fid in
 * PaiPostLikeEvent, so the two can't be assigned to each other without conversion.
 */
package com.cyrofen.base.entity.event.webview.oldwebview;

import java.io.Serializable;

public class Webview_StartOtherAppEvent implements Serializable {
    private String tag;
    private String packageName;
    private String tid;
    private String fid;
    private String title;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
