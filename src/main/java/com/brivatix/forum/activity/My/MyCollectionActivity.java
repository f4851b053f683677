/*
 * Shows two pages in a tab strip, the collection and the folders, each a fragment made by the
 * pager adapter.
 */
package com.brivatix.forum.activity.My;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.fragment.CollectFolderFragment;
import com.brivatix.forum.activity.My.fragment.MyCollectFragment;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.cyrofen.base.base.BaseActivity;

/**
 * The user's collection in two tabs: everything collected, and the collection folders.
 */
public class MyCollectionActivity extends BaseActivity {

    public PagerSlidingTabStrip tabLayout;
    public ViewPager viewPager;

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_collection);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        final String[] titles = {"收藏", "收藏夹"};
        // With this behavior only the visible tab's fragment is resumed; the other one is held at
        // a lower lifecycle state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives the collection list; any other position gives the folders.
                // getItem runs only when the fragment manager has no fragment for that position
                // yet.
                return position == 0 ? new MyCollectFragment() : new CollectFolderFragment();
            }

            @Override
            public int getCount() {
                // The page count follows titles, so the two arrays of tabs and fragments must stay
                // the same length.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The strip takes its tab labels from getPageTitle.
        tabLayout.setViewPager(viewPager);
    }
}
