/*
 * Stacks three children in a FrameLayout: the video at the bottom, then the cover, then the play
 * mark on top. Later children draw above earlier ones, so the cover hides the video until
 * startPlay sets the cover and the mark to GONE. stopPlay and the video view's stop callback bring
 * both back, and setVideo resets them for a new path.
 */
package com.brivatix.forum.activity.video;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivatix.forum.wedgit.listVideo.widget.TextureVideoView;
import com.cyrofen.base.util.ImageLoader;

/**
 * One video page of the picked-files preview: the video's cover with a play mark until it plays
 * (startPlay, or a tap on the mark); when playback stops the cover and the mark come back.
 */
public class VideoPlayView extends FrameLayout {

    private final TextureVideoView videoView;
    private final ImageView cover;
    private final ImageView playButton;
    private String videoPath;

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new TextureVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        // The size is 64 dp converted to pixels, so a density of 2.0 gives a 128 px square,
        // centred.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        addView(playButton, new LayoutParams(size, size, Gravity.CENTER));
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay();
            }
        });
        videoView.setVideoPlayStopCallback(new TextureVideoView.VideoStopCallback() {
            @Override
            public void onStopCallback() {
                // post runs the visibility change on the UI thread through this view's message
                // queue, whichever thread calls the callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        cover.setVisibility(VISIBLE);
                        playButton.setVisibility(VISIBLE);
                    }
                });
            }
        });
    }

    /** The video's file and its cover picture. */
    public void setVideo(String path, String coverImage) {
        this.videoPath = path;
        // With an empty cover string the cover keeps whatever image it already showed.
        if (!TextUtils.isEmpty(coverImage)) {
            ImageLoader.loadImage(cover, coverImage);
        }
        cover.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
    }

    /** Plays the video from its start, over the cover. */
    public void startPlay() {
        // Without a path set through setVideo, nothing happens and the cover stays up.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        cover.setVisibility(GONE);
        playButton.setVisibility(GONE);
        videoView.setVideoPath(videoPath);
        videoView.start();
    }

    /** Stops the video and shows the cover again. */
    public void stopPlay() {
        videoView.stopPlayback();
        cover.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops playback when the view leaves the window, so a removed page does not keep playing.
        // The cover is not restored here; setVideo restores it.
        videoView.stopPlayback();
        super.onDetachedFromWindow();
    }
}
