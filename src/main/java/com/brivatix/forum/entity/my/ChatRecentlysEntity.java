/*
 * Wraps a list of ChatRecentlyEntity. The one-argument constructor stores the given list by
 * reference, while the no-argument one leaves list null.
 */
package com.brivatix.forum.entity.my;

import com.cyrofen.base.entity.chat.ChatRecentlyEntity;
import java.io.Serializable;
import java.util.List;

public class ChatRecentlysEntity implements Serializable {
    private List<ChatRecentlyEntity> list;

    /**
     * Leaves list null, so getList must be null-checked before use.
     */
    public ChatRecentlysEntity() {
    }

    public ChatRecentlysEntity(List<ChatRecentlyEntity> list) {
        this.list = list;
    }

    public List<ChatRecentlyEntity> getList() {
        return list;
    }

    public void setList(List<ChatRecentlyEntity> list) {
        this.list = list;
    }
}
