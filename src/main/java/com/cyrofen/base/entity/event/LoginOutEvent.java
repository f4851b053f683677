/*
 * Carries one int type, which is 0 until setType is called.
 */
package com.cyrofen.base.entity.event;

import java.io.Serializable;

public class LoginOutEvent implements Serializable {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
