/*
 * Carries the same int type, jsCallbackName and tag as InspireVideoEvent, yet as a separate class
 * with no link to it, so values must be copied field by field to turn one into the other.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class PreloadInspireEvent implements Serializable {
    private int type;
    private String jsCallbackName;
    private String tag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
