package live

import livecore.LivePushManager

/**
 * The anchor's stream as the live screen's listeners see it: starting and stopping the push, the
 * pushed layout, and the background music mixed into the stream (all on LivePushManager).
 */
object LiveStreamManager {

    @JvmStatic
    fun startStream() = LivePushManager.startPush()

    @JvmStatic
    fun stopStream() = LivePushManager.stopPush()

    /** true: the stream is pushed in portrait. */
    @JvmStatic
    fun getLayoutMode(): Boolean = LivePushManager.isPortrait()

    /** Whether a background track is set for the mix. */
    @JvmStatic
    fun isMusicAvailable(): Boolean = LivePushManager.hasAudioMix()

    @JvmStatic
    fun resumeBackgroundMusic() {
        if (!LivePushManager.isAudioMixPlaying()) {
            LivePushManager.toggleAudioMix()
        }
    }

    /** Stops the mixed music; true when it no longer plays. */
    @JvmStatic
    fun stopBackgroundMusic(): Boolean {
        LivePushManager.stopAudioMix()
        return !LivePushManager.isAudioMixPlaying()
    }
}
