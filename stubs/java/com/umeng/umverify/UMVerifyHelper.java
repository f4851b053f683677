// Stand-in for Umeng one-click verify (carrier number login): no carrier service here, so the check says unavailable and every token request fails.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMActivityResultListener;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.ArrayList;
import java.util.List;

public class UMVerifyHelper {
    /** Failure code sent with every result: the device cannot use one-click login. */
    public static final String CODE_UNAVAILABLE = "600024";
    private static final String MSG_UNAVAILABLE = "one-click login is not available on this device";

    private static UMVerifyHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener authListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMActivityResultListener activityResultListener;
    private UMAuthUIConfig uiConfig;
    private final List<UMAuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private String sdkInfo;
    private boolean loggerEnabled;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.authListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setActivityResultListener(UMActivityResultListener listener) {
        this.activityResultListener = listener;
    }

    public void setLoggerEnable(boolean enable) {
        this.loggerEnabled = enable;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
    }

    /** The environment check at once: no carrier service here. */
    public boolean checkEnvAvailable() {
        // Always false in this stub; the Umeng SDK answers from the device's SIM card and mobile
        // network.
        return false;
    }

    /** The environment check answers through the token listener: unavailable. */
    public void checkEnvAvailable(int type) {
        fail();
    }

    public void accelerateLoginPage(int timeout, final UMPreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(null, failureJson());
            }
        });
    }

    /**
     * Unlike the Umeng SDK, which opens its login page and reports a token, this stub only posts
     * the unavailable failure to the token listener.
     */
    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void hideLoginLoading() {
    }

    /**
     * Empty in this stub; the Umeng SDK closes its login page.
     */
    public void quitLoginPage() {
    }

    /** No SIM card, so no carrier. */
    public String getCurrentCarrierName() {
        return null;
    }

    /**
     * A fixed text here, not the SDK's version.
     */
    public String getVersion() {
        return "stub";
    }

    private void fail() {
        final UMTokenResultListener listener = authListener;
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(failureJson());
            }
        });
    }

    private static String failureJson() {
        return "{\"code\":\"" + CODE_UNAVAILABLE + "\",\"msg\":\"" + MSG_UNAVAILABLE + "\"}";
    }
}
