/*
 * Restores a stopped video page on the UI thread: it shows the cover again, reloads the cover
 * image with a grey placeholder and error colour, and shows the play button, whose click replays
 * the video through RetryClickListener.
 */
package com.brivatix.forum.activity.photo.adapter;

import android.view.View;

import com.brivatix.forum.R;

import image.ImageLoader;
import image.ImageOptions;

public class LoadCoverRunnable implements Runnable {
    /**
     * Supplies the page's entity and views; RetryClickListener reads them back through this same
     * reference.
     */
    final PlaybackStopListener owner;

    public LoadCoverRunnable(PlaybackStopListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.cover.setVisibility(View.VISIBLE);
            ImageOptions.Builder options = ImageOptions.Companion.placeholder(R.color.color_c3c3c3);
            options.errorResId = R.color.color_c3c3c3;
            options.errorDrawable = null;
            ImageLoader
                    .INSTANCE
                    .loadImage(owner.cover, owner.entity.getBig_url(), options.build());
            owner.playButton.setVisibility(View.VISIBLE);
            owner.playButton.setOnClickListener(new RetryClickListener(this));
        }catch (Exception e){

        }
    }
}
