/*
 * Receives push registration results and incoming messages through QFPushRegisterCallback.
 * Registration callbacks store tokens or errors in static fields and the app log, and onSuccess
 * also registers the token through NoDisturbUtil with the force flag given at construction. Each
 * message is handled, dispatched, tracked and recorded; then, when its badge count is above zero,
 * it is either posted at once as a notification or deferred through PushDelayTask and
 * PushDisplayTask. Deferral sets NoDisturbUtil.pendingDisplay, and while that flag is set, later
 * messages are posted immediately.
 */
package com.brivatix.forum.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import app.chat.sync.MessageNotifier;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.StartActivity;
import com.quadalio.push.bean.QFPushMsg;
import com.quadalio.push.listener.QFPushRegisterCallback;
import com.cyrofen.base.util.AppLogHelper;
import com.cyrofen.base.util.UmengUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ActivityUtils;

import config.AppConfig;

import push.PushMsgHandler;
import device.SwitchGate;

public class PushInitCallback implements QFPushRegisterCallback {
    /**
     * Used to build notifications here and by PushDelayTask to reach the main looper.
     */
    public final Application application;
    public final boolean force;

    public PushInitCallback(Application application, boolean force) {
        this.application = application;
        this.force = force;
    }

    @Override
    public void onFailRegId(String errCode, String errDesc) {
        // Kept in a static field as "code---description".
        MyApplication.thirdPushTokenErr = errCode + "---" + errDesc;
        AppLogHelper.getInstance().appendLog("\n推送注册onFailRegId:s=" + errCode + "---s1=" + errDesc);
    }

    @Override
    public void onFailure(String errCode, String errDesc) {
        LogUtils.d("pushToken onFailure==>" + errDesc);
        AppLogHelper.getInstance().appendLog("\nPush初始化onFailure:errCode=" + errCode + "---errDesc=" + errDesc);
    }

    @Override
    public void onMessageReceive(QFPushMsg qfPushMsg) {
        PushMsgHandler.handle(qfPushMsg);
        PushMsgHandler.dispatch(qfPushMsg);
        PushMsgHandler.track(qfPushMsg);
        NoDisturbUtil.recordPushMessage(qfPushMsg);
        // The count comes back as a string and is parsed as an int; zero or a negative value skips
        // both the badge update and the notification.
        String num = NoDisturbUtil.extractBadgeCount(qfPushMsg);
        if (Integer.valueOf(num) > 0) {
            NoDisturbUtil.pushReceivedCount++;
            MessageNotifier.INSTANCE.updateBadgeCount();
            // Posts now when the app is in the background, a deferred display is pending, there is
            // no current activity, no StartActivity exists in the stack, or StartActivity itself
            // is on top; otherwise display is deferred.
            if (!ActivityUtils.isForeground()
                    || NoDisturbUtil.pendingDisplay
                    || ActivityUtils.activityStack.currentActivity() == null
                    || ActivityUtils.getActivityCount(StartActivity.class) <= 0
                    || (ActivityUtils.activityStack.currentActivity() instanceof StartActivity)) {
                // Tapping the notification opens pushIntent with its declared parent activities
                // beneath it.
                Intent pushIntent = NoDisturbUtil.buildPushIntent(application, qfPushMsg);
                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(application);
                taskStackBuilder.addNextIntentWithParentStack(pushIntent);
                // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
                // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with the same
                // request code, which follows the notification id.
                int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                PendingIntent resultPendingIntent = taskStackBuilder.getPendingIntent(NoDisturbUtil.notificationId(qfPushMsg.getMessage_id()), pendingFlags);
                Bitmap largeBitmap = BitmapFactory.decodeResource(application.getResources(), R.mipmap.ic_launcher);
                // The +"" turns a null title or body into the text "null".
                NotificationCompat.Builder builder = new NotificationCompat.Builder(application)
                        .setLargeIcon(largeBitmap)
                        .setSmallIcon(R.mipmap.ic_notification)
                        .setContentTitle(qfPushMsg.getTitle() + "")
                        .setContentText(qfPushMsg.getBody() + "")
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(true)
                        .setCategory(NotificationCompat.CATEGORY_PROMO);
                // Channels exist only from Android 8.0. The channel is created once and later
                // calls only set its id, so the SwitchGate state at first creation fixes its
                // importance, because an app cannot raise or lower a channel's importance after
                // creating it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null && notificationManager.getNotificationChannel(AppConfig.PUSH_CHANNEL_ID) == null) {
                        NotificationChannel notificationChannel;
                        if (SwitchGate.isOpen()) {
                            // 静音通知渠道 - 最小重要性
                            notificationChannel = new NotificationChannel(
                                    AppConfig.PUSH_CHANNEL_ID,
                                    AppConfig.PUSH_CHANNEL_NAME,
                                    NotificationManager.IMPORTANCE_MIN
                            );
                        } else {
                            // 普通通知渠道 - 默认重要性
                            notificationChannel = new NotificationChannel(
                                    AppConfig.PUSH_CHANNEL_ID,
                                    AppConfig.PUSH_CHANNEL_NAME,
                                    NotificationManager.IMPORTANCE_DEFAULT
                            );
                        }

                        // 设置渠道描述
                        notificationChannel.setDescription(AppConfig.PUSH_CHANNEL_DESCRIPTION);
                        notificationChannel.enableLights(true);
                        notificationChannel.setLightColor(Color.RED);
                        notificationChannel.enableVibration(true);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder.setChannelId(AppConfig.PUSH_CHANNEL_ID);
                }
                // A badge count string of exactly "200" posts the notification without sound or
                // vibration.
                if ("200".equals(num)) {
                    builder.setNotificationSilent();
                }
                Notification notification = builder.build();
                NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
                // Same id as the PendingIntent request code, so a later message with the same id
                // replaces this notification.
                int notifyId = NoDisturbUtil.notificationId(qfPushMsg.getMessage_id());
                manager.notify(notifyId, notification);
            } else {
                // 创建延时任务
                NoDisturbUtil.pendingDisplay = true;
                // runOnUiThread runs PushDelayTask right away when already on the UI thread and
                // posts it otherwise; the task then waits 3000 ms before display.
                ActivityUtils.activityStack.currentActivity().runOnUiThread(new PushDelayTask(this, qfPushMsg));
            }
        }
    }

    @Override
    public void onSucRegId(String regId) {
        AppLogHelper.getInstance().appendLog("\n推送注册onSucRegId:RegId=" + regId);
        MyApplication.thirdPushToken = regId;
    }

    @Override
    public void onSuccess(String qfToken) {
        AppLogHelper.getInstance().appendLog("\nPush初始化onSuccess:qftoken=" + qfToken);
        LogUtils.d("pushToken==>" + qfToken);
        // The token is copied to a shared static field and then registered with the force flag.
        UmengUtils.qfToken = qfToken;
        NoDisturbUtil.registerPushToken(qfToken, application, force);
    }
}
