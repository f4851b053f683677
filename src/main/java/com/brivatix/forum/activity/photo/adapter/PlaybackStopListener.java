/*
 * Links one video page's views and entity to the video view's stop callback. When playback stops
 * and the entity has a cover URL, it runs LoadCoverRunnable on the UI thread, which brings back
 * the cover and a play button whose click replays the video through the adapter's playVideo.
 */
package com.brivatix.forum.activity.photo.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivatix.forum.wedgit.listVideo.widget.CircleProgressView;
import com.brivatix.forum.wedgit.listVideo.widget.TextureVideoView;
import com.cyrofen.base.entity.AttachesEntity;
import com.wangjing.utilslibrary.StringUtils;

public class PlaybackStopListener implements TextureVideoView.VideoStopCallback {
    /**
     * Package-private fields let LoadCoverRunnable and RetryClickListener reach this page's views
     * and the adapter.
     */
    final PhotoSeeAndSaveAdapter adapter;
    final AttachesEntity entity;
    final ImageView cover;
    final ImageView playButton;
    final TextureVideoView videoView;
    final CircleProgressView progressView;
    final RelativeLayout container;
    public PlaybackStopListener(PhotoSeeAndSaveAdapter adapter, AttachesEntity entity, ImageView cover, ImageView playButton, TextureVideoView videoView, CircleProgressView progressView, RelativeLayout container) {
        this.adapter = adapter;
        this.entity = entity;
        this.cover = cover;
        this.playButton = playButton;
        this.videoView = videoView;
        this.progressView = progressView;
        this.container = container;
    }
    @Override
    public void onStopCallback() {
        // show the cover again so playback can be restarted
        if (!StringUtils.isEmpty(entity.getBig_url())) {
            adapter.mActivity.runOnUiThread(new LoadCoverRunnable(this));
        }
    }
}
