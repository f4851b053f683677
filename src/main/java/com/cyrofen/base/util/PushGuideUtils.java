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
 * The "turn on push notifications" guides. A guide bar stores, when closed, a deadline under its
 * key (GuidePushLine: now + some days) until which it stays hidden; {@link #showGuide} asks in a
 * dialog and opens the app's notification settings.
 */
public final class PushGuideUtils {

    /** Guide kinds for {@link #showGuide}: 1 chat list, 2 a chat, any other a general prompt. */
    public static final int TYPE_CHAT_LIST = 1;
    public static final int TYPE_CHAT = 2;

    private PushGuideUtils() {
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Whether the guide stored under {@code key} should stay hidden: notifications are already on,
     * or the guide was closed and its deadline has not passed.
     */
    public static boolean isClosed(String key) {
        Context context = com.wangjing.utilslibrary.ActivityUtils.getAppContext();
        if (context != null && areNotificationsEnabled(context)) {
            return true;
        }
        long deadline = PreferenceHelper.getInstance().getLong(key, 0L);
        return System.currentTimeMillis() < deadline;
    }

    /** Asks to turn notifications on (nothing when they are on) and opens the settings on OK. */
    public static void showGuide(final Context context, int type) {
        if (context == null || areNotificationsEnabled(context)) {
            return;
        }
        String message;
        switch (type) {
            case TYPE_CHAT:
                message = "打开推送通知，不要错过TA给您发的重要信息";
                break;
            case TYPE_CHAT_LIST:
                message = "打开推送通知，及时接收新消息";
                break;
            default:
                message = "打开推送通知，接收重要信息";
                break;
        }
        final Custom2btnDialog dialog = new Custom2btnDialog(context);
        dialog.showInfo(message, "去开启", "取消");
        dialog.getConfirmButton().setOnClickListener(v -> {
            dialog.dismiss();
            openNotificationSettings(context);
        });
    }

    /** Opens this app's notification settings (the app details page on old systems). */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Intent fallback = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(fallback);
        }
    }
}
