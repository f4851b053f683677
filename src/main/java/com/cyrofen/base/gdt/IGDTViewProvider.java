/*
 * Declares the operations an ad provider must supply: banner, interstitial, native express,
 * rewarded video, splash and native unified video ads, each reporting through its own listener
 * type. Some calls pair up: showRewardVideoAD takes the Object that loadRewardVideoAD returned,
 * destoryBanner takes the banner view, and checkValidity takes an object with an end time. The
 * caller drives the video ad lifecycle through videoAdPause, videoAdResume and videoAdDestory, and
 * initWith supplies the context and user id.
 */
package com.cyrofen.base.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 广点通广告窗口接口
 */
public interface IGDTViewProvider {

    /**
     * 检查有效性
     */
    @AdValidity
    int checkValidity(Object object, long endTime);

    void initWith(Context context, String userId);

    /**
     * 添加广告
     */
    void addBanner(Activity activity, ViewGroup container, int count, String mAppId, String adPoId, int screenWidth, GDTAdListener gdtListener);
    /**
     * 销毁广告
     */
    void destoryBanner(View unifiedBannerView);

    /**
     * 插屏广告
     */
    void showInterstitialAD(Activity activity, int placementID, String appId, String posId, int malong, GDTAdListener gdtListener);

    /**
     * 单广点通 原生模板广告
     */
    void getNativeExpressADView(Context context, String posId, GDTNativeExpressListener gdtListener);

    void destroyNativeExpressADView(final ViewGroup container);

    boolean isNativeExpressADView(final ViewGroup container);

    /**
     * 加载 广点通 视频广告
     */
    Object loadRewardVideoAD(Context context, Activity activity, String posId, GDTRewardListener listener, boolean isDownAPP_Conf, boolean mIsBackGround);

    void showRewardVideoAD(Object object, Activity activity);

    void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId, final String posId, GDTSplashADListener splashADListener, int fetchDelay);

    void loadNativeADUnifiedVideoAd(@NotNull Context context, String mProductId,final FrameLayout mContainer, GDTNativeADUnifiedListener mADListener);
    /**
     * 广点通的生命周期由外部管理
     */
    void videoAdPause();
    void videoAdResume();
    void videoAdDestory();

    void setChannel(int channel);

    /**
     * Returns the int state that setPersonalizedState stores; the interface leaves the meaning of
     * its values to implementations.
     */
    int getPersonalizedState();

    void setPersonalizedState(int state);
}
