/*
 * Restarts streaming through LiveStreamManager whenever the session reports a handled restart; a
 * handled audio recording failure is ignored.
 */
package com.brivatix.forum.activity.live

import com.cyrofen.base.live.listener.StreamSessionListener
import live.LiveStreamManager

class StreamRestartListener : StreamSessionListener {
    override fun onRestartStreamingHandled(code: Int) {
        LiveStreamManager.startStream()
    }

    override fun onRecordAudioFailedHandled(code: Int) = Unit
}
