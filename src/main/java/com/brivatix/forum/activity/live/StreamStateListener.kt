/*
 * Reacts to two stream state codes. State 1 marks the activity live-ready, and state 14 shows a
 * long toast about a failed screen capture request. All other codes are ignored.
 */
package com.brivatix.forum.activity.live

import android.widget.Toast
import com.cyrofen.base.live.listener.StreamStateChangedListener

class StreamStateListener(private val activity: StartLiveActivity) : StreamStateChangedListener {
    override fun streamingStateChange(state: Int) {
        when (state) {
            1 -> {
                activity.isLiveReady = true
            }
            14 -> {
                Toast.makeText(activity, "Request screen capturing fail", Toast.LENGTH_LONG).show()
            }
        }
    }
}
