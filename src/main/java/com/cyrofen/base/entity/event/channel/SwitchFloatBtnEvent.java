package com.cyrofen.base.entity.event.channel;

import com.cyrofen.base.entity.channel.ChannelAuthEntity;
import com.cyrofen.base.entity.forum.ForumPlateShareEntity;
import java.io.Serializable;

public class SwitchFloatBtnEvent implements Serializable {
    private ChannelAuthEntity channelAuth;
    private String floatEntrance;
    private String shareUrl;
    private ForumPlateShareEntity shareEntity;
    private String shareTitle;
    private int shareModel;

    public SwitchFloatBtnEvent() {
    }

    public SwitchFloatBtnEvent(String floatEntrance, String shareUrl, String shareTitle, int shareModel, ChannelAuthEntity channelAuth) {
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

    public String getFloatEntrance() {
        return floatEntrance;
    }

    public void setFloatEntrance(String floatEntrance) {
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

    public int getShareModel() {
        return shareModel;
    }

    public void setShareModel(int shareModel) {
        this.shareModel = shareModel;
    }

    public static class ChannelAuthEntity implements Serializable {
        private int auth;

        public int getAuth() {
            return auth;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }
    }
}
