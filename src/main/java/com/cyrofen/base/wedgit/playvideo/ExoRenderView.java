/*
 * Wraps a media3 ExoPlayer in a PlayerView with its controller hidden, and turns the player's
 * events into RenderListener calls. initPlayer builds the player lazily, and both setDataSource
 * and prepare call it, so the usual order is setDataSource, then prepare, then play, pause or
 * seekTo. Those controls do nothing until a player exists. Loop, mute and speed are kept in fields
 * and applied again whenever a new player is built, so they survive release and re-init. While
 * playing, a main-thread runnable reports progress every 500 ms; release stops it and drops the
 * player so initPlayer can build a fresh one.
 */
package com.cyrofen.base.wedgit.playvideo;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

/**
 * A video view on media3's ExoPlayer: one source at a time (setDataSource, prepare), played
 * automatically or by play(); it reports to a RenderListener (prepared, playing changed, progress,
 * replays of a looping video, errors). initPlayer must come first; release frees the player.
 */
public class ExoRenderView extends FrameLayout {

    /** How the picture fits the view. */
    public enum ScaleType {
        FIT,
        FILL,
        ZOOM
    }

    public interface RenderListener {
        void onPrepared();

        void onIsPlayingChanged(boolean isPlaying);

        /**
         * position, duration and buffered are in milliseconds, and duration is 0 while the length
         * is still unknown.
         */
        void onSeekChanged(long position, long duration, long buffered);

        /**
         * Called when a looping video wraps from its end back to the start.
         */
        void onReplay();

        void onError(@NonNull PlaybackException e);

        /** Playback reached the end (a looping video never does). */
        default void onCompletion() {
        }

        /** The picture's size is now width x height. */
        default void onVideoSizeChanged(int width, int height) {
        }
    }

    /** A RenderListener whose callbacks do nothing; override the ones needed. */
    public static class DefaultRenderListener implements RenderListener {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
        }

        @Override
        public void onSeekChanged(long position, long duration, long buffered) {
        }

        @Override
        public void onReplay() {
        }

        @Override
        public void onError(@NonNull PlaybackException e) {
        }

        @Override
        public void onCompletion() {
        }
    }

    private final PlayerView playerView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExoPlayer player;
    private RenderListener listener;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean mute;
    private float speed = 1f;

    /**
     * Reports progress, then reschedules itself every 500 ms only while the player is playing, so
     * the loop ends by itself on pause, stop or end; onIsPlayingChanged starts it again. The
     * player returns a negative duration until the length is known, hence the clamp to 0.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && listener != null) {
                listener.onSeekChanged(player.getCurrentPosition(), Math.max(0, player.getDuration()), player.getBufferedPosition());
            }
            if (player != null && player.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public ExoRenderView(Context context) {
        this(context, null);
    }

    public ExoRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new PlayerView(context);
        // The view only draws frames; on-screen controls stay off unless setUseController turns
        // them on.
        playerView.setUseController(false);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the player (again after release). */
    public void initPlayer() {
        // A second call keeps the existing player and its listener.
        if (player != null) {
            return;
        }
        player = new ExoPlayer.Builder(getContext()).build();
        // Values set before the player existed are applied here, so setLoop, setMute and setSpeed
        // can come before or after initPlayer.
        player.setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setVolume(mute ? 0f : 1f);
        player.setPlaybackParameters(new PlaybackParameters(speed));
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The player enters STATE_READY again after each seek or rebuffer, so onPrepared
                // can fire more than once for one source.
                if (state == Player.STATE_READY && listener != null) {
                    listener.onPrepared();
                }
                if (state == Player.STATE_ENDED && listener != null) {
                    listener.onCompletion();
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (listener != null) {
                    listener.onIsPlayingChanged(isPlaying);
                }
                // Restarts the progress loop; removing any pending post first keeps a single
                // instance running when playback toggles quickly.
                if (isPlaying) {
                    handler.removeCallbacks(progress);
                    handler.post(progress);
                }
            }

            @Override
            public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
                // With REPEAT_MODE_ONE and one item, the automatic jump from the end back to the
                // start is an AUTO_TRANSITION, reported as a replay; seeks have other reasons and
                // are not.
                if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION && listener != null) {
                    listener.onReplay();
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }

            @Override
            public void onVideoSizeChanged(@NonNull androidx.media3.common.VideoSize videoSize) {
                if (listener != null) {
                    listener.onVideoSizeChanged(videoSize.width, videoSize.height);
                }
            }
        });
        playerView.setPlayer(player);
    }

    public void setRenderListener(RenderListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (player != null) {
            player.setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    public void setScaleType(ScaleType scaleType) {
        switch (scaleType) {
            case FILL:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                break;
            case ZOOM:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                break;
            default:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
    }

    public void setUseController(boolean use) {
        playerView.setUseController(use);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) {
            player.setVolume(mute ? 0f : 1f);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) {
            player.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    public void setDataSource(Uri uri) {
        initPlayer();
        // Replaces any earlier item; nothing plays until prepare.
        player.setMediaItem(MediaItem.fromUri(uri));
    }

    public void setDataSource(String url) {
        setDataSource(Uri.parse(url));
    }

    public void prepare() {
        initPlayer();
        // autoPlay decides whether playback starts as soon as enough is buffered; with false the
        // caller must call play().
        player.setPlayWhenReady(autoPlay);
        player.prepare();
    }

    public void play() {
        if (player != null) {
            player.play();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public long getDuration() {
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void release() {
        // The progress loop is stopped first so it cannot run against a released player.
        handler.removeCallbacks(progress);
        if (player != null) {
            // The surface is detached before release, and player is nulled so a later initPlayer
            // builds a new one.
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
