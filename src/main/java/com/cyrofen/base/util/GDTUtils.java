package com.cyrofen.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyrofen.base.entity.QfAdEntity;
import com.cyrofen.base.gdt.GDTSplashADListener;
import com.cyrofen.base.gdt.IGDTViewProvider;

/**
 * Shows the ad network's ads through the provider the app registers (setProvider). Without a
 * provider, as on a device without the ad SDK, no network ad is shown: a splash ad reports
 * "no ad" and ad containers stay empty. Ad views are tagged so that lists can find and free them.
 */
public final class GDTUtils {

    private static final String AD_TAG = "gdt_ad_view";

    /** Whether network ads can be shown (a provider is registered). */
    public static boolean adEnabled;
    private static IGDTViewProvider provider;

    private GDTUtils() {
    }

    public static void setProvider(IGDTViewProvider viewProvider) {
        provider = viewProvider;
        adEnabled = viewProvider != null;
    }

    public static IGDTViewProvider getProvider() {
        return provider;
    }

    /** A splash ad in the container, with the given skip button; "no ad" without a provider. */
    public static void showSplashAd(Activity activity, ViewGroup container, View skipView, String appId, String posId, GDTSplashADListener listener) {
        showSplashAd(activity, container, skipView, appId, posId, listener, 0);
    }

    /** The same, giving up after timeout ms (0: the SDK's own). */
    public static void showSplashAd(Activity activity, ViewGroup container, View skipView, String appId, String posId, GDTSplashADListener listener, int timeout) {
        if (provider == null) {
            if (listener != null) {
                listener.onNoAD();
            }
            return;
        }
        container.setTag(AD_TAG);
        provider.fetchSplashAD(activity, container, skipView, appId, posId, listener, timeout);
    }

    /** A banner of the ad entity in the container (place names where it shows). */
    public static void loadAd(Context context, ViewGroup container, String place, QfAdEntity ad, boolean showClose, float radius) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        if (provider == null || ad == null || !(context instanceof Activity)) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setTag(AD_TAG);
        container.setVisibility(View.VISIBLE);
        provider.addBanner((Activity) context, container, 1, "", "", container.getWidth(), null);
    }

    /** The top ad of a forum section (place e.g. "8_3"). */
    public static void loadTopAd(Activity activity, Object topData, ViewGroup container, String place) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        if (provider == null || topData == null) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setTag(AD_TAG);
        container.setVisibility(View.VISIBLE);
        provider.addBanner(activity, container, 1, "", place, container.getWidth(), null);
    }

    public static boolean isAdView(ViewGroup viewGroup) {
        return viewGroup != null && AD_TAG.equals(viewGroup.getTag());
    }

    public static boolean isGdtView(ViewGroup viewGroup) {
        return isAdView(viewGroup);
    }

    /** Frees an ad view (a banner) and takes it out of its parent. */
    public static void destroyAd(View adView) {
        if (adView == null) {
            return;
        }
        if (provider != null) {
            provider.destoryBanner(adView);
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    public static void releaseAdView(View adView) {
        destroyAd(adView);
    }

    /** Frees the ad views of a container and empties it. */
    public static void destroyGdtView(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        if (provider != null && provider.isNativeExpressADView(viewGroup)) {
            provider.destroyNativeExpressADView(viewGroup);
        }
        viewGroup.removeAllViews();
        viewGroup.setTag(null);
    }

    public static void releaseAd(ViewGroup viewGroup) {
        destroyGdtView(viewGroup);
    }
}
