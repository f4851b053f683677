/*
 * init builds a two-page pager and hands it to the tab strip. Position 0 is a
 * MyRewardBalanceFragment and every other position a MyRewardGoldFragment, each titled from the
 * titles array. Nothing is loaded here, and the loading view is switched off.
 */
package com.brivatix.forum.activity.My.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.my.MyRewardBalanceFragment;
import com.brivatix.forum.fragment.my.MyRewardGoldFragment;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.cyrofen.base.base.BaseActivity;

/**
 * The rewards the user received, in two tabs: in money and in gold.
 */
public class MyRewardDetailActivity extends BaseActivity {

    public PagerSlidingTabStrip tabLayout;
    public ViewPager viewPager;

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_reward_detail);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        // The length of titles sets the page count; a third title without a change to getItem
        // would get another gold page.
        final String[] titles = {"现金", "金币"};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it has no fragment for that page
                // yet, so a new instance on each call is what it expects.
                return position == 0 ? new MyRewardBalanceFragment() : new MyRewardGoldFragment();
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
        tabLayout.setViewPager(viewPager);
    }
}
