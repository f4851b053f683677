/*
 * Carries two ints, type and tid, both 0 until set, with plain accessors and no validation.
 */
package com.cyrofen.base.entity.event;

import java.io.Serializable;

public class DongtaiItemEvent implements Serializable {
    private int type;
    private int tid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }
}
