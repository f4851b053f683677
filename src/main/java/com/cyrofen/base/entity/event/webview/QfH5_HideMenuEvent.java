/*
 * Carries a tag with two ints, hideMenu and type; both have no fixed range here, and both read 0
 * until their setters run.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_HideMenuEvent implements Serializable {
    private String tag;
    private int hideMenu;
    private int type;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getHideMenu() {
        return hideMenu;
    }

    public void setHideMenu(int hideMenu) {
        this.hideMenu = hideMenu;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
