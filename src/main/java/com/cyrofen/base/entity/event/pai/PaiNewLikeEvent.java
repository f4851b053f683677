/*
 * Pairs a sideId with a like flag in a mutable holder; a new instance has sideId 0 and like false
 * until the setters run.
 */
package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class PaiNewLikeEvent implements Serializable {
    private int sideId;
    private boolean like;

    public int getSideId() {
        return sideId;
    }

    public void setSideId(int sideId) {
        this.sideId = sideId;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
