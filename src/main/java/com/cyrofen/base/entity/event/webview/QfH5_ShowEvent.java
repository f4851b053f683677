/*
 * Pairs a tag with an int show, which is stored with no range check and reads 0 until set.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_ShowEvent implements Serializable {
    private String tag;
    private int show;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
