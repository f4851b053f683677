/*
 * Holds a single pid string, null until set, with no parsing or checks.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class QiNiuCompressResult implements Serializable {
    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
