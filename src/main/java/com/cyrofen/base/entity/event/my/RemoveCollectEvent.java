/*
 * Carries one int position, which is 0 until setPosition is called, with no bounds check.
 */
package com.cyrofen.base.entity.event.my;

import java.io.Serializable;

public class RemoveCollectEvent implements Serializable {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
