package com.brivatix.forum.activity.live

import live.ReadyListener

class ReadyMessageCallback(private val activity: StartLiveActivity) : ReadyListener {
    override fun onReady() {
        // Once isReadyStopped is set, ready events stop posting message 100 to uiHandler.
        if (!activity.isReadyStopped) {
            activity.uiHandler.sendEmptyMessage(100)
        }
    }
}
