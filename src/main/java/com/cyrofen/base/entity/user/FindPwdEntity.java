/*
 * Holds one string, login_tip, as a serializable bean; it stays null until set.
 */
package com.cyrofen.base.entity.user;

import java.io.Serializable;

public class FindPwdEntity implements Serializable {
    private String login_tip;

    public String getLogin_tip() {
        return login_tip;
    }

    public void setLogin_tip(String login_tip) {
        this.login_tip = login_tip;
    }
}
