/*
 * Dismisses the meet notice through the notice adapter when the view is tapped; neither
 * constructor stores anything.
 */
package com.brivatix.forum.fragment.adapter;

import android.view.View;

public final class NoticeClickListener implements View.OnClickListener {
    public NoticeClickListener() {
    }

    public NoticeClickListener(int i) {
    }

    @Override
    public final void onClick(View view) {
        JiaoyouFragmentNoticeAdapter.dismissMeetNotice(view);
    }
}
