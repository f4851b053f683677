/*
 * Pairs a tag with an int isShowScan; the flag is an int rather than a boolean, so an unset
 * instance reads 0.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QFH5IsShowScanEvent implements Serializable {
    private String tag;
    private int isShowScan;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIsShowScan() {
        return isShowScan;
    }

    public void setIsShowScan(int isShowScan) {
        this.isShowScan = isShowScan;
    }
}
