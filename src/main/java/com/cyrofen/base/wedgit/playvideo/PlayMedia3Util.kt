/*
 * Drives one shared ExoRenderView for video playback and ties playback to audio focus.
 * attachRenderView releases any earlier view, then initialises and stores the new one. playUri,
 * playUrl and resume request transient audio focus before they prepare or play, while stop and
 * release give focus back. All state lives in this object, so every call acts on the view attached
 * last. release also notifies releaseListener and clears the view, after which calls through
 * renderView do nothing until another view is attached.
 */
package com.cyrofen.base.wedgit.playvideo

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import com.wangjing.utilslibrary.ActivityUtils

object PlayMedia3Util {
    private var audioManager: AudioManager? = null
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * Set only on API 26 and above, and only when focus was actually requested.
     */
    private var focusRequest: AudioFocusRequest? = null
    var renderView: ExoRenderView? = null
    var tag: String = ""
    var releaseListener: ReleaseOrDestroyListener? = null

    fun abandonAudioFocus() {
        try {
            // There is nothing to abandon until requestAudioFocus has made a listener. The finally
            // block clears both fields in every case, so the next request builds fresh ones, while
            // audioManager is kept for reuse.
            if ((audioManager != null) && (focusListener != null)) {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) &&
                    (focusRequest != null)
                ) {
                    audioManager?.abandonAudioFocusRequest(focusRequest!!)
                } else {
                    audioManager?.abandonAudioFocus(focusListener)
                }
            }
        } catch (e: Exception) {
        } finally {
            focusRequest = null
            focusListener = null
        }
    }

    fun requestAudioFocus(context: Context?) {
        if (context == null) return
        try {
            if (audioManager == null) audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (focusListener == null) {
                // Focus changes are not handled; the listener only backs the focus request.
                focusListener =
                    AudioManager.OnAudioFocusChangeListener { }
            }
            // Focus is requested only when other audio is already playing. Otherwise no request is
            // made.
            if (audioManager?.isMusicActive == true) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // AUDIOFOCUS_GAIN_TRANSIENT asks other audio to pause for a while rather than
                    // stop for good.
                    val attributes =
                        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                            .setAudioAttributes(
                                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                    .build(),
                            )
                            .setOnAudioFocusChangeListener(focusListener!!)
                            .build()
                    focusRequest = attributes
                    audioManager?.requestAudioFocus(focusRequest!!)
                } else {
                    audioManager?.requestAudioFocus(
                        focusListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    fun getCurrentTag(): String = tag

    fun attachRenderView(renderView: ExoRenderView, scaleType: ExoRenderView.ScaleType, isRepeat: Boolean) {
        // Releasing first frees the previous view and its focus and fires releaseListener, even
        // when the same view is attached again.
        release()
        renderView.initPlayer()
        renderView.setLoop(isRepeat)
        renderView.setScaleType(scaleType)
        this.renderView = renderView
    }

    fun stop() {
        renderView?.pause()
        abandonAudioFocus()
    }

    fun playUri(
        uri: Uri?,
        auto: Boolean = true
    ) {
        requestAudioFocus(ActivityUtils.getContext())
        renderView?.apply {
            setAutoPlay(auto)
            // A null uri keeps whatever source the view already had, and prepare still runs.
            uri?.let {
                setDataSource(it)
            }
            prepare()
        }
    }

    fun playUrl(
        sourceUrl: String?,
        auto: Boolean = true
    ) {
        requestAudioFocus(ActivityUtils.getContext())
        renderView?.apply {
            setAutoPlay(auto)
            sourceUrl?.let { setDataSource(it) }
            prepare()
        }
    }

    fun setTagValue(tag: String) {
        this.tag = tag
    }

    fun setSpeed(speed: Float?) {
        // A null speed falls back to normal speed, 1f.
        renderView?.setSpeed(speed ?: 1f)
    }

    fun resume() {
        requestAudioFocus(ActivityUtils.getContext())
        renderView?.play()
    }

    fun seekTo(pos: Long) = renderView?.seekTo(pos)

    fun pause() = renderView?.pause()

    fun release() {
        try {
            // The finally block runs even if pause or the view's release throws. Focus is
            // abandoned, the listener is told and renderView is cleared either way.
            pause()
            renderView?.release()
        } catch (e: Throwable) {
        } finally {
            abandonAudioFocus()
            releaseListener?.releasedOrDestroy()
            renderView = null
        }
    }

    interface ReleaseOrDestroyListener {
        fun releasedOrDestroy()
    }
}
