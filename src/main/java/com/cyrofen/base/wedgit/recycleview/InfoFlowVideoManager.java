package com.cyrofen.base.wedgit.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrofen.base.wedgit.playvideo.ExoRenderView;
import com.cyrofen.base.wedgit.playvideo.PlayMedia3Util;

/**
 * Scroll listener for info-flow lists that play videos inline. The app plays one video at a time
 * through {@link PlayMedia3Util}; when the view it plays in leaves the list (detached, or less than
 * {@link #MIN_VISIBLE_PERCENT} percent of it still on screen), playback is released so no hidden
 * video keeps playing.
 */
public class InfoFlowVideoManager extends RecyclerView.OnScrollListener {

    /** Below this visible share (percent of height) the playing video is released. */
    public static final int MIN_VISIBLE_PERCENT = 20;

    private final RecyclerView.LayoutManager layoutManager;
    private final Rect rect = new Rect();

    public InfoFlowVideoManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        checkPlayingView(recyclerView);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkPlayingView(recyclerView);
        }
    }

    /** Releases the shared player when its view is no longer (enough) on screen in this list. */
    private void checkPlayingView(RecyclerView recyclerView) {
        ExoRenderView playing = PlayMedia3Util.INSTANCE.getRenderView();
        if (playing == null || !isInside(playing, recyclerView)) {
            return;
        }
        if (!playing.isAttachedToWindow() || visiblePercent(playing) < MIN_VISIBLE_PERCENT) {
            PlayMedia3Util.INSTANCE.release();
        }
    }

    private static boolean isInside(View child, RecyclerView parent) {
        Object p = child.getParent();
        while (p instanceof View) {
            if (p == parent) {
                return true;
            }
            p = ((View) p).getParent();
        }
        // A detached view was recycled out of some list; treat it as this one's.
        return !child.isAttachedToWindow();
    }

    private int visiblePercent(View view) {
        int height = view.getHeight();
        if (height <= 0 || !view.getLocalVisibleRect(rect)) {
            return 0;
        }
        return rect.height() * 100 / height;
    }
}
