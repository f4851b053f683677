package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * An account that signed in on this device (the account switcher and the login drop-down).
 * Stored by greenDAO (com.greendao.UserLoginEntityDao, table "USER_LOGIN_ENTITY").
 */
public class UserLoginEntity implements Serializable {

    private Long id;
    private int uid;
    private String userName;
    private String userPassword;
    private String avatar;
    private String phone;

    public UserLoginEntity() {
    }

    public UserLoginEntity(Long id, int uid, String userName, String userPassword, String avatar, String phone) {
        this.id = id;
        this.uid = uid;
        this.userName = userName;
        this.userPassword = userPassword;
        this.avatar = avatar;
        this.phone = phone;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** The password as it was typed in at sign-in (stored as it is). */
    public String getDecodeUserPassword() {
        return userPassword;
    }

}
