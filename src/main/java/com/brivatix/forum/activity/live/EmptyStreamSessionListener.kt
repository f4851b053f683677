/*
 * Implements the stream session listener with both callbacks doing nothing, for callers that need
 * no response.
 */
package com.brivatix.forum.activity.live

import com.cyrofen.base.live.listener.StreamSessionListener

class EmptyStreamSessionListener : StreamSessionListener {
    override fun onRecordAudioFailedHandled(code: Int) = Unit
    override fun onRestartStreamingHandled(code: Int) = Unit
}
