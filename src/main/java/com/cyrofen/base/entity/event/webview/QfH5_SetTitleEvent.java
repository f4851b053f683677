/*
 * Pairs a tag with a title string; both read null until set, and setTitle stores the text exactly
 * as given.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_SetTitleEvent implements Serializable {
    private String tag;
    private String title;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
