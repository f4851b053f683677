/*
 * Scroll listener handed to the web view builder; onScrollChanged has an empty body, so scroll
 * events trigger nothing.
 */
package com.brivatix.forum.wedgit.playvideo;

import listener.ScrollChangedListener;

public class ScrollListener implements ScrollChangedListener {

    private final WebViewPlayView playView;

    public ScrollListener(WebViewPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }
}
