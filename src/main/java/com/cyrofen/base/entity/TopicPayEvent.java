/*
 * Carries one public sid string, settable directly or through setSid.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class TopicPayEvent implements Serializable {
    public String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
