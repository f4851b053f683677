/*
 * Carries a single tag string, null until set, through a getter and setter.
 */
package com.cyrofen.base.entity.event;

import java.io.Serializable;

public class BaseJsEvent implements Serializable {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
