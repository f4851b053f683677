package com.cyrofen.base.entity.event.chat;

import java.io.Serializable;

public class GroupMemberAddEvent implements Serializable {
    private int gid;
    private boolean userList;
    private String name;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public boolean getUserList() {
        return userList;
    }

    public void setUserList(boolean userList) {
        this.userList = userList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
