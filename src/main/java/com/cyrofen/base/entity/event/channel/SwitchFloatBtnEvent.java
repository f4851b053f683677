/*
 * Holds a ChannelAuthEntity, a FloatEntrance, a ForumPlateShareEntity and three share strings in
 * one serializable object. It is built either empty or through the five-argument constructor and
 * then adjusted by setters, and the getters return the stored references unchanged.
 */
package com.cyrofen.base.entity.event.channel;

import com.cyrofen.base.entity.channel.ChannelAuthEntity;
import com.cyrofen.base.entity.forum.ForumPlateShareEntity;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import java.io.Serializable;

public class SwitchFloatBtnEvent implements Serializable {
    /**
     * Serializing this event also writes the referenced objects, so it succeeds only if each
     * object stored in these fields is serializable at that time.
     */
    private ChannelAuthEntity channelAuth;
    private FloatEntrance floatEntrance;
    private String shareUrl;
    private ForumPlateShareEntity shareEntity;
    private String shareTitle;
    private String shareModel;

    public SwitchFloatBtnEvent() {
    }

    /**
     * The arguments come in a different order from the field declarations, and shareUrl,
     * shareTitle and shareModel are three adjacent Strings, so swapping any two still compiles;
     * shareEntity is not a parameter and stays null until setShareEntity.
     */
    public SwitchFloatBtnEvent(FloatEntrance floatEntrance, String shareUrl, String shareTitle, String shareModel, ChannelAuthEntity channelAuth) {
        this.floatEntrance = floatEntrance;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareModel = shareModel;
        this.channelAuth = channelAuth;
    }

    public ChannelAuthEntity getChannelAuth() {
        return channelAuth;
    }

    public void setChannelAuth(ChannelAuthEntity channelAuth) {
        this.channelAuth = channelAuth;
    }

    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    public void setFloatEntrance(FloatEntrance floatEntrance) {
        this.floatEntrance = floatEntrance;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public ForumPlateShareEntity getShareEntity() {
        return shareEntity;
    }

    public void setShareEntity(ForumPlateShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareModel() {
        return shareModel;
    }

    public void setShareModel(String shareModel) {
        this.shareModel = shareModel;
    }
}
