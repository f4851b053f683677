/*
 * Holds a functionName and a tag. The two-argument constructor takes tag first and functionName
 * second, the reverse of the field order, so a swapped call still compiles.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_JumpPostThread_CancelEvent implements Serializable {
    private String functionName;
    private String tag;

    public QfH5_JumpPostThread_CancelEvent() {
    }

    public QfH5_JumpPostThread_CancelEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
