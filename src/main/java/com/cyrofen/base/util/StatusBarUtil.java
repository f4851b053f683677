package com.cyrofen.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Status bar height for laying out under a transparent bar, the kind of network the device uses
 * (sent with requests), and whether videos should stay paused (no Wi-Fi).
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) ActivityUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "none";
        }
    }

    /** Videos do not start by themselves without Wi-Fi. */
    public static boolean shouldPausePlayback() {
        return !"wifi".equals(getNetworkType());
    }

    /** Light status bar icons, for a dark screen top. */
    public static void setDarkBackgroundStyle(android.app.Activity activity) {
        android.view.View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Dark status bar icons, for a light screen top. */
    public static void setLightBackgroundStyle(android.app.Activity activity) {
        android.view.View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
