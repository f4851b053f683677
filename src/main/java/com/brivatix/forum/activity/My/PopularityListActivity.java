/*
 * Shows a tabbed list of pages from GiftListPagerAdapter for the user whose uid came with the
 * intent. A bottom bar for supporting that user appears unless the list is the current user's own.
 * Views are bound after the layout is set; setupViews then registers the activity on the app's
 * event bus, builds the pager and wires the clicks. Page changes are posted to the bus as
 * PageSelectedEvent, and a PopularityInfoEvent from the bus fills the bottom bar and sets the url
 * that the right-hand title text opens. A tap on the support area returns RESULT_OK to the caller
 * once the user is logged in.
 */
package com.brivatix.forum.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import user.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.fragment.adapter.GiftListPagerAdapter;
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.util.AvatarLoader;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;

import event.PageSelectedEvent;
import event.PopularityInfoEvent;

import image.ImageLoader;

public class PopularityListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.imv_vip)
    ImageView imv_vip;
    @BindView(R.id.tv_nologin_text)
    TextView tv_nologin_text;
    @BindView(R.id.ll_go_support)
    LinearLayout ll_go_support;
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout rl_bottom_layout;


    /**
     * Set only in onEvent; until an event arrives it is null, and tapping tv_right does nothing.
     */
    public String url;

    public GiftListPagerAdapter pagerAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind can find the views, and setupViews uses
        // the bound fields, so this order is required.
        setContentView(R.layout.activity_popularity_list);
        ButterKnife.bind(this);
        setSlideBack();
        setupViews();
    }

    @Override
    public void setAppTheme() {

    }

    private void setupViews() {
        // Registration is skipped if the activity is already on the bus, so it never registers
        // twice; onDestroy unregisters it.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // A missing extra gives uid 0, which is then compared with the logged-in user's id.
        int uid = getIntent().getIntExtra("uid", 0);
        // The cast assumes vp_content's parent is a FrameLayout; any other parent throws
        // ClassCastException here.
        FrameLayout.LayoutParams pagerParams = (FrameLayout.LayoutParams) vp_content.getLayoutParams();

        // The bottom bar is hidden when viewing one's own list
        if (uid == UserManager.getInstance().getUid()) {
            rl_bottom_layout.setVisibility(View.GONE);
            pagerParams.bottomMargin = 0;
        } else {
            rl_bottom_layout.setVisibility(View.VISIBLE);
            // Reserves 66 dp at the pager's bottom for the visible bar; at a density of 3.0, dp2px
            // gives about 198 px.
            pagerParams.bottomMargin = DensityUtils.dp2px(PopularityListActivity.this, 66.0F);
        }

        pagerAdapter = new GiftListPagerAdapter(getSupportFragmentManager(), uid
        );
        vp_content.setAdapter(pagerAdapter);
        tabLayout.setViewPager(vp_content);

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Broadcasts the new page index to any subscriber; scrolling itself triggers
                // nothing here.
                MyApplication.getBus().post(new PageSelectedEvent(position));
            }
        });

        ll_go_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and this screen stays open; a logged-in user
                // closes it with RESULT_OK.
                if (!UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(PopularityListActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the web view only after onEvent has set a non-empty url.
                if (!StringUtils.isEmpty(url)) {
                    Intent intent = new Intent(PopularityListActivity.this, SystemWebviewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED unless a result
        // was set earlier.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in setupViews.
        MyApplication.getBus().unregister(this);
    }

    // Fills the bottom bar with the current user's popularity info
    public void onEvent(PopularityInfoEvent event) {
        // When logged out, the stats are hidden and the event's content is shown as a prompt over
        // a placeholder image. Both branches store the event's url for tv_right.
        if (!UserManager.getInstance().isLogin()) {
            tv_num.setVisibility(View.GONE);
            tv_content.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            imv_vip.setVisibility(View.GONE);
            tv_nologin_text.setVisibility(View.VISIBLE);
            tv_nologin_text.setText(event.getContent());
            ImageLoader.INSTANCE.loadResource(img_head, R.mipmap.image_no_login);
            url = event.getUrl();
        } else {
            tv_num.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            // imv_vip is made visible here, then set again below from getIsVip: only the value 1
            // keeps it shown.
            imv_vip.setVisibility(View.VISIBLE);
            tv_nologin_text.setVisibility(View.GONE);
            tv_num.setText(event.getNum());
            AvatarLoader.INSTANCE.load(img_head, "" + event.getAvatar());
            tv_content.setText(event.getContent());
            tv_name.setText("我");
            if (event.getIsVip() == 1) {
                imv_vip.setVisibility(View.VISIBLE);
            } else {
                imv_vip.setVisibility(View.GONE);
            }
            url = event.getUrl();
        }
    }
}
