package com.brivatix.forum.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.StartActivity;
import com.quadalio.push.bean.QFPushMsg;

import java.util.HashSet;
import java.util.Set;

import config.AppConfig;
import preference.PreferenceHelper;

/**
 * Push messages and the "do not disturb" setting: whether message notifications are muted, the
 * app badge (unread messages plus push messages not yet seen), the notifications shown (their ids
 * are kept in "msgId" so they are taken down when the app comes back), and joining the push
 * service at start.
 */
public class NoDisturbUtil {

    private static final String KEY_NO_DISTURB = "no_disturb";

    /** Push messages counted in the badge on top of the unread chat messages. */
    public static int badgeOffset = 0;
    /** Push messages received since the app was last brought to the front. */
    public static int resumeCount = 0;
    /** Push messages received while the app runs. */
    public static int pushReceivedCount = 0;
    /** A notification waits to be shown (the splash screen is up). */
    public static boolean pendingDisplay = false;

    public static boolean isNoDisturb() {
        return PreferenceHelper.getInstance().getBoolean(KEY_NO_DISTURB, false);
    }

    public static void setNoDisturb(boolean noDisturb) {
        PreferenceHelper.getInstance().putBoolean(KEY_NO_DISTURB, noDisturb);
    }

    /** The app badge count (kept for the launcher). */
    public static void setBadgeCount(Context context, int count) {
        PreferenceHelper.getInstance().putInt("badge_count", Math.max(0, count));
    }

    /**
     * Joins the push service. No push service answers on this device, so the registration fails
     * and the callback hears so.
     */
    public static void initQfPush(Application application, String appKey, String appSecret, boolean isProtect) {
        new PushInitCallback(application, false).onFailure("-1", "push service unavailable");
    }

    /** The push token the service gave this device. */
    public static void registerPushToken(String token, Application application, boolean force) {
        String old = PreferenceHelper.getInstance().getString("push_token", null);
        if (force || !TextUtils.equals(old, token)) {
            PreferenceHelper.getInstance().putString("push_token", token);
        }
    }

    /** Counts a received push message. */
    public static void recordPushMessage(QFPushMsg msg) {
        resumeCount++;
        badgeOffset++;
    }

    /** How many messages a push stands for in the badge: one. */
    public static String extractBadgeCount(QFPushMsg msg) {
        return "1";
    }

    /** The id the notification of a message is shown under (the same message replaces itself). */
    public static int notificationId(String messageId) {
        if (TextUtils.isEmpty(messageId)) {
            return 0;
        }
        try {
            return Integer.parseInt(messageId);
        } catch (NumberFormatException e) {
            return messageId.hashCode();
        }
    }

    /** Opening a push notification starts the app; the message's text rides along. */
    public static Intent buildPushIntent(Application application, QFPushMsg msg) {
        Intent intent = new Intent(application, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bg_msg_notify", msg.getBody());
        return intent;
    }

    /** Shows a push message as a notification (after the delay of PushDelayTask). */
    public static void showPushNotification(Application application, QFPushMsg msg) {
        pendingDisplay = false;
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(AppConfig.PUSH_CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(AppConfig.PUSH_CHANNEL_ID, AppConfig.PUSH_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(application, notificationId(msg.getMessage_id()), buildPushIntent(application, msg),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(application, AppConfig.PUSH_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(msg.getTitle() + "")
                .setContentText(msg.getBody() + "")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        int id = notificationId(msg.getMessage_id());
        manager.notify(id, notification);
        Set<String> shown = PreferenceHelper.getInstance().getStringSet("msgId", null);
        Set<String> ids = shown == null ? new HashSet<String>() : new HashSet<>(shown);
        ids.add(String.valueOf(id));
        PreferenceHelper.getInstance().putStringSet("msgId", ids);
    }
}
