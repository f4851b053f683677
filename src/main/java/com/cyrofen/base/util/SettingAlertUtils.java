package com.cyrofen.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

import preference.PreferenceHelper;

/**
 * Asks users to turn on notifications after actions whose answers come as notifications (a reply
 * = 1, a follow = 2), at most once a week per kind; a closed prompt (a guideline bar's close
 * button, by its key) stays away for a week too.
 */
public final class SettingAlertUtils {

    public static final SettingAlertUtils INSTANCE = new SettingAlertUtils();
    private static final long WEEK = 7L * 24 * 60 * 60 * 1000;

    private SettingAlertUtils() {
    }

    /** Whether the prompt with this key was closed less than a week ago. */
    public static boolean isClosed(String key) {
        long closedAt = PreferenceHelper.getInstance().getLong(key, 0L);
        return System.currentTimeMillis() - closedAt < WEEK;
    }

    /** Remembers that the user did an action of this kind now (the prompt for it waits a week). */
    public static void recordAction(Context context, int kind) {
        PreferenceHelper.getInstance().putLong("notification_alert_ts_" + kind, System.currentTimeMillis());
    }

    /** Shows the prompt when notifications are off and it was not shown for this kind this week. */
    public static void showAlert(Context context, int kind) {
        if (context == null || NotificationManagerCompat.from(context).areNotificationsEnabled()
                || isClosed("notification_alert_ts_" + kind)) {
            return;
        }
        recordAction(context, kind);
        final Custom2btnDialog dialog = new Custom2btnDialog(context);
        dialog.showInfo(kind == 2 ? "打开通知，及时收到对方的动态和消息" : "打开通知，及时收到回复", "去开启", "暂不");
        dialog.getConfirmButton().setOnClickListener(v -> {
            dialog.dismiss();
            openNotificationSettings(context);
        });
    }

    public static void showSettingAlert(Context context, int kind) {
        showAlert(context, kind);
    }

    public static void checkAndShowAlert(Context context, int kind) {
        showAlert(context, kind);
    }

    /** The system's notification settings of this app. */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
