/*
 * Carries only a tag string, which reads null until setTag is called.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_OpenShareDialogEvent implements Serializable {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
