/*
 * Holds two int values, status and id, as a serializable bean; both read 0 until set, and nothing
 * here checks their range.
 */
package com.cyrofen.base.entity.pai.newpai;

import java.io.Serializable;

public class PaiRedPackageEntity implements Serializable {
    private int status;
    private int id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
