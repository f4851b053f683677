/*
 * Describes one contact row: user_id and uid, nickname, username, show_name and avatar, a
 * group-membership flag, a friend flag, and a choose flag that callers can toggle.
 */
package com.cyrofen.base.entity.chat;

import java.io.Serializable;

public class ContactsDetailEntity implements Serializable {
    /**
     * user_id and uid are two separate int ids with no link between them, so setting one leaves
     * the other at its prior value, 0 by default.
     */
    private int user_id;
    private String nickname;
    private int uid;
    private int in_group;
    private String avatar;
    private String show_name;
    /**
     * The only boolean here, read through isChoose() rather than a get prefix; it starts false for
     * each new instance.
     */
    private boolean choose;
    private String username;
    private int is_friend;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getIn_group() {
        return in_group;
    }

    public void setIn_group(int in_group) {
        this.in_group = in_group;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }
}
