/*
 * Full-screen video player: init reads options from the intent extras, shows an optional cover
 * image, and starts playback of the given path through the shared PlayMedia3Util player. The
 * render listener fades the cover out once the video is ready. On a playback error for a path
 * containing http, it falls back to loadVideo, which downloads the file behind a progress ring and
 * then plays the local copy. Lifecycle callbacks stop, resume and release the shared player, and
 * taps on the root can close the screen.
 */
package com.brivatix.forum.activity.Pai;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.dialog.SaveVideoDialog;
import com.brivatix.forum.wedgit.listVideo.widget.CircleProgressView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.wedgit.dialog.videodownload.DownloadCallback;
import com.cyrofen.base.wedgit.dialog.videodownload.VideoDownloader;
import com.cyrofen.base.wedgit.playvideo.ExoRenderView;
import com.cyrofen.base.wedgit.playvideo.PlayMedia3Util;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.WindowUtils;

import image.ImageLoader;

import com.orhanobut.logger.Logger;

import okhttp3.Call;

import androidx.annotation.NonNull;

public class VideoPlayActivity extends BaseActivity {
    public ExoRenderView videoView;
    public ImageView coverView, playButton;
    public String videoPath,coverUrl;
    public RelativeLayout rootLayout;
    public CircleProgressView progressView;
    /**
     * These options are read from the intent extras in init; the initial values here only hold
     * until then.
     */
    public boolean showLongClickDialog=true;
    public boolean noLoop = false;
    public boolean needMute = false;
    public boolean clickBack = true;
    public SaveVideoDialog longClickDialog;

    /**
     * Must run after videoView is found and the options are read, because it uses needMute and the
     * cover view.
     */
    private void setupPlayer() {
        videoView.setUseController(true);
        videoView.setRenderListener(new ExoRenderView.DefaultRenderListener() {
            @Override
            public void onPrepared() {
                Logger.d("ready to start");
                // Only a cover that is still shown gets faded: after a 200 ms delay it runs a 500
                // ms alpha animation and is set invisible so it stays hidden when the animation
                // ends.
                if (coverView.getVisibility() == View.VISIBLE) {
                    videoView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final AlphaAnimation hideAnimation = new AlphaAnimation(1f, 0f);
                            hideAnimation.setDuration(500);
                            coverView.startAnimation(hideAnimation);
                            coverView.setVisibility(View.INVISIBLE);
                        }
                    }, 200);
                }
            }

            @Override
            public void onError(@NonNull PlaybackException e) {
                // A path containing http that fails to stream is retried by downloading it to a
                // file; any other path shows a toast with the player's error code.
                if (videoPath.contains("http")) {
                    loadVideo();
                } else {
                    Toast.makeText(mContext, "播放出错，错误码 " + e.errorCode, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onSeekChanged(long position, long duration, long buffered) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Hides the cover as soon as playback starts, without the fade used in onPrepared.
                if (isPlaying) {
                    coverView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {

            }
        });
        if (needMute) {
            videoView.setMute(true);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_play);
        setSlideBack();
        rootLayout = findViewById(R.id.rl_root);
        coverView = findViewById(R.id.sdv_cover);
        progressView = findViewById(R.id.circleProgressView);
        playButton = findViewById(R.id.imv_play);
        // The intent must carry extras, because getExtras() is dereferenced directly on each of
        // these lines.
        videoPath = getIntent().getExtras().getString("video_path");
        coverUrl = getIntent().getExtras().getString("cover_url");
        showLongClickDialog = getIntent().getExtras().getBoolean("show_long_click_dialog", true);
        noLoop = getIntent().getExtras().getBoolean("no_loop", true);
        needMute = getIntent().getExtras().getBoolean("need_mute", false);
        clickBack = getIntent().getExtras().getBoolean("clickback", true);

        videoView = findViewById(R.id.videoview_display);
        // The listener is installed before playback starts, so onPrepared is not missed.
        setupPlayer();
        // The dialog is created only when this option is on, and loadVideo checks the same flag
        // before it uses the dialog.
        if (showLongClickDialog) {
            longClickDialog = new SaveVideoDialog(mContext);
            longClickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        if (!StringUtils.isEmpty(coverUrl)) {
            coverView.setVisibility(View.VISIBLE);
            ImageLoader.INSTANCE.loadImage(coverView,coverUrl);
        } else {
            coverView.setVisibility(View.GONE);
        }
        // attachRenderView binds the shared player to this view with the loop flag before playUrl
        // gives it the source.
        PlayMedia3Util.INSTANCE.attachRenderView(videoView, ExoRenderView.ScaleType.FIT, noLoop);
        PlayMedia3Util.INSTANCE.playUrl(videoPath, true);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With clickback false, taps on the root do nothing until a download succeeds and
                // replaces this listener.
                if (clickBack) {
                    finish();
                }
            }
        });
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Shows the cover again along with a progress ring, then downloads videoPath. Because the
     * callbacks may arrive off the main thread, UI updates are posted to it.
     */
    public final void loadVideo() {
        if (!StringUtils.isEmpty(coverUrl)) {
            coverView.setVisibility(View.VISIBLE);
            ImageLoader.INSTANCE.loadImage(coverView,coverUrl);
        } else {
            coverView.setVisibility(View.GONE);
        }
        progressView.setVisibility(View.VISIBLE);
        VideoDownloader.getInstance().download(videoPath, new DownloadCallback() {
            @Override
            public void onDownloadProgress(final long length, final long contentLength, boolean aBoolean) {
                progressView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is the fraction downloaded; for example, 300 of 1200 bytes
                        // gives 0.25.
                        progressView.setProgress(length * 1f / contentLength);
                    }
                });
            }

            @Override
            public void onStartDownload(Call call) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDownloadSuccess(final String filePath) {
                // Replaces the URL, so later error handling and playback refer to the downloaded
                // file.
                videoPath = filePath;
                VideoPlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlayMedia3Util.INSTANCE.attachRenderView(videoView, ExoRenderView.ScaleType.FIT, noLoop);
                        PlayMedia3Util.INSTANCE.playUrl(videoPath, true);
                        progressView.setVisibility(View.GONE);
                        // After a download, a tap always closes the screen, whatever the clickback
                        // option is.
                        rootLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        if (showLongClickDialog) {
                            // The dialog is given the local file, and a long press on the root
                            // opens it.
                            longClickDialog.bindVideoUrl(filePath);
                            rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    longClickDialog.show();
                                    return false;
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onDownloadFailure(String s) {
                // A failed download closes the screen instead of leaving it without a video.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of going through the default back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player when this screen is destroyed.
        PlayMedia3Util.INSTANCE.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the controls and stops playback while the screen is not in front; onResume and
        // onStart restore both.
        videoView.setUseController(false);
        PlayMedia3Util.INSTANCE.stop();
    }

    @Override
    public void onResume() {
        // The window setup is applied before the base onResume runs.
        WindowUtils.setupWindow(getWindow());
        super.onResume();
        videoView.setUseController(true);
        PlayMedia3Util.INSTANCE.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        videoView.setUseController(true);
        PlayMedia3Util.INSTANCE.resume();
    }
}
