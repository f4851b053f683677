/*
 * Plays one video through a MediaPlayer that renders into this TextureView's surface. If the
 * surface already exists, start() opens the player at once; otherwise it sets startWhenReady so
 * that onSurfaceTextureAvailable opens it later. openVideo always releases any earlier player
 * first, so each view holds at most one player. Player events go to MediaPlayerCallback, the start
 * of playback to VideoStartCallback, and completion or stopPlayback to VideoStopCallback. When the
 * surface is destroyed, both the player and the surface are released.
 */
package com.brivatix.forum.wedgit.listVideo.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * A video in a list or pager, drawn on a TextureView by a MediaPlayer: setVideoPath then start()
 * plays it (as soon as the surface is ready), stopPlayback() stops and releases it. The callbacks
 * tell the player's events, the start and the stop.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Mirrors MediaPlayer's listeners; onInfo and onError return whether the event was handled.
     */
    public interface MediaPlayerCallback {
        void onPrepared(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);

        void onBufferingUpdate(MediaPlayer mp, int percent);

        void onVideoSizeChanged(MediaPlayer mp, int width, int height);

        boolean onInfo(MediaPlayer mp, int what, int extra);

        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface VideoStartCallback {
        void onStartCallback();
    }

    public interface VideoStopCallback {
        void onStopCallback();
    }

    /**
     * Passed to setDataSource; start() does nothing while it is null or empty.
     */
    private String videoPath;
    private MediaPlayer mediaPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture; it is non-null only between
     * onSurfaceTextureAvailable and onSurfaceTextureDestroyed.
     */
    private Surface surface;
    /**
     * Set when start() runs before the surface exists; cleared when the surface arrives and by
     * stopPlayback.
     */
    private boolean startWhenReady;
    private MediaPlayerCallback mediaPlayerCallback;
    private VideoStartCallback startCallback;
    private VideoStopCallback stopCallback;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setMediaPlayerCallback(MediaPlayerCallback callback) {
        this.mediaPlayerCallback = callback;
    }

    public void setVideoPlayStartCallback(VideoStartCallback callback) {
        this.startCallback = callback;
    }

    public void setVideoPlayStopCallback(VideoStopCallback callback) {
        this.stopCallback = callback;
    }

    /** The video to play; null or empty stops the one playing. */
    public void setVideoPath(String path) {
        this.videoPath = path;
        // A non-empty path does not start playback by itself; start() must still be called.
        if (TextUtils.isEmpty(path)) {
            release();
        }
    }

    public void start() {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (surface == null) {
            startWhenReady = true;
            return;
        }
        openVideo();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stopPlayback() {
        startWhenReady = false;
        // The stop callback fires only if a player existed, so calling stopPlayback twice in a row
        // reports only once.
        boolean wasPlaying = mediaPlayer != null;
        release();
        if (wasPlaying && stopCallback != null) {
            stopCallback.onStopCallback();
        }
    }

    private void openVideo() {
        // Drops any previous player, so switching videos never leaves two players alive at once.
        release();
        try {
            final MediaPlayer player = new MediaPlayer();
            mediaPlayer = player;
            // The surface is attached before prepareAsync so that frames go to this view.
            player.setSurface(surface);
            player.setDataSource(videoPath);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mediaPlayerCallback != null) {
                        mediaPlayerCallback.onPrepared(mp);
                    }
                    // Playback starts as soon as preparation finishes; the start callback runs
                    // after mp.start().
                    mp.start();
                    if (startCallback != null) {
                        startCallback.onStartCallback();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mediaPlayerCallback != null) {
                        mediaPlayerCallback.onCompletion(mp);
                    }
                    // Completion reports a stop, but the player object stays until stopPlayback,
                    // release or surface destruction.
                    if (stopCallback != null) {
                        stopCallback.onStopCallback();
                    }
                }
            });
            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (mediaPlayerCallback != null) {
                        mediaPlayerCallback.onBufferingUpdate(mp, percent);
                    }
                }
            });
            player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    if (mediaPlayerCallback != null) {
                        mediaPlayerCallback.onVideoSizeChanged(mp, width, height);
                    }
                }
            });
            player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Returns false when no callback is set.
                    return mediaPlayerCallback != null && mediaPlayerCallback.onInfo(mp, what, extra);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // The callback sees the error first; stopPlayback then releases the player and
                    // fires the stop callback before the verdict is returned.
                    boolean handled = mediaPlayerCallback != null && mediaPlayerCallback.onError(mp, what, extra);
                    stopPlayback();
                    return handled;
                }
            });
            // Preparation runs asynchronously; the onPrepared listener above starts playback when
            // it completes.
            player.prepareAsync();
        } catch (Exception e) {
            // Failures from creating the player, setSurface or setDataSource land here; the
            // callback receives a null player with MEDIA_ERROR_UNKNOWN.
            release();
            if (mediaPlayerCallback != null) {
                mediaPlayerCallback.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            try {
                // stop() throws IllegalStateException in some player states, such as before
                // preparation completes, so that failure is ignored and release() still runs.
                mediaPlayer.stop();
            } catch (Exception ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (startWhenReady) {
            startWhenReady = false;
            openVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is released first so that it stops rendering before the surface it draws into
        // is released.
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true tells TextureView that the SurfaceTexture may be released now.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
