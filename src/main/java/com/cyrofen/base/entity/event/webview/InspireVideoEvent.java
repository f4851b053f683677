/*
 * Carries an int type, a jsCallbackName and a tag, all filled through setters since only the
 * default constructor exists.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class InspireVideoEvent implements Serializable {
    /** The kind of task the video is for (the reward screen's sign_type). */
    private int type;
    /**
     * jsCallbackName is stored as given, with no check for null or empty text.
     */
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
