/*
 * Builds a vertical layout of a MainTabBar above a FrameLayout and, in init, puts a
 * CommonChannelChildFragment for the module's channel into that frame. The frame's generated id is
 * saved in the instance state and reused, so after recreation the child fragment manager finds the
 * restored page by that id instead of adding a second one. Double taps on the bar and calls to
 * scrollToTopAndRefresh both forward to that page.
 */
package com.quadalio.classifyinfolib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivatix.forum.fragment.home.CommonChannelChildFragment;
import com.cyrofen.base.base.fragment.BaseHomeFragment;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;

/**
 * The classified-info home tab (module type category_message_native): the tab's title bar from its
 * skin module, over the module page of the module's channel (a CommonChannelChildFragment, with its
 * pull-to-refresh and paging). A double tap on the bar, or the tab tapped again, goes back to the
 * top and reloads.
 */
public class ClassifyHomeFragment extends BaseHomeFragment {

    private MainTabBar mainTabBar;
    private int containerId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is restored before createContentView runs, so the new frame gets the same id as
        // before.
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt("classify_container_id", 0);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("classify_container_id", containerId);
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mainTabBar = new MainTabBar(inflater.getContext());
        root.addView(mainTabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(inflater.getContext());
        if (containerId == 0) {
            // Generated only once; a saved value is kept so the id stays fixed across recreation.
            containerId = View.generateViewId();
        }
        content.setId(containerId);
        // Height 0 with weight 1 makes the frame fill all the space below the bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void init() {
        // The loading view is dismissed at once, since the content comes from the child page.
        mLoadingView.dismissLoadingView();
        if (mModule != null) {
            mainTabBar.bindModule(mModule);
        }
        mainTabBar.setOnDoubleClickListener(this::scrollToTopAndRefresh);
        // The page is added only when the frame is empty, not when one was restored. The channel
        // id is 0 without a module; commitAllowingStateLoss lets the commit run even after state
        // is saved.
        if (getChildFragmentManager().findFragmentById(containerId) == null) {
            int channelId = mModule == null ? 0 : mModule.getChannel_id();
            getChildFragmentManager().beginTransaction()
                    .replace(containerId, CommonChannelChildFragment.newInstance(1000, channelId, false, null))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        Fragment page = getChildFragmentManager().findFragmentById(containerId);
        // Does nothing while no page is attached or another type fills the frame.
        if (page instanceof CommonChannelChildFragment) {
            ((CommonChannelChildFragment) page).scrollToTopAndRefresh();
        }
    }
}
