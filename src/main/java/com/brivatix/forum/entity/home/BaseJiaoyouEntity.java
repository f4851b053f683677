/*
 * Serializable holder of one text string; it is the element type of the base, assets and income
 * lists in JiaoyouIinfoEntity.
 */
package com.brivatix.forum.entity.home;

import java.io.Serializable;

public class BaseJiaoyouEntity implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
