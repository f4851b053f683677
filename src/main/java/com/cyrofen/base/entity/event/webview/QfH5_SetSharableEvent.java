/*
 * Pairs a tag with an int hide; hide is stored as given with no range check and reads 0 when
 * unset.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_SetSharableEvent implements Serializable {
    private String tag;
    private int hide;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }
}
