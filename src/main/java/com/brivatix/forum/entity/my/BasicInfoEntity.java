/*
 * Holds six profile Strings: nickname, header, sex, birthday, sign and phone. Each is stored and
 * returned as given, with no parsing or checks.
 */
package com.brivatix.forum.entity.my;

import java.io.Serializable;

public class BasicInfoEntity implements Serializable {
    private String nickname;
    private String header;
    /**
     * sex and birthday are Strings here, unlike the int gender in ResultUserInformationEntity, so
     * moving data between the two types needs conversion.
     */
    private String sex;
    private String birthday;
    private String sign;
    /**
     * No format check is made, so any String, including an empty one, is kept as is.
     */
    private String phone;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
