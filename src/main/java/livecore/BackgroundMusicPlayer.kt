/*
 * Holds one looping MediaPlayer at a time, with prepared marking whether its file loaded.
 * setDataSource must succeed before start, pause, stop, seekTo or the position getters do anything
 * beyond nothing or 0. stop clears prepared, so a stopped track needs setDataSource again before
 * it plays.
 */
package livecore

import android.media.MediaPlayer

/**
 * Plays the background music of a live room from a local file (MediaPlayer). Positions and
 * durations are in seconds; volume from 0 to 1.
 */
object BackgroundMusicPlayer {

    private var player: MediaPlayer? = null
    private var prepared = false

    @JvmStatic
    fun setDataSource(path: String) {
        // Frees any earlier player first, so only one is ever held.
        release()
        val mp = MediaPlayer()
        try {
            mp.setDataSource(path)
            mp.isLooping = true
            mp.prepare()
            prepared = true
        } catch (e: Exception) {
            prepared = false
        }
        // Kept even when preparing failed, so release() can still free it.
        player = mp
    }

    @JvmStatic
    fun start() {
        if (prepared) player?.start()
    }

    @JvmStatic
    fun pause() {
        if (prepared && player?.isPlaying == true) player?.pause()
    }

    @JvmStatic
    fun stop() {
        if (prepared) {
            player?.stop()
            prepared = false
        }
    }

    @JvmStatic
    fun isPlaying(): Boolean = prepared && player?.isPlaying == true

    @JvmStatic
    fun seekTo(seconds: Int) {
        if (prepared) player?.seekTo(seconds * 1000)
    }

    @JvmStatic
    fun setVolume(volume: Float) {
        player?.setVolume(volume, volume)
    }

    /**
     * Milliseconds become whole seconds, truncated: 90500 ms gives 90.
     */
    @JvmStatic
    fun getCurrentPosition(): Int = if (prepared) (player?.currentPosition ?: 0) / 1000 else 0

    @JvmStatic
    fun getDuration(): Int = if (prepared) (player?.duration ?: 0) / 1000 else 0

    @JvmStatic
    fun release() {
        player?.release()
        player = null
        prepared = false
    }
}
