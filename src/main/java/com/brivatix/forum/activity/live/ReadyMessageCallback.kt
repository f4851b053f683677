package com.brivatix.forum.activity.live

import live.ReadyListener

class ReadyMessageCallback(private val activity: StartLiveActivity) : ReadyListener {
    override fun onReady() {
        // Once the screen is finished (isActivityFinished), ready events stop posting message 100 to uiHandler.
        if (!activity.isActivityFinished) {
            activity.uiHandler.sendEmptyMessage(100)
        }
    }
}
