/*
 * Builds a messages screen: init reads the type and title from the arguments, binds the title bar,
 * tab strip and pager, and attaches a ChatPagerAdapter holding two tabs. Later calls go through
 * scrollToTopAndRefresh, which refreshes only the visible page, and refresh, which asks the
 * adapter to reload all history.
 */
package com.brivatix.forum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.chat.adapter.ChatPagerAdapter;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.cyrofen.base.base.fragment.BaseHomeFragment;

/**
 * The messages page: a title bar over two tabs, the conversation history and the contacts.
 * type 1 is the main tab (no back button), type 2 a screen of its own (ChatHomeActivity).
 */
public class ChatFragment extends BaseHomeFragment {

    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "pagettitle";

    public TextView tvBack;
    public TextView tvTitle;
    public PagerSlidingTabStrip tabLayout;
    public ViewPager viewPager;
    public View divider;
    public ChatPagerAdapter pagerAdapter;
    public int type = 1;

    /**
     * Arguments go in a Bundle rather than in constructor fields, so they survive the system
     * recreating the fragment.
     */
    public static ChatFragment newInstance(int type, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_TITLE, title);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void init() {
        String title = null;
        if (getArguments() != null) {
            // A missing type falls back to 1, the main-tab mode.
            type = getArguments().getInt(KEY_TYPE, 1);
            title = getArguments().getString(KEY_TITLE);
        }
        // The title is chosen in order: the argument, then the module's tab name, then the fixed
        // default; e.g. a null argument and the tab name "Chat" give "Chat".
        if (TextUtils.isEmpty(title) && mModule != null) {
            title = mModule.getTab_name();
        }
        if (TextUtils.isEmpty(title)) {
            title = "消息";
        }
        View root = getRootView();
        tvBack = root.findViewById(R.id.tv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewpager);
        divider = root.findViewById(R.id.divider);
        tvTitle.setText(title);
        // Only type 2 shows and wires the back button; any other type leaves it as the layout sets
        // it.
        if (type == 2) {
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setOnClickListener(v -> {
                // Checked because the click may arrive after the fragment has left its activity.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        }
        // The child fragment manager makes the tab pages belong to this fragment rather than to
        // the activity.
        pagerAdapter = new ChatPagerAdapter(getChildFragmentManager(),
                new String[]{"消息", "联系人"});
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Nothing loads here, so the loading view is dismissed at once.
        mLoadingView.dismissLoadingView();
    }

    /** The line under the tabs; the history page hides it while its own header shows. */
    public void setDividerVisibility(int visibility) {
        if (divider != null) {
            divider.setVisibility(visibility);
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Guards against calls made before init has built the pager.
        if (pagerAdapter != null && viewPager != null) {
            pagerAdapter.refreshFragment(viewPager.getCurrentItem());
        }
    }

    @Override
    public void refresh() {
        if (pagerAdapter != null) {
            pagerAdapter.refreshAllHistory();
        }
    }
}
