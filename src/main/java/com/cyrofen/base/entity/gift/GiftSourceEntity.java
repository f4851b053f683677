/*
 * Holds where a gift is aimed: a type code, a recipient user id, a target id and an fid, all ints.
 */
package com.cyrofen.base.entity.gift;

import java.io.Serializable;

public class GiftSourceEntity implements Serializable {
    /**
     * All four default to 0, so an unset value cannot be told apart from an explicit 0.
     */
    private int type;
    private int toUid;
    private int targetId;
    private int fid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }
}
