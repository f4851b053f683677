/*
 * Pairs an int id with an int state; both are 0 until set, and no range is enforced.
 */
package com.cyrofen.base.entity.event;

import java.io.Serializable;

public class RedPacketStateEvent implements Serializable {
    private int id;
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
