package media;

import android.media.MediaPlayer;

/**
 * The app's shared audio player (one sound at a time). release() stops what it plays and frees
 * it; a screen that played sound calls it when it closes.
 */
public final class AudioPlayerManager {

    private static MediaPlayer player;

    private AudioPlayerManager() {
    }

    public static synchronized void release() {
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
            // not started or already stopped
        }
        player.release();
        player = null;
    }
}
