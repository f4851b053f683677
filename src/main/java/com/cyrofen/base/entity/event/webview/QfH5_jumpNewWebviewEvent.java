/*
 * Holds a functionName and a fromTag; this class names its tag field fromTag, so its accessors are
 * getFromTag and setFromTag rather than getTag and setTag.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_jumpNewWebviewEvent implements Serializable {
    private String functionName;
    private String fromTag;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }
}
