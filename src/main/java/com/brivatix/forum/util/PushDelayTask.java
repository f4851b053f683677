/*
 * Runnable that, when run, waits three seconds on the application's main looper and then hands its
 * callback and push message to PushDisplayTask.
 */
package com.brivatix.forum.util;

import android.os.Handler;

import com.quadalio.push.bean.QFPushMsg;

/**
 * 定义推送的延时任务
 * 继承自 Runnable
 */
public class PushDelayTask implements Runnable {
    public final PushInitCallback callback;
    public final QFPushMsg msg;

    public PushDelayTask(final PushInitCallback callback, final QFPushMsg msg) {
        this.callback = callback;
        this.msg = msg;
    }

    @Override
    public void run() {
        new Handler(callback.application.getMainLooper()).postDelayed(
                new PushDisplayTask(this), 3000);
    }
}
