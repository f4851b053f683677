/*
 * Carries a single int, bind, which stays 0 until setBind is called.
 */
package com.brivatix.forum.entity;

import java.io.Serializable;

public class WaiMaiAuthorizationEntity implements Serializable {
    private int bind;

    public int getBind() {
        return bind;
    }

    public void setBind(int bind) {
        this.bind = bind;
    }
}
