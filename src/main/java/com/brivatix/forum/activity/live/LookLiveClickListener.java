/*
 * Click listener that hands every click straight to the static LookLiveActivity.ignoreClick.
 * Neither constructor keeps any state.
 */
package com.brivatix.forum.activity.live;

import android.view.View;

public final class LookLiveClickListener implements View.OnClickListener {
    public LookLiveClickListener() {
    }

    @Override
    public final void onClick(View view) {
        LookLiveActivity.ignoreClick(view);
    }

    public LookLiveClickListener(int i) {
    }
}
