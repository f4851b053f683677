/*
 * Pairs an int status, which is 0 until set, with a reason String, which is null until set; both
 * are stored and returned as given.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class FaceAuthResultEntity implements Serializable {
    private int status;
    private String reason;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
