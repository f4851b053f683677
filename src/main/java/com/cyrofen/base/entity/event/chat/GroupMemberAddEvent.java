/*
 * Carries an int gid, a list of ContactsDetailEntity and a name string, all set only through
 * setters.
 */
package com.cyrofen.base.entity.event.chat;

import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import java.io.Serializable;
import java.util.List;

public class GroupMemberAddEvent implements Serializable {
    private int gid;
    /**
     * The list is stored and returned by reference, so changing it after setUserList changes what
     * every reader of this event sees; it is null until set.
     */
    private List<ContactsDetailEntity> userList;
    private String name;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public List<ContactsDetailEntity> getUserList() {
        return userList;
    }

    public void setUserList(List<ContactsDetailEntity> userList) {
        this.userList = userList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
