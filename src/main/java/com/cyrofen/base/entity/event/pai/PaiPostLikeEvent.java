/*
 * Pairs an fid with a like flag; a fresh instance reads fid 0 and like false until the setters are
 * called.
 */
package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class PaiPostLikeEvent implements Serializable {
    private int fid;
    private boolean like;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
