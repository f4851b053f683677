package com.wangjing.utilslibrary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Facts about other installed apps and this app's system settings.
 */
public class AppUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    /** Starts the launcher activity of an installed app; false when it is not installed. */
    public static boolean launchApp(Context context, String packageName) {
        return ActivityUtils.startApp(context, packageName);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Whether new notification channels get the default importance instead of high (heads-up).
     * This build always asks for high.
     */
    public static boolean useDefaultImportance() {
        return false;
    }

    /** Whether the system's full-screen gesture navigation is on (no navigation bar shown). */
    public static boolean isFullScreenEnabled() {
        Context context = ActivityUtils.getAppContext();
        if (context == null) {
            return false;
        }
        try {
            if (Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
                return true;
            }
            return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == 2;
        } catch (Exception e) {
            return false;
        }
    }
}
