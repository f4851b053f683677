/*
 * Fades an image view from opaque to transparent over 500 ms and then marks it invisible, the same
 * fade the adapter applies to a video cover once rendering starts.
 */
package com.brivatix.forum.activity.photo.adapter;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class FadeOutRunnable implements Runnable {
    private final ImageView cover;

    public FadeOutRunnable(ImageView cover) {
        this.cover = cover;
    }

    @Override
    public void run() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
        alphaAnimation.setDuration(500);
        cover.startAnimation(alphaAnimation);
        cover.setVisibility(View.INVISIBLE);
    }
}
