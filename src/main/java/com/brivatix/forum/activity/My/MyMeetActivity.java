/*
 * Shows the signed-in user's meet lists as swipeable tabs, one MyMeetFragment per list type, with
 * an optional status filter. init sends signed-out users to login and stops. Otherwise it binds
 * views and builds the pager, picking the start tab from the "type" extra. Each fragment reports
 * VIP status through meetListener, which reveals the status row and lazily creates the filter
 * popup when the meet VIP switch is on. Choosing a filter option reloads every fragment with the
 * chosen page size, the visible one first.
 */
package com.brivatix.forum.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import user.UserManager;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.MatchmakerActivity;
import com.brivatix.forum.fragment.my.MyMeetFragment;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.qfui.tablelayout.QFSlidingTabLayout;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.meet.popup.OnlineStatusPopup;

public class MyMeetActivity extends BaseActivity {

    public Toolbar toolbar;
    public QFSlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public TextView titleText;
    public LinearLayout statusLayout;
    public TextView statusText;
    public ImageView statusArrow;
    public OnlineStatusPopup filterPopup;
    public boolean isExpanded = false;
    public LinearLayout matchmaker_layout;
    public MeetPagerAdapter pagerAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_meet);
        setSlideBack();
        // Checked after setContentView but before bindViews, so for signed-out users no views or
        // pager are set up and the activity closes right after opening login.
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }
        bindViews();
        setupContent();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        tabLayout = (QFSlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        titleText = (TextView) findViewById(R.id.tv_toolbar_title);
        statusLayout = (LinearLayout) findViewById(R.id.ll_status_my_meet);
        statusText = (TextView) findViewById(R.id.tv_status_my_meet);
        statusArrow = (ImageView) findViewById(R.id.iv_status_my_meet);
        matchmaker_layout = (LinearLayout) findViewById(R.id.fl_matchmaker_meet);
        // Opens the matchmaker screen; this row and its click do not depend on the VIP switch.
        matchmaker_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MatchmakerActivity.class));
            }
        });
        // The row and its arrow both toggle the same popup.
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDropDown();
            }
        });
        statusArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDropDown();
            }
        });
    }

    private void setupContent() {
        setBaseBackToolbar(toolbar, "我的邂逅");
        setUniversalTitle(titleText);
        pagerAdapter = new MeetPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current tab alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager);
        if (getIntent() != null) {
            Intent intent = getIntent();
            String type = null;
            try {
                type = intent.getStringExtra("type");
            } catch (Exception e) {

            }
            // A missing or empty extra defaults to "2". The value maps to a pager index in adapter
            // order (types 2, 1, 0, then 3): "0" opens index 2, whose fragment has type 0, and "3"
            // opens index 3. Any other value, including the default, opens index 0, which holds
            // type 2.
            int currentId = Integer.valueOf(StringUtils.isEmpty(type) ? "2" : type);
            if (currentId == 0) {
                viewPager.setCurrentItem(2);
            } else if (currentId == 3) {
                viewPager.setCurrentItem(3);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Flips isExpanded and swaps the arrow icon. It expects filterPopup to have been built by
     * initPopup, which runs only after a fragment reports VIP status while the switch is on.
     */
    private void toggleDropDown() {
        if (isExpanded) {
            this.isExpanded = false;
            this.filterPopup.dismiss();
            this.statusArrow.setImageResource(R.mipmap.ic_forum_drop_down);
        } else {
            this.isExpanded = true;
            this.statusArrow.setImageResource(R.mipmap.ic_forum_drop_up);
            this.filterPopup.showAsDropDown(this.statusLayout);
        }

    }

    public final void initPopup() {
        // Created once; later calls reuse the popup and only reset its dismiss listener.
        if (this.filterPopup == null) {
            this.filterPopup = new OnlineStatusPopup(this.mContext, new Function2<String, Integer, Unit>() {
                @Override
                public Unit invoke(String title, Integer pageSize) {
                    MyMeetActivity.this.statusText.setText(title);
                    MyMeetActivity.this.filterPopup.dismiss();
                    ((MyMeetFragment) MyMeetActivity.this.pagerAdapter.fragments.get(MyMeetActivity.this.viewPager.getCurrentItem())).setPageSizeAndReload(pageSize);
                    // Reloads the remaining fragments with the same page size, skipping the
                    // current one already reloaded above, so all tabs share one filter.
                    for (int i = 0; i < MyMeetActivity.this.pagerAdapter.fragments.size(); i++) {
                        if (i != MyMeetActivity.this.viewPager.getCurrentItem()) {
                            ((MyMeetFragment) MyMeetActivity.this.pagerAdapter.fragments.get(i)).setPageSizeAndReload(pageSize);
                        }
                    }
                    return null;
                }
            });
        }
        // Restores the down arrow whenever the popup closes.
        this.filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                MyMeetActivity.this.statusArrow.setImageResource(R.mipmap.ic_forum_drop_down);
            }
        });

    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Declared as a field initializer, so it is non-null before setupContent creates the adapter
     * that hands it to each fragment.
     */
    public MyMeetFragment.VipStatusListener meetListener = new MyMeetFragment.VipStatusListener() {
        @Override
        public void onVipStatus(int vipStatus) {
            // The filter row shows only when the meet VIP switch is 1. Each report resets it to
            // the like-time label and option 3 before passing on the VIP status.
            if (BaseSettingUtils.getInstance().getMeetVipSwitch() == 1) {
                statusLayout.setVisibility(View.VISIBLE);
                initPopup();
                statusText.setText(getString(R.string.like_time));
                filterPopup.selectOption(3);
                filterPopup.setVip(vipStatus);
            } else {
                statusLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Builds a fixed fragment list up front, so getItem returns the same instances that the popup
     * callback casts and reloads.
     */
    public class MeetPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Always four titles, one per possible tab. When the VIP switch is off only three tabs
         * exist and the fourth title goes unused.
         */
        public String[] titles = new String[]{mContext.getString(R.string.like_each_other), mContext.getString(R.string.my_like), mContext.getString(R.string.like_me), mContext.getString(R.string.special_remind)};
        public ArrayList<Fragment> fragments = new ArrayList();

        public MeetPagerAdapter(FragmentManager fm) {
            super(fm);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            this.fragments.add(MyMeetFragment.newInstance(bundle, meetListener));

            bundle = new Bundle();
            bundle.putInt("type", 1);
            this.fragments.add(MyMeetFragment.newInstance(bundle, meetListener));

            bundle = new Bundle();
            bundle.putInt("type", 0);
            this.fragments.add(MyMeetFragment.newInstance(bundle, meetListener));
            // The fourth tab, type 3, exists only when the meet VIP switch is 1, so getCount is 3
            // or 4.
            if (BaseSettingUtils.getInstance().getMeetVipSwitch() == 1) {
                bundle = new Bundle();
                bundle.putInt("type", 3);
                this.fragments.add(MyMeetFragment.newInstance(bundle, meetListener));
            }

        }

        public Fragment getItem(int position) {
            // Positions map directly to list indexes, and any other position falls back to the
            // first fragment.
            switch (position) {
                case 0:
                    return (MyMeetFragment) this.fragments.get(0);
                case 1:
                    return (MyMeetFragment) this.fragments.get(1);
                case 2:
                    return (MyMeetFragment) this.fragments.get(2);
                case 3:
                    return (MyMeetFragment) this.fragments.get(3);
            }

            return (MyMeetFragment) this.fragments.get(0);
        }

        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }

        public int getCount() {
            return this.fragments.size();
        }

        /**
         * After the base class handles the page, the fragment is also removed through its own
         * FragmentManager in a separate committed transaction.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Fragment fragment = (Fragment) object;
            FragmentTransaction trans = fragment.getFragmentManager().beginTransaction();
            trans.remove(fragment);
            trans.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the base class's back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
