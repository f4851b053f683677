/*
 * Runnable that shows the held push message as a notification through NoDisturbUtil, using the
 * application held by the delay task's callback.
 */
package com.brivatix.forum.util;

/**
 * 内部任务类：负责真正显示通知
 */
public class PushDisplayTask implements Runnable {
    public final PushDelayTask delayTask;

    public PushDisplayTask(final PushDelayTask delayTask) {
        this.delayTask = delayTask;
    }

    @Override
    public void run() {
        NoDisturbUtil.showPushNotification(delayTask.callback.application, delayTask.msg);
    }
}
