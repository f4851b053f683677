package com.brivatix.forum.activity;

import android.view.View;

/**
 * Passes a long press to MatchmakerActivity together with the extra fixed at construction.
 */
public final class MatchmakerLongClickListener implements View.OnLongClickListener {
    public final MatchmakerActivity matchmakerActivity;
    public final String extra;

    public MatchmakerLongClickListener(MatchmakerActivity matchmakerActivity, String extra) {
        this.matchmakerActivity = matchmakerActivity;
        this.extra = extra;
    }

    @Override
    public final boolean onLongClick(View v) {
        MatchmakerActivity.onCodeLongClick(matchmakerActivity, extra, v);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
