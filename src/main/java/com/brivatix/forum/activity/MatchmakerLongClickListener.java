/*
 * Long-press listener that keeps a MatchmakerActivity and a string. On a long press it passes the
 * string to loadImageUrl on the activity's dialog, if one exists.
 */
package com.brivatix.forum.activity;

import android.view.View;

public final class MatchmakerLongClickListener implements View.OnLongClickListener {
    public final MatchmakerActivity matchmakerActivity;
    public final String extra;

    public MatchmakerLongClickListener(MatchmakerActivity matchmakerActivity, String extra) {
        this.matchmakerActivity = matchmakerActivity;
        this.extra = extra;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The dialog of the screen shows the picture at extra (the screen's updateDialog).
        if (matchmakerActivity.getDialog() != null) {
            matchmakerActivity.getDialog().loadImageUrl(extra);
        }
        // Returning true consumes the long press even when no dialog exists, so no click follows.
        return true;
    }
}
