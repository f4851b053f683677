package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class PaiPostLikeEvent implements Serializable {
    private String fid;
    private boolean like;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
