package com.cyrofen.base.entity.event.reward;

import java.io.Serializable;

public class PreloadSuccessEvent implements Serializable {
    private String tag;
    private Object rewardVideo;

    public PreloadSuccessEvent() {
    }

    public PreloadSuccessEvent(String tag, Object rewardVideo) {
        this.tag = tag;
        this.rewardVideo = rewardVideo;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Object getRewardVideo() {
        return rewardVideo;
    }

    public void setRewardVideo(Object rewardVideo) {
        this.rewardVideo = rewardVideo;
    }
}
