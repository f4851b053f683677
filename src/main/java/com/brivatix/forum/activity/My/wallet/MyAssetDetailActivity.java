/*
 * navToActivity packs the tab type and gold name into extras, and init reads them back under the
 * same keys. init builds three titles and a pager whose every page is a BountyFragment created
 * with its position. It then links the tab strip and moves to the requested tab when the type is
 * in range.
 */
package com.brivatix.forum.activity.My.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.my.BountyFragment;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.cyrofen.base.base.BaseActivity;

/**
 * The records of the wallet's assets in three tabs: balance (type 0), reward gold (1) and gold
 * (2, under the site's gold name); navToActivity opens the tab of the given type.
 */
public class MyAssetDetailActivity extends BaseActivity {

    /**
     * Extra keys written by navToActivity and read in init; a caller building its own intent must
     * use the same keys.
     */
    public static final String KEY_TYPE = "asset_type";
    public static final String KEY_GOLD_NAME = "gold_name";

    public PagerSlidingTabStrip tabLayout;
    public ViewPager viewPager;

    public static void navToActivity(Context context, int type, String goldName) {
        Intent intent = new Intent(context, MyAssetDetailActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_GOLD_NAME, goldName);
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {
        // This screen runs without the base class's loading view; no request is made here.
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_asset_detail);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        int type = getIntent().getIntExtra(KEY_TYPE, 0);
        String goldName = getIntent().getStringExtra(KEY_GOLD_NAME);
        // A null or empty gold name falls back to the default third title.
        final String[] titles = {"余额", "奖励金币", TextUtils.isEmpty(goldName) ? "金币" : goldName};
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed;
        // neighbouring pages kept by the pager stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The position is passed to BountyFragment as the asset type, so the titles must
                // stay in the order of types 0, 1 and 2.
                return BountyFragment.newInstance(position);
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
        // An out-of-range type such as -1 or 5 leaves the pager on the first tab.
        if (type >= 0 && type < titles.length) {
            viewPager.setCurrentItem(type);
        }
    }
}
