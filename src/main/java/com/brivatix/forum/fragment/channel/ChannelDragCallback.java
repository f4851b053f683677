/*
 * Decides whether the user may drag the channel page's app bar by touching the bar itself.
 * ChannelFragment installs one instance on its app bar behavior after layout, and every canDrag
 * call reads that fragment's current views and its centerTabsMode flag.
 */
package com.brivatix.forum.fragment.channel;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.wangjing.utilslibrary.DensityUtils;

public class ChannelDragCallback extends AppBarLayout.Behavior.DragCallback {

    private final ChannelFragment channelFragment;

    ChannelDragCallback(ChannelFragment channelFragment) {
        this.channelFragment = channelFragment;
    }

    @Override
    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        if (!channelFragment.centerTabsMode) { //非tab中置模式，非tab渐变
            int top = DensityUtils.getViewScreenY(channelFragment.rlChannelTabs);

            if (channelFragment.topBarView.getVisibility() == View.GONE) {
                return true;
            } else if (channelFragment.viewpager.getAdapter() != null && channelFragment.viewpager.getAdapter().getCount() == 0) {
                return true;
            }

            if (channelFragment.rlChannelTabs.getVisibility() == View.GONE) {
                return true;
            }
            int contentTop = DensityUtils.getViewScreenY(channelFragment.topBarView);
            // Dragging is refused only when the tab row sits flush under the top bar, within 10
            // px. For example, a top bar at y=0 with height 120 and tabs at y=125 give
            // |125-120-0|=5, so dragging is blocked; tabs at y=300 give 180, so it is allowed.
            return !(Math.abs(top - channelFragment.topBarView.getMeasuredHeight() - contentTop) < 10);
        } else {
            return true;
        }
    }
}
