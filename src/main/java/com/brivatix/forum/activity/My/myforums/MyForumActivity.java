/*
 * Shows the user's own posts as a two-tab pager. On init it inflates the layout and binds the
 * views. If no user is logged in, it opens the login screen and closes itself. Otherwise it
 * enables slide-back and builds a fixed-mode TabLayout linked to a ViewPager whose adapter
 * receives the tab titles.
 */
package com.brivatix.forum.activity.My.myforums;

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
import com.brivatix.forum.activity.adapter.MyForumPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.cyrofen.base.base.BaseActivity;

public class MyForumActivity extends BaseActivity {

    public MyForumPagerAdapter pagerAdapter;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    /**
     * These labels are handed to the pager adapter, and their order sets the tab order; the array
     * is static, so a change affects every instance.
     */
    public static String[] tabTitles = {"发帖","回帖"};
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_forum);
        // Binding has to happen before any view is used, because initView reads the bound fields.
        ButterKnife.bind(this);


        //未登录
        if(!UserManager.getInstance().isLogin()){
            startActivity(new Intent(mContext,LoginActivity.class));
            finish();
            return;
        }else{
            setSlideBack();
        }
        initView();
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }
    private void initView(){
        tv_title.setText("我的帖子");
        pagerAdapter = new MyForumPagerAdapter(getSupportFragmentManager(), tabTitles);

        viewpager.setAdapter(pagerAdapter);
        // With only two tabs, a limit of two keeps both pages alive while the user switches
        // between them.
        viewpager.setOffscreenPageLimit(2);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // This links tab taps and page swipes in both directions; the tabs are then filled again
        // from the same adapter.
        mTabLayout.setupWithViewPager(viewpager);
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setUniversalTitle(tv_title);
    }


}
