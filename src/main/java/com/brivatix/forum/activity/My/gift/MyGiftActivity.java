/*
 * Shows the user's gifts in a ViewPager whose pages come from MyGiftPagerAdapter, with a tab strip
 * linked to the pager. init sends a signed-out user to LoginActivity and closes this screen. Only
 * a signed-in user gets the title, the pages and the back button.
 */
package com.brivatix.forum.activity.My.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import user.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.fragment.adapter.MyGiftPagerAdapter;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.cyrofen.base.base.BaseActivity;

public class MyGiftActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    public MyGiftPagerAdapter adapter;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_gift);
        ButterKnife.bind(this);
        setSlideBack();
        // When not logged in, the pager and the back listener are never set up, since the activity
        // finishes right after starting the login screen.
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        } else {
            setUniversalTitle(tvTitle);
            setupViewPager();
            rl_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    private void setupViewPager() {
        // The adapter is attached before the strip is linked, so the strip reads its tabs from a
        // pager that already has pages.
        adapter = new MyGiftPagerAdapter(getSupportFragmentManager());
        vp_content.setAdapter(adapter);
        tabLayout.setViewPager(vp_content);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
