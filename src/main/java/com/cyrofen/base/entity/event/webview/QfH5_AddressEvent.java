/*
 * Carries four strings, a tag, an id, a functionName and a sid, all filled through setters. id and
 * sid are Strings, so they are passed on as text and never parsed here; unset ones read null.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_AddressEvent implements Serializable {
    private String tag;
    private String id;
    private String functionName;
    private String sid;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
