package com.wangjing.utilslibrary;

import android.app.Activity;

/**
 * The top of the activity stack and whether the app is visible.
 */
public class ActivityStackUtils {

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static boolean isAppVisible() {
        return ActivityUtils.isAppForeground();
    }
}
