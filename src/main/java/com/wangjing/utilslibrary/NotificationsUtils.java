package com.wangjing.utilslibrary;

import android.content.Context;

/**
 * Whether the user lets this app post notifications.
 */
public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationUtils.isEnabled(context);
    }
}
