/*
 * Holds a tag, a list of ContactsDetailEntity and an int cursorIndex, all filled through setters.
 */
package com.cyrofen.base.entity.event.my;

import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import java.io.Serializable;
import java.util.List;

public class SelectContactsEvent implements Serializable {
    private String tag;
    private List<ContactsDetailEntity> list;
    /**
     * cursorIndex defaults to 0 and is not checked against the list, so a negative or oversized
     * value is stored as given.
     */
    private int cursorIndex;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<ContactsDetailEntity> getList() {
        return list;
    }

    public void setList(List<ContactsDetailEntity> list) {
        this.list = list;
    }

    public int getCursorIndex() {
        return cursorIndex;
    }

    public void setCursorIndex(int cursorIndex) {
        this.cursorIndex = cursorIndex;
    }
}
