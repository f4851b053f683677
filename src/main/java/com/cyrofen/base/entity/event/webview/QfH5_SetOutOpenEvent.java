/*
 * Pairs a tag with an int hideOut, which is a plain int rather than a boolean and reads 0 until
 * set.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_SetOutOpenEvent implements Serializable {
    private String tag;
    private int hideOut;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getHideOut() {
        return hideOut;
    }

    public void setHideOut(int hideOut) {
        this.hideOut = hideOut;
    }
}
