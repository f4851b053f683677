package com.cyrofen.base.entity.event.chat;

import java.io.Serializable;
import java.util.List;

public class GroupMemberAddEvent implements Serializable {
    private int gid;
    private List<Object> userList;
    private String name;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public List<Object> getUserList() {
        return userList;
    }

    public void setUserList(List<Object> userList) {
        this.userList = userList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
