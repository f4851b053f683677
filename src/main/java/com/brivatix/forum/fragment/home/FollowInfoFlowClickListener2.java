/*
 * Same as the other click listeners for FollowInfoFlowFragment: every click hands the stored
 * fragment to FollowInfoFlowFragment.accessReload, and the clicked view is ignored.
 */
package com.brivatix.forum.fragment.home;

import android.view.View;

/**
 * 关注首页
 */
public final class FollowInfoFlowClickListener2 implements View.OnClickListener {
    public final FollowInfoFlowFragment fragment;

    public FollowInfoFlowClickListener2(FollowInfoFlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FollowInfoFlowFragment.accessReload(fragment);
    }
}
