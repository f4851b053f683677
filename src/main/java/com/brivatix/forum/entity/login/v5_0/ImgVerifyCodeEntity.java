/*
 * Holds three values with plain accessors: an int open and two Strings, sessKey and captcha.
 */
package com.brivatix.forum.entity.login.v5_0;

import java.io.Serializable;

public class ImgVerifyCodeEntity implements Serializable {
    /**
     * An int defaulting to 0, so an object that was never set reads the same as one given 0.
     */
    private int open;
    private String sessKey;
    private String captcha;

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getSessKey() {
        return sessKey;
    }

    public void setSessKey(String sessKey) {
        this.sessKey = sessKey;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
