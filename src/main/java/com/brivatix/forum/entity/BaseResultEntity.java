/*
 * Serializable result holder with a single int ret, 0 until set.
 */
package com.brivatix.forum.entity;

import java.io.Serializable;

public class BaseResultEntity implements Serializable {
    private int ret;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
