/*
 * Carries a tag, an imageUrl, a keyword and a functionName as strings. Unlike its sibling classes
 * here it extends BaseJsEvent instead of implementing Serializable directly, so whatever
 * BaseJsEvent declares comes along with these four fields.
 */
package com.cyrofen.base.entity.event.webview;

import com.cyrofen.base.entity.event.BaseJsEvent;

public class QfH5_RefreshEvent extends BaseJsEvent {
    private String tag;
    private String imageUrl;
    private String keyword;
    private String functionName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
