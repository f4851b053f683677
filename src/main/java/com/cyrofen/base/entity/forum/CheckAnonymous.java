/*
 * Holds two int flags, anonymous and select_anonymous_btn, with getters and setters; anonymous is
 * also public, so code can change it without going through the setter.
 */
package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class CheckAnonymous implements Serializable {
    public int anonymous;
    private int select_anonymous_btn;

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public int getSelect_anonymous_btn() {
        return select_anonymous_btn;
    }

    public void setSelect_anonymous_btn(int select_anonymous_btn) {
        this.select_anonymous_btn = select_anonymous_btn;
    }
}
