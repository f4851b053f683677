/*
 * Restyles the SystemWebviewActivity top bar as the page scrolls: transparent at the top, a white
 * fade over the first 200 px, and solid white past that, with the classify or mini style chosen by
 * the view model's webview mode.
 */
package com.brivatix.forum.webviewlibrary;

import android.graphics.Color;

import com.brivatix.forum.R;

import listener.ScrollChangedListener;

/** The SystemWebviewActivity counterpart of ScrollChangeListener (which serves SystemWebViewFragment). */
public class ActivityScrollChangeListener implements ScrollChangedListener {
    public final SystemWebviewActivity activity;

    public ActivityScrollChangeListener(SystemWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY <= 0) {
            this.activity.ll_topbar.setBackgroundColor(this.activity.getColor(R.color.transparent));
            return;
        }
        // scrollY is above 0 here, so this branch is the fully scrolled case of 200 or more.
        if (scrollY <= 0 || scrollY >= 200) {
            this.activity.ll_topbar.setBackgroundColor(this.activity.getColor(R.color.white));
            // Mode 0 takes the classify style; any other mode takes the mini style.
            if (this.activity.webViewViewModel.getWebviewMode() == 0) {
                this.activity.applyClassifyTopBarStyle(true);
            } else {
                this.activity.applyMiniTopBarStyle(true);
            }
        } else {
            // fade the top bar in over the first 200px of scrolling
            this.activity.applyTopBarMode(false);
            // Alpha grows linearly: scrollY 100 gives 100 / 200 * 255 = 127.5, cast down to 127.
            this.activity.ll_topbar.setBackgroundColor(Color.argb((int) (((float) scrollY) / 200.0f * 255.0f), 255, 255, 255));
        }
    }
}
