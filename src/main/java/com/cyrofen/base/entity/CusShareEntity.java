/*
 * Describes one custom share entry by four strings: type, title, icon and callback.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class CusShareEntity implements Serializable {
    private String type;
    private String title;
    private String icon;
    private String callback;

    /**
     * Leaves every field null; values are then filled in through the setters.
     */
    public CusShareEntity() {
    }

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles; the
     * order is type, title, icon, callback.
     */
    public CusShareEntity(String type, String title, String icon, String callback) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.callback = callback;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
