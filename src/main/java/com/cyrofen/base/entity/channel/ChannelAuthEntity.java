/*
 * Holds one channel authorization record: an id, a tag, two level values, two more int fields, and
 * optional share and float-entrance objects, all read and written through plain accessors.
 */
package com.cyrofen.base.entity.channel;

import com.cyrofen.base.entity.forum.ForumPlateShareEntity;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import java.io.Serializable;

public class ChannelAuthEntity implements Serializable {
    private String tag;
    private int authId;
    private int channelLevel;
    private ForumPlateShareEntity share;
    private FloatEntrance floatEntrance;
    private int auth;
    /**
     * Kept apart from channelLevel: no constructor or setter links the two, so updating one leaves
     * the other unchanged.
     */
    private int level;

    public ChannelAuthEntity() {
    }

    /**
     * Sets only authId, tag and channelLevel, so share and floatEntrance stay null and auth and
     * level stay 0; callers reading those must handle these defaults.
     */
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

    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    public void setFloatEntrance(FloatEntrance floatEntrance) {
        this.floatEntrance = floatEntrance;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
