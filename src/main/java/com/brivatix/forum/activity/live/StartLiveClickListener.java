/*
 * Click listener that hands every click straight to the static StartLiveActivity.onEmptyClick.
 * Neither constructor keeps any state.
 */
package com.brivatix.forum.activity.live;

import android.view.View;

public final class StartLiveClickListener implements View.OnClickListener {
    public StartLiveClickListener() {
    }

    @Override
    public final void onClick(View view) {
        StartLiveActivity.onEmptyClick(view);
    }

    public StartLiveClickListener(int i) {
    }
}
