/*
 * Forwards each timer tick to the activity's handler as message 100, but only while
 * countdownFinished is false.
 */
package com.brivatix.forum.activity.live

import live.LiveTickListener

/**
 * 直播消息定时器 — 触发时向 Handler 发送心跳消息
 */
class LiveMessageTicker(private val activity: LookLiveActivity) : LiveTickListener {

    override fun onTick() {
        if (!activity.countdownFinished) {
            activity.mHandler?.sendEmptyMessage(100)
        }
    }
}
