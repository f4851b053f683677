/*
 * Shows two tabbed pages of red packet fragments and an optional tip bar whose button opens a web
 * page. init sets the layout, binds the views with ButterKnife and then calls initView. initView
 * reads the "type" and "url" extras from the launching intent: a non-zero type opens the second
 * page, and a non-empty url shows the tip bar, whose button starts SystemWebviewActivity with that
 * url. The nested adapter supplies the two fragments, creating each one once and reusing it after
 * that.
 */
package com.brivatix.forum.activity.My;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.packet.RedPacketActivitiesFragment;
import com.brivatix.forum.fragment.packet.RedPacketShareFragment;
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.qfui.rlayout.RTextView;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;

import listener.NoDoubleClickListener;

public class RedPacketListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.tv_button)
    RTextView tv_button;
    public RedPacketPagerAdapter adapter;

    private void initView() {
        setBaseBackToolbar(toolbar, mContext.getResources().getString(R.string.red_packet_list));

        Intent intent;
        // Stays 0 when there is no intent or reading the extra throws, which leaves the first page
        // selected.
        int position = 0;
        if (getIntent() != null) {
            intent = getIntent();
            try {
                position = intent.getIntExtra("type", 0);
            } catch (Exception e) {

            }
        }
        adapter = new RedPacketPagerAdapter(getSupportFragmentManager());

        vpContent.setAdapter(adapter);
        // There are only two pages, so a limit of 2 keeps both attached when either one is shown.
        vpContent.setOffscreenPageLimit(2);
        tabLayout.setViewPager(vpContent);
        // Any non-zero type selects page 1. For example, type 1 and type 5 both open the second
        // tab.
        if (position != 0) {
            vpContent.setCurrentItem(1);
        }
        setUniversalTitle(tvTitle);
        intent = getIntent();
        String url = null;
        try {
            url = intent.getStringExtra("url");
        } catch (Exception e) {

        }
        // A null or empty url hides the tip bar, so its button gets no listener and is never
        // shown.
        if (StringUtils.isEmpty(url)) {
            rl_tip.setVisibility(View.GONE);
        } else {
            rl_tip.setVisibility(View.VISIBLE);
            // url is assigned twice, so it is not effectively final. The anonymous listener needs
            // this final copy to capture it.
            final String finalUrl = url;
            tv_button.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Bundle params = new Bundle();
                    params.putString("url", finalUrl);
                    Intent intent = new Intent(ActivityUtils.getContext(), SystemWebviewActivity.class);
                    intent.putExtras(params);
                    // The intent is built on the application context from ActivityUtils, and the
                    // activity its tracker reports as current is the one that starts it.
                    ActivityUtils.tracker.getCurrentActivity().startActivity(intent);
                }
            });
        }
    }

    /**
     * Sets only "url" and no "type", so the screen always opens on the first tab. The tip bar
     * shows whenever url is non-empty.
     */
    public static void naveToActivity(Context context, String url) {
        Intent intent = new Intent(context, RedPacketListActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle bundle) {
        // The order matters. The layout must be set before bind looks up views in the window, and
        // initView must run after bind because it uses every bound field.
        setContentView(R.layout.activity_red_packet_list);
        ButterKnife.bind(this);
        setSlideBack();
        initView();
    }

    @Override
    public void onBackPressed() {
        // Back press only finishes this activity.
        finish();

    }


    /**
     * Pager adapter for the two fixed tabs. It caches each fragment in a field, so getItem returns
     * the same instance on later calls for the same position.
     */
    public class RedPacketPagerAdapter extends FragmentStatePagerAdapter {
        public String[] titles = {"活动红包", "现金红包"};
        public RedPacketActivitiesFragment activitiesFragment;
        public RedPacketShareFragment shareFragment;

        public RedPacketPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at 2 to match the titles array and the two branches of getItem.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 gives the share fragment; any other position, including 0, gives the
            // activities fragment.
            if (position == 1) {
                if (shareFragment == null) {
                    shareFragment = RedPacketShareFragment.newInstance();
                }
                return shareFragment;
            } else {
                if (activitiesFragment == null) {
                    activitiesFragment = RedPacketActivitiesFragment.newInstance();
                }
                return activitiesFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0..1 throws ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // After the superclass has handled the page, the fragment is also removed through its
            // own fragment manager, in a separate transaction that is committed at once.
            FragmentManager manager = ((Fragment) object).getFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.remove((Fragment) object);
            trans.commit();
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            // Any exception from the superclass restore is caught and discarded, so a failed
            // restore does not escape this call.
            try {
                super.restoreState(state, loader);
            } catch (Exception e) {

            }
        }

    }
}
