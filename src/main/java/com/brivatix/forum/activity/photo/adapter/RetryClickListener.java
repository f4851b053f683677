/*
 * Handles a click on the play button shown again after a stop: it hides the button and starts the
 * same page's video again through the adapter, using the views held by the stop listener.
 */
package com.brivatix.forum.activity.photo.adapter;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    private final LoadCoverRunnable loadCover;
    public RetryClickListener(LoadCoverRunnable loadCover) {
        this.loadCover = loadCover;
    }
    @Override
    public void onClick(View view) {
        loadCover.owner.playButton.setVisibility(View.GONE);
        loadCover.owner.adapter.playVideo(loadCover.owner.videoView, loadCover.owner.progressView, loadCover.owner.container,loadCover.owner.entity,loadCover.owner.playButton);
    }
}
