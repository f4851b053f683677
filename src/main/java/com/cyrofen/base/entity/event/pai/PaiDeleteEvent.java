/*
 * Carries one int id, which is 0 until setId is called.
 */
package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class PaiDeleteEvent implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
