/*
 * Carries one String, tab_info, through its getter and setter; it is null until set, and the class
 * does not parse it.
 */
package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class ForumTabEntity implements Serializable {
    private String tab_info;

    public String getTab_info() {
        return tab_info;
    }

    public void setTab_info(String tab_info) {
        this.tab_info = tab_info;
    }
}
