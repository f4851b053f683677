/*
 * Shows authentication application lists in a tabbed ViewPager, choosing its pages from a numeric
 * type and a permission string. init first reads both from a view-intent URI's query. Only if that
 * gave no type does it fall back to intent extras. A user who is not logged in is sent to
 * LoginActivity and this screen closes. Types 0 and 3 show one application-list page with the tab
 * strip hidden. Any other type shows two pages, an application list and an authenticated list.
 */
package com.brivatix.forum.activity.My;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import user.UserManager;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.fragment.my.AuthApplyListFragment;
import com.brivatix.forum.fragment.my.AuthenticatedFragment;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.cyrofen.base.base.BaseActivity;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;

public class AuthApplyListActivity extends BaseActivity {

    public static final String AUTH_TYPE = "auth_type";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.pai_participate_title)
    TextView pai_participate_title;
    @BindView(R.id.divider_tab)
    View divider_tab;

    /**
     * Its length sets the page count; init replaces it with a single title for types 0 and 3.
     */
    public String[] titles = new String[]{"认证申请列表", "已认证列表"};
    /**
     * -1 means no type has been read yet; that triggers the fallback to intent extras.
     */
    public int type = -1;
    public String permission;

    @Override
    public void setAppTheme() {

    }

    /**
     * 返回
     */
    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth_apply_list);
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    String typeStr = uri.getQueryParameter("type");
                    // Example: "?type=3&permission=p" gives type 3 and permission "p". A
                    // non-numeric type throws into the empty catch before permission is read,
                    // leaving type at -1.
                    type = StringUtils.isEmpty(typeStr) ? -1 : Integer.valueOf(typeStr);
                    permission = uri.getQueryParameter("permission");
                }
            } catch (Exception e) {
            }
        }
        // The login check comes after URI parsing but before binding views; the return skips all
        // view setup for the closing screen.
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }
        setSlideBack();
        // Fields like toolbar are null until this bind, so it must precede every view access
        // below.
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0,0);
        if (getIntent() != null) {
            // Extras apply only when the URI gave no type. In that case a permission read from the
            // URI is replaced by the extra, or by null if the extra is absent.
            if (type == -1) {
                // Used when the intent carries no TYPE extra.
                int defaultType = 1;
                try {
                    defaultType = getIntent().getIntExtra("TYPE", 1);
                } catch (Exception e) {
                }
                type = defaultType;
                String extraPermission = null;
                try {
                    extraPermission = getIntent().getStringExtra("permission");
                } catch (Exception e) {
                }
                permission = extraPermission;
            }
        }
        // Types 0 and 3 shrink titles to one entry, which makes the adapter build a single page.
        // Any other value, such as 1 or an unknown one, keeps both tabs.
        if (type == 0) {
            pai_participate_title.setText("全部用户组");
            titles = new String[]{"认证申请列表"};
            tabLayout.setVisibility(View.GONE);
            divider_tab.setVisibility(View.GONE);
        }else if (type==3){
            pai_participate_title.setText("企业认证中心");
            titles = new String[]{"认证申请列表"};
            tabLayout.setVisibility(View.GONE);
            divider_tab.setVisibility(View.GONE);
        } else {
            pai_participate_title.setText("个人认证中心");
        }
        // Created only after titles, type and permission are final, because its constructor reads
        // all three.
        AuthPagerAdapter pagerAdapter = new AuthPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewpager);
        setUniversalTitle(pai_participate_title);
    }


    public class AuthPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments = new ArrayList<>();

        public AuthPagerAdapter(FragmentManager fm) {
            super(fm);
            // getCount reads titles, so more than one title means the two-page layout: page 0 is
            // the application list with argument 1, and page 1 is the authenticated list with
            // argument 2.
            if (getCount()>1){
                fragments.add(AuthApplyListFragment.newInstance(1,permission));
                fragments.add(AuthenticatedFragment.newInstance(2));
            }else{
                // Reached only for types 0 and 3, since only they shorten titles; type 0 passes 0
                // and type 3 passes 3.
                if (type==0){
                    fragments.add(AuthApplyListFragment.newInstance(0,permission));
                }else{
                    fragments.add(AuthApplyListFragment.newInstance(3,permission));
                }

            }

        }

        @Override
        public Fragment getItem(int i) {
            // Positions stay within fragments because both its size and getCount come from titles.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


    @Override
    public void onBackPressed() {
        // Finishes directly, so back never goes through the base class's handling.
        finish();
    }
}
