package com.cyrofen.base.entity.channel;

import com.cyrofen.base.entity.forum.ForumPlateShareEntity;
import java.io.Serializable;

public class ChannelAuthEntity implements Serializable {
    private String tag;
    private int authId;
    private int channelLevel;
    private ForumPlateShareEntity share;

    public ChannelAuthEntity() {
    }

    public ChannelAuthEntity(int authId, String tag, int channelLevel) {
        this.authId = authId;
        this.tag = tag;
        this.channelLevel = channelLevel;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public int getChannelLevel() {
        return channelLevel;
    }

    public void setChannelLevel(int channelLevel) {
        this.channelLevel = channelLevel;
    }

    public ForumPlateShareEntity getShare() {
        return share;
    }

    public void setShare(ForumPlateShareEntity share) {
        this.share = share;
    }
}
