package com.cyrofen.base.gdt;

/**
 * Events of a rewarded video ad of the ad network.
 */
public interface GDTRewardListener {
    void onADLoad(Object rewardVideo);

    void onVideoCached(Object rewardVideo);

    void onError(Error error);

    void onClose();

    void onReward();

    void onVideoComplete();

    void onClick();
}
