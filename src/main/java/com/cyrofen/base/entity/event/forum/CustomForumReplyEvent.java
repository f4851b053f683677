/*
 * Bundles four strings, tag, callbackParams, anonymous and callbackName, in a serializable object
 * filled only through setters.
 */
package com.cyrofen.base.entity.event.forum;

import java.io.Serializable;

public class CustomForumReplyEvent implements Serializable {
    private String tag;
    private String callbackParams;
    /**
     * anonymous is held as a String rather than a boolean or int, so any test of it compares text;
     * it is null until set.
     */
    private String anonymous;
    private String callbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCallbackParams() {
        return callbackParams;
    }

    public void setCallbackParams(String callbackParams) {
        this.callbackParams = callbackParams;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
