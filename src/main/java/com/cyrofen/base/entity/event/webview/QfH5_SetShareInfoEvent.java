/*
 * Gathers share details in one mutable holder: title, image, url and description strings, a
 * shareType int, a shareAppLink, a WxParams object, and the tag, functionName and fromNewJS
 * fields. Only the default constructor exists, so every field starts at null, 0 or false and is
 * filled through its setter.
 */
package com.cyrofen.base.entity.event.webview;

import com.cyrofen.base.entity.WxParams;
import java.io.Serializable;

public class QfH5_SetShareInfoEvent implements Serializable {
    private String tag;
    private String title;
    private String image;
    private String url;
    private String description;
    /**
     * fromNewJS is an independent flag; nothing here ties it to functionName being set, so readers
     * must check each one they rely on.
     */
    private boolean fromNewJS;
    private String functionName;
    private int shareType;
    private String shareAppLink;
    /**
     * wxParams is kept by reference, so edits to that WxParams after setWxParams show through
     * getWxParams.
     */
    private WxParams wxParams;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFromNewJS() {
        return fromNewJS;
    }

    public void setFromNewJS(boolean fromNewJS) {
        this.fromNewJS = fromNewJS;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareAppLink() {
        return shareAppLink;
    }

    public void setShareAppLink(String shareAppLink) {
        this.shareAppLink = shareAppLink;
    }

    public WxParams getWxParams() {
        return wxParams;
    }

    public void setWxParams(WxParams wxParams) {
        this.wxParams = wxParams;
    }
}
