/*
 * Carries an int auth_status, a message, a phones string, an int action with its action_str text,
 * and an int is_auth flag, all stored as given; the ints read 0 until set.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class LinkedPhoneEntity implements Serializable {
    private int auth_status;
    private String message;
    private String phones;
    /**
     * action and action_str are set separately, so nothing keeps the text in line with the code.
     */
    private int action;
    private String action_str;
    /**
     * Separate from auth_status; the two ints are never compared or synced here.
     */
    private int is_auth;

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPhones() {
        return phones;
    }

    public void setPhones(String phones) {
        this.phones = phones;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getAction_str() {
        return action_str;
    }

    public void setAction_str(String action_str) {
        this.action_str = action_str;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }
}
