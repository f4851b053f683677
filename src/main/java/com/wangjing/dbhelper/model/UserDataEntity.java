/*
 * Holds one user's profile as twenty-one plain serializable fields, each with a getter and setter
 * and none with logic or checks. The full constructor sets only the first fifteen fields, from id
 * to user_area_editable, so the last six reach an object only through their setters.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * The signed-in user's profile as the server sends it (login and user-info answers).
 * Stored by greenDAO (com.greendao.UserDataEntityDao, table "USER_DATA_ENTITY").
 */
public class UserDataEntity implements Serializable {

    /**
     * A boxed Long, so it stays null until set, unlike every other numeric field here.
     */
    private Long id;
    /**
     * Kept apart from id; nothing in this class ties the two values together.
     */
    private int user_id;
    private String username;
    private String avatar;
    private String phone;
    private String email;
    private String sign;
    /**
     * Like is_secrecy, user_area_editable, is_avatar_verify and level, a primitive int that this
     * class gives no meaning and that reads 0 when it is never set.
     */
    private int gender;
    /**
     * Kept as a String as given; nothing here parses it or checks its format.
     */
    private String birthday;
    private int is_secrecy;
    private String country;
    private String intelcode;
    private String rename_card;
    private String user_area_name;
    private int user_area_editable;
    /**
     * This field and the five after it are outside the full constructor, so an object built with
     * it holds null or 0 in them until their setters run.
     */
    private String token;
    private String user_area_code;
    private String nickname;
    private String old_avatar;
    private int is_avatar_verify;
    private int level;

    /**
     * Leaves every field at its default: null for id and the strings, and 0 for the ints.
     */
    public UserDataEntity() {
    }

    /**
     * Takes fifteen of the twenty-one fields in declaration order; token, user_area_code,
     * nickname, old_avatar, is_avatar_verify and level keep null or 0. Arguments are stored as
     * given, without checks.
     */
    public UserDataEntity(Long id, int user_id, String username, String avatar, String phone, String email, String sign, int gender, String birthday, int is_secrecy, String country, String intelcode, String rename_card, String user_area_name, int user_area_editable) {
        this.id = id;
        this.user_id = user_id;
        this.username = username;
        this.avatar = avatar;
        this.phone = phone;
        this.email = email;
        this.sign = sign;
        this.gender = gender;
        this.birthday = birthday;
        this.is_secrecy = is_secrecy;
        this.country = country;
        this.intelcode = intelcode;
        this.rename_card = rename_card;
        this.user_area_name = user_area_name;
        this.user_area_editable = user_area_editable;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getIs_secrecy() {
        return is_secrecy;
    }

    public void setIs_secrecy(int is_secrecy) {
        this.is_secrecy = is_secrecy;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIntelcode() {
        return intelcode;
    }

    public void setIntelcode(String intelcode) {
        this.intelcode = intelcode;
    }

    public String getRename_card() {
        return rename_card;
    }

    public void setRename_card(String rename_card) {
        this.rename_card = rename_card;
    }

    public String getUser_area_name() {
        return user_area_name;
    }

    public void setUser_area_name(String user_area_name) {
        this.user_area_name = user_area_name;
    }

    public int getUser_area_editable() {
        return user_area_editable;
    }

    public void setUser_area_editable(int user_area_editable) {
        this.user_area_editable = user_area_editable;
    }

    public String getToken() {
        return token;
    }

    /**
     * Neither constructor sets token, so this setter is the only way it gets a value.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_area_code() {
        return user_area_code;
    }

    public void setUser_area_code(String user_area_code) {
        this.user_area_code = user_area_code;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOld_avatar() {
        return old_avatar;
    }

    public void setOld_avatar(String old_avatar) {
        this.old_avatar = old_avatar;
    }

    public int getIs_avatar_verify() {
        return is_avatar_verify;
    }

    public void setIs_avatar_verify(int is_avatar_verify) {
        this.is_avatar_verify = is_avatar_verify;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        // As with the other five fields outside the full constructor, an object that never passes
        // through this setter keeps the default, here 0.
        this.level = level;
    }

}
