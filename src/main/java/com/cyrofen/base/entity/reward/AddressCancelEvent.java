/*
 * Carries two strings, tag and functionName, as a serializable bean; both stay null until set and
 * nothing here validates them.
 */
package com.cyrofen.base.entity.reward;

import java.io.Serializable;

public class AddressCancelEvent implements Serializable {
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
