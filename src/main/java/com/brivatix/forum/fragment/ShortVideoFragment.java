/*
 * Builds the short-video tab: on init it reads an optional type from the arguments, fills the
 * title from the module's tab name when one is set, and puts two list fragments (recommended and
 * followed) into a pager driven by a tab strip. The two list fragments are created once and kept
 * in fields, so the pager and scrollToTopAndRefresh both work on the same instances. A refresh
 * from the host goes only to the page now shown.
 */
package com.brivatix.forum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.pai.ShortVideoListFragment;
import com.brivatix.forum.util.StaticUtil;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.cyrofen.base.base.fragment.BaseHomeFragment;

/**
 * The short-video tab: a title bar over two lists, the recommended videos and those of the
 * users one follows (ShortVideoListFragment does the loading of each).
 */
public class ShortVideoFragment extends BaseHomeFragment {

    /**
     * Argument key under which newInstance stores the type and init reads it back.
     */
    public static final String KEY_TYPE = "type";

    /**
     * HOME_TAB unless the arguments carry a non-null type.
     */
    public StaticUtil.ShortVideoFragment.TYPE type = StaticUtil.ShortVideoFragment.TYPE.HOME_TAB;
    public TextView tvTitle;
    public PagerSlidingTabStrip tabLayout;
    public ViewPager viewPager;
    public ShortVideoListFragment recommendFragment;
    public ShortVideoListFragment followFragment;

    /**
     * Passes the type through the arguments Bundle so that it survives the fragment being
     * recreated.
     */
    public static ShortVideoFragment newInstance(StaticUtil.ShortVideoFragment.TYPE type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_TYPE, type);
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    public void init() {
        if (getArguments() != null && getArguments().getSerializable(KEY_TYPE) != null) {
            type = (StaticUtil.ShortVideoFragment.TYPE) getArguments().getSerializable(KEY_TYPE);
        }
        View root = getRootView();
        tvTitle = root.findViewById(R.id.tv_title);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewpager);
        // The title keeps the layout's own text when there is no module or its tab name is empty.
        if (mModule != null && !TextUtils.isEmpty(mModule.getTab_name())) {
            tvTitle.setText(mModule.getTab_name());
        }
        recommendFragment = ShortVideoListFragment.createInstance(StaticUtil.ShortVideoListFragment.LIST_TYPE.RECOMMEND, "");
        followFragment = ShortVideoListFragment.createInstance(StaticUtil.ShortVideoListFragment.LIST_TYPE.FOLLOW, "");
        final String[] titles = {"推荐", "关注"};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible list reaches the resumed
        // state, while the other list stays started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the recommended list and any other position is the followed list,
                // which matches the order of titles.
                return position == 0 ? recommendFragment : followFragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Binding the strip needs the adapter to be set first, because the strip takes its tab
        // count and titles from it.
        tabLayout.setViewPager(viewPager);
        mLoadingView.dismissLoadingView();
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Before init has run there is no pager and no lists, so the call does nothing.
        if (viewPager == null) {
            return;
        }
        // Page index 0 is the recommended list, the same mapping that getItem uses.
        ShortVideoListFragment current = viewPager.getCurrentItem() == 0 ? recommendFragment : followFragment;
        if (current != null) {
            current.onDelayLoad();
        }
    }
}
