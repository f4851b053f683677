package audio

import android.content.Context
import android.media.AudioManager

/**
 * Asks for the audio focus before a voice message is played, so other players pause.
 */
object AudioHelper {

    fun requestAudioFocus(context: Context?): Boolean {
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        @Suppress("DEPRECATION")
        return audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) ==
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }
}
