/*
 * Bundles an int uid, a needLoginEase flag and an int type in a serializable object built only
 * through the default constructor, so each field starts at 0 or false until its setter runs.
 */
package com.cyrofen.base.entity.event;

import java.io.Serializable;

public class LoginEvent implements Serializable {
    private int uid;
    private boolean needLoginEase;
    private int type;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isNeedLoginEase() {
        return needLoginEase;
    }

    public void setNeedLoginEase(boolean needLoginEase) {
        this.needLoginEase = needLoginEase;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
