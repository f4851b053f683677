/*
 * Connects seventeen views from a ForumPlateFragment layout to fields of that fragment and later
 * clears them. The constructor looks up each id in the source view and casts it to the field's
 * type. unbind sets the same seventeen fields back to null, so the fragment stops holding its
 * views, and it may be called only once per binding.
 */
package com.brivatix.forum.fragment.forum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.AlphaMaskLayout;
import com.brivatix.forum.wedgit.NoHScrollFixedViewPager;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.brivatix.forum.wedgit.QFSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;
import com.cyrofen.base.wedgit.doubleclick.DoubleTapRelativeLayout;

public class ForumPlateFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks a binding that has already
     * been cleared.
     */
    public ForumPlateFragment target;

    @UiThread
    public ForumPlateFragment_ViewBinding(ForumPlateFragment target, View source) {
        this.target = target;

        // tv_forum_name uses the one-step lookup and cast. The other fields use findRequiredView
        // followed by castView, passing the same field name for the missing-view error and for the
        // wrong-type error.
        target.tv_forum_name = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tv_forum_name'", TextView.class);
        // Each description string names the field, which differs from the id for three fields:
        // imvSearch uses imv_search, flAd uses fl_ad, and barLayout uses appBar.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.imvSearch = Utils.castView(Utils.findRequiredView(source, R.id.imv_search, "field 'imvSearch'"), R.id.imv_search, "field 'imvSearch'", ImageView.class);
        target.imv_filter = Utils.castView(Utils.findRequiredView(source, R.id.imv_filter, "field 'imv_filter'"), R.id.imv_filter, "field 'imv_filter'", ImageView.class);
        target.rl_toolbar = Utils.castView(Utils.findRequiredView(source, R.id.rl_toolbar, "field 'rl_toolbar'"), R.id.rl_toolbar, "field 'rl_toolbar'", DoubleTapRelativeLayout.class);
        target.iv_publish = Utils.castView(Utils.findRequiredView(source, R.id.iv_publish, "field 'iv_publish'"), R.id.iv_publish, "field 'iv_publish'", FloatingActionButton.class);
        target.aml_layout = Utils.castView(Utils.findRequiredView(source, R.id.aml_layout, "field 'aml_layout'"), R.id.aml_layout, "field 'aml_layout'", AlphaMaskLayout.class);
        target.iv_forward = Utils.castView(Utils.findRequiredView(source, R.id.iv_forward, "field 'iv_forward'"), R.id.iv_forward, "field 'iv_forward'", ImageView.class);
        target.rv_content = Utils.castView(Utils.findRequiredView(source, R.id.rv_content, "field 'rv_content'"), R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
        target.viewpager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'", NoHScrollFixedViewPager.class);
        target.srf_refresh = Utils.castView(Utils.findRequiredView(source, R.id.srf_refresh, "field 'srf_refresh'"), R.id.srf_refresh, "field 'srf_refresh'", QFSwipeRefreshLayout.class);
        target.icon_share = Utils.castView(Utils.findRequiredView(source, R.id.icon_share, "field 'icon_share'"), R.id.icon_share, "field 'icon_share'", LinearLayout.class);
        target.flAd = Utils.castView(Utils.findRequiredView(source, R.id.fl_ad, "field 'flAd'"), R.id.fl_ad, "field 'flAd'", FrameLayout.class);
        target.barLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBar, "field 'barLayout'"), R.id.appBar, "field 'barLayout'", AppBarLayout.class);
        target.mainTabBar = Utils.castView(Utils.findRequiredView(source, R.id.mainTabBar, "field 'mainTabBar'"), R.id.mainTabBar, "field 'mainTabBar'", MainTabBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumPlateFragment target = this.target;
        // A second call throws, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set. A field added to the constructor must also be
        // cleared here, or the fragment keeps that view after unbind.
        target.tv_forum_name = null;
        target.toolbar = null;
        target.rl_finish = null;
        target.imvSearch = null;
        target.imv_filter = null;
        target.rl_toolbar = null;
        target.iv_publish = null;
        target.aml_layout = null;
        target.iv_forward = null;
        target.rv_content = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.srf_refresh = null;
        target.icon_share = null;
        target.flAd = null;
        target.barLayout = null;
        target.mainTabBar = null;
    }
}
