/*
 * Holds two strings, redirect_name and redirct_url, each null until its setter runs. Both are
 * reached only through the getters and setters, as the fields are private.
 */
package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class ChatAdminDirectEntity implements Serializable {
    private String redirect_name;
    private String redirct_url;

    public String getRedirect_name() {
        return redirect_name;
    }

    public void setRedirect_name(String redirect_name) {
        this.redirect_name = redirect_name;
    }

    public String getRedirct_url() {
        return redirct_url;
    }

    public void setRedirct_url(String redirct_url) {
        this.redirct_url = redirct_url;
    }
}
