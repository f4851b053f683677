package com.cyrofen.base.entity.event.chat;

import java.io.Serializable;

public class GroupMemberDeleteEvent implements Serializable {
    private int gid;
    private boolean userList;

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
}
