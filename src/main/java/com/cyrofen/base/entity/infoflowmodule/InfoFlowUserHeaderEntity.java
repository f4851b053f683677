/*
 * Holds username, sign, avatar and direct strings for a header block. Each setter stores its value
 * unchanged, and each field is null until set. The class has no logic of its own, so a missing
 * avatar or sign stays null here.
 */
package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowUserHeaderEntity implements Serializable {
    private String username;
    private String sign;
    private String avatar;
    private String direct;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
