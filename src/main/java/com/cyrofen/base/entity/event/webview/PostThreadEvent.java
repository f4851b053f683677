/*
 * Holds the same two strings as PostSideEvent, a tag and a functionName, but as a distinct class,
 * so an instance of one is never an instance of the other.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class PostThreadEvent implements Serializable {
    private String tag;
    private String functionName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
