/*
 * Pairs a tag with an int platform; platform is a bare int with no range check here, and reads 0
 * when unset.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_OpenShareEvent implements Serializable {
    private String tag;
    private int platform;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
