/*
 * Holds a type and an id as plain ints with getters and setters; both read 0 until set, and no
 * value is checked.
 */
package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class RedPacketReceiveEvent implements Serializable {
    private int type;
    private int id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
