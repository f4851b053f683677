/*
 * Serializable holder of a cancel flag, false until set, and an Entrance from the skin library's
 * config beans, null until set, each with a getter and setter.
 */
package com.brivatix.forum.entity;

import com.cyrofen.skinlibrary.bean.config.Entrance;
import java.io.Serializable;

public class EntranceEntity implements Serializable {
    private boolean cancel;
    private Entrance entrance;

    public boolean getCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public Entrance getEntrance() {
        return entrance;
    }

    public void setEntrance(Entrance entrance) {
        this.entrance = entrance;
    }
}
