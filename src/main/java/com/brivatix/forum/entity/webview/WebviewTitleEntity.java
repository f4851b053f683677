/*
 * Bundles a web page's url with two title strings, jsTitle and title, as a serializable bean with
 * plain getters and setters.
 */
package com.brivatix.forum.entity.webview;

import java.io.Serializable;

public class WebviewTitleEntity implements Serializable {
    private String jsTitle;
    private String title;
    private String url;

    public String getJsTitle() {
        return jsTitle;
    }

    public void setJsTitle(String jsTitle) {
        this.jsTitle = jsTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
