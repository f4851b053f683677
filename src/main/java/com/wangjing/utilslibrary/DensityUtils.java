/*
 * Converts between dp and px using the density of the given context's display metrics, reads the
 * screen size and layout size class, and reports fixed device facts from Build. Where a Context
 * argument is null, metrics() falls back to ActivityUtils.getAppContext(). getDensity and isTablet
 * always use the application context.
 */
package com.wangjing.utilslibrary;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * dp/px conversion, screen size and the device facts the app shows or sends.
 */
public class DensityUtils {

    /**
     * Callers may pass null here; if the application context is also unavailable, the next call
     * throws NullPointerException.
     */
    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            context = ActivityUtils.getAppContext();
        }
        return context.getResources().getDisplayMetrics();
    }

    /** The display density the app's resources use now. */
    public static float getDensity() {
        // This method has no null guard, so it needs the application context to exist already.
        return ActivityUtils.getAppContext().getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 10dp at
        // density 2.75 gives 27.5 + 0.5, which is 28. Negative results are truncated toward zero
        // instead: -10dp at density 1.5 gives -14.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // Same rounding in the other direction: 100px at density 3 gives 33.33 + 0.5, cast to 33.
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return px2dp(context, px);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenHeight(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display of the given window manager, not a context's resources.
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /** The view's top edge in screen coordinates. */
    public static int getViewScreenY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // getLocationOnScreen fills {x, y}, so index 1 is the vertical position.
        return location[1];
    }

    /** A screen of at least 600dp on its short side. */
    public static boolean isLargeScreen(Context context) {
        // Requiring both sides to reach 600dp is the same as requiring the shorter side to. The
        // division is done in float because density is a float. Example: 1200x1920px at density 2
        // is 600x960dp, which gives true.
        return metrics(context).widthPixels / metrics(context).density >= 600
                && metrics(context).heightPixels / metrics(context).density >= 600;
    }

    public static boolean isTablet() {
        Context context = ActivityUtils.getAppContext();
        // Masks the size class out of screenLayout and accepts large or any larger class. Returns
        // false when no application context exists yet.
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getPlatformName() {
        return "Android";
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static boolean isXiaomi() {
        // Compares against the manufacturer, ignoring case, not against the brand that
        // getDeviceBrand returns.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean is64Bit() {
        // True when the device lists any 64-bit ABI, whether or not this process itself runs as
        // 64-bit.
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
