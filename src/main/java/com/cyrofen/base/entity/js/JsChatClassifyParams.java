/*
 * Holds three boolean flags, img_url, content and direct, each false until set; the getters use
 * the get prefix rather than is, which bean introspection still accepts for boolean properties.
 */
package com.cyrofen.base.entity.js;

import java.io.Serializable;

public class JsChatClassifyParams implements Serializable {
    private boolean img_url;
    private boolean content;
    private boolean direct;

    public boolean getImg_url() {
        return img_url;
    }

    public void setImg_url(boolean img_url) {
        this.img_url = img_url;
    }

    public boolean getContent() {
        return content;
    }

    public void setContent(boolean content) {
        this.content = content;
    }

    public boolean getDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }
}
