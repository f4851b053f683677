/*
 * Keeps a single static ad provider that setProvider replaces and getInstance reads, so every
 * caller shares whichever provider was set last. When none is set, getInstance answers with NO_AD,
 * whose methods do nothing, return 0, false or null, and report failure straight back to the
 * listener passed in for the reward video, splash and unified video loads. getProvider lets a
 * caller tell the two cases apart, since it gives null rather than NO_AD.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyrofen.base.gdt.GDTAdListener;
import com.cyrofen.base.gdt.GDTNativeADUnifiedListener;
import com.cyrofen.base.gdt.GDTNativeExpressListener;
import com.cyrofen.base.gdt.GDTRewardListener;
import com.cyrofen.base.gdt.GDTSplashADListener;
import com.cyrofen.base.gdt.IGDTViewProvider;

/**
 * Gives the ad SDK's provider. A build with the ad SDK sets it with {@link #setProvider};
 * {@link #getProvider()} is then that provider, else null. {@link #getInstance()} never is
 * null: without the SDK it answers as an app without ads does (no ad to show: loads fail, the
 * splash reports no ad, nothing is drawn).
 */
public class AdManager {

    /**
     * Shared by all callers; setProvider(null) puts getInstance back on NO_AD while getProvider
     * returns null.
     */
    private static IGDTViewProvider provider;

    /**
     * Built once and reused; it holds no fields, so its answers never change from one call to the
     * next.
     */
    private static final IGDTViewProvider NO_AD = new IGDTViewProvider() {
        // Answers 0 for any object and end time, without looking at either.
        @Override
        public int checkValidity(Object object, long endTime) {
            return 0;
        }

        @Override
        public void initWith(Context context, String userId) {
        }

        @Override
        public void addBanner(Activity activity, ViewGroup container, int count, String mAppId, String adPoId, int screenWidth, GDTAdListener gdtListener) {
        }

        @Override
        public void destoryBanner(View unifiedBannerView) {
        }

        @Override
        public void showInterstitialAD(Activity activity, int placementID, String appId, String posId, int malong, GDTAdListener gdtListener) {
        }

        @Override
        public void getNativeExpressADView(Context context, String posId, GDTNativeExpressListener gdtListener) {
        }

        @Override
        public void destroyNativeExpressADView(ViewGroup container) {
        }

        @Override
        public boolean isNativeExpressADView(ViewGroup container) {
            return false;
        }

        // The listener hears onError before this returns null, so a caller gets the failure while
        // still inside the load call; a null listener just gets null back. Passing that null to
        // showRewardVideoAD here does nothing.
        @Override
        public Object loadRewardVideoAD(Context context, Activity activity, String posId, GDTRewardListener listener, boolean isDownAPP_Conf, boolean mIsBackGround) {
            if (listener != null) {
                listener.onError(new Error("no ad"));
            }
            return null;
        }

        @Override
        public void showRewardVideoAD(Object object, Activity activity) {
        }

        // onNoAD is called at once, within this call, and the containers and fetchDelay are
        // ignored, so no splash view is ever added.
        @Override
        public void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId, GDTSplashADListener splashADListener, int fetchDelay) {
            if (splashADListener != null) {
                splashADListener.onNoAD();
            }
        }

        // Reports loadFail synchronously and adds nothing to mContainer.
        @Override
        public void loadNativeADUnifiedVideoAd(Context context, String mProductId, FrameLayout mContainer, GDTNativeADUnifiedListener mADListener) {
            if (mADListener != null) {
                mADListener.loadFail();
            }
        }

        @Override
        public void videoAdPause() {
        }

        @Override
        public void videoAdResume() {
        }

        @Override
        public void videoAdDestory() {
        }

        @Override
        public void setChannel(int channel) {
        }

        // Stays 0, because setPersonalizedState below keeps nothing.
        @Override
        public int getPersonalizedState() {
            return 0;
        }

        @Override
        public void setPersonalizedState(int state) {
        }
    };

    /**
     * Replaces the provider for every later getInstance and getProvider call; objects that callers
     * already got are not swapped out.
     */
    public static void setProvider(IGDTViewProvider adProvider) {
        provider = adProvider;
    }

    /** The ad SDK's provider, or null when the app has none. */
    public static IGDTViewProvider getProvider() {
        return provider;
    }

    /**
     * Callers can use the result without a null check: with no provider set it is NO_AD.
     */
    public static IGDTViewProvider getInstance() {
        return provider != null ? provider : NO_AD;
    }
}
