/*
 * Holds four values with plain accessors: a record id String, a mobile String, an int has_account
 * and a username.
 */
package com.brivatix.forum.entity.login.v5_0;

import java.io.Serializable;

public class UmengTokenDecodeEntity implements Serializable {
    private String umeng_record_id;
    private String mobile;
    /**
     * An int rather than a boolean, so callers must do any zero or nonzero test themselves. It
     * reads 0 until setHas_account is called.
     */
    private int has_account;
    private String username;

    public String getUmeng_record_id() {
        return umeng_record_id;
    }

    public void setUmeng_record_id(String umeng_record_id) {
        this.umeng_record_id = umeng_record_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getHas_account() {
        return has_account;
    }

    public void setHas_account(int has_account) {
        this.has_account = has_account;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
