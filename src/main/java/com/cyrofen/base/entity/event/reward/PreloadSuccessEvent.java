/*
 * Carries a tag together with a rewardVideo held as an untyped Object, plus a separate inspreVideo
 * string.
 */
package com.cyrofen.base.entity.event.reward;

import java.io.Serializable;

public class PreloadSuccessEvent implements Serializable {
    private String tag;
    /**
     * Typed as Object, so a reader must cast it to whatever class the sender stored.
     */
    private Object rewardVideo;
    private String inspreVideo;

    public PreloadSuccessEvent() {
    }

    /**
     * Sets only tag and rewardVideo; inspreVideo stays null until setInspreVideo is called.
     */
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

    public String getInspreVideo() {
        return inspreVideo;
    }

    public void setInspreVideo(String inspreVideo) {
        this.inspreVideo = inspreVideo;
    }
}
