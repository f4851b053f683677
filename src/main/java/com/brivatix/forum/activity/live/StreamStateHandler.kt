/*
 * Maps stream state codes onto the start-live activity. State 13 only marks it live-ready. State 1
 * marks it previewing and applies the manager's layout mode, and may also start streaming, cancel
 * the live notification and resume background music. All other codes are ignored.
 */
package com.brivatix.forum.activity.live

import android.view.View
import com.cyrofen.base.live.listener.StreamStateChangedListener
import com.wangjing.utilslibrary.LogUtils
import live.ui.LiveDialogHelper
import live.LiveStreamManager

class StreamStateHandler(private val activity: StartLiveActivity) : StreamStateChangedListener {
    override fun streamingStateChange(state: Int) {
        when (state) {
            1 -> {
                activity.isPreviewing = true
                activity.setLayoutMode(LiveStreamManager.getLayoutMode())
                // Streaming starts only after state 13 has set isLiveReady and only while the live
                // content is visible.
                if (activity.isLiveReady && activity.binding.layoutStartliveProcessing.rlStartliveProcessing.visibility == View.VISIBLE) {
                    LogUtils.logWithTag("===推流", "推流ing")
                    LiveStreamManager.startStream()
                    LiveDialogHelper.cancelLiveNotification(activity)
                    // Music resumes only when it was added earlier, the manager reports it
                    // available and a headset is connected; if any check fails, streaming still
                    // goes ahead without music.
                    if (activity.isBackgroundMusicAdded && LiveStreamManager.isMusicAvailable()) {
                        if (activity.isHeadsetConnected) {
                            LiveStreamManager.resumeBackgroundMusic()
                        }
                    }
                }
            }
            13 -> {
                activity.isLiveReady = true
            }
        }
    }
}
