/*
 * Connects each view field of DangZhiBuFragment to the view with the matching id under a root
 * view. Binding fails immediately if a required view is absent or has the wrong type, and unbind
 * clears the same fields once.
 */
package com.brivatix.forum.fragment.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.brivatix.forum.wedgit.QFSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.cyrofen.base.wedgit.CustomRecyclerView;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;

public class DangZhiBuFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null marks the bindings as cleared.
   */
  public DangZhiBuFragment target;

  @UiThread
  public DangZhiBuFragment_ViewBinding(DangZhiBuFragment target, View source) {
    this.target = target;

    // The ButterKnife lookup throws when the id is not found under source, and castView throws
    // when the view is not of the field's type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.appBar = Utils.castView(Utils.findRequiredView(source, R.id.appBar, "field 'appBar'"), R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.viewpager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.srfRefresh = Utils.castView(Utils.findRequiredView(source, R.id.srf_refresh, "field 'srfRefresh'"), R.id.srf_refresh, "field 'srfRefresh'", QFSwipeRefreshLayout.class);
    target.heardRecycleview = Utils.castView(Utils.findRequiredView(source, R.id.heard_recycleview, "field 'heardRecycleview'"), R.id.heard_recycleview, "field 'heardRecycleview'", CustomRecyclerView.class);
    target.nestEmpty = Utils.castView(Utils.findRequiredView(source, R.id.nest_empty, "field 'nestEmpty'"), R.id.nest_empty, "field 'nestEmpty'", NestedScrollView.class);
    target.ll_topbar = Utils.castView(Utils.findRequiredView(source, R.id.ll_topbar, "field 'll_topbar'"), R.id.ll_topbar, "field 'll_topbar'", LinearLayout.class);
    // The field is a plain View, so no cast is needed.
    target.view_bar = Utils.findRequiredView(source, R.id.view_bar, "field 'view_bar'");
    target.rl_back = Utils.castView(Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back'"), R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rlTabBar = Utils.castView(Utils.findRequiredView(source, R.id.rl_tab_bar, "field 'rlTabBar'"), R.id.rl_tab_bar, "field 'rlTabBar'", RelativeLayout.class);
    target.mainTabBar = Utils.castView(Utils.findRequiredView(source, R.id.mainTabBar, "field 'mainTabBar'"), R.id.mainTabBar, "field 'mainTabBar'", MainTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DangZhiBuFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the fragment holds no references to the old
    // views.
    target.tabLayout = null;
    target.appBar = null;
    target.viewpager = null;
    target.srfRefresh = null;
    target.heardRecycleview = null;
    target.nestEmpty = null;
    target.ll_topbar = null;
    target.view_bar = null;
    target.rl_back = null;
    target.rlTabBar = null;
    target.mainTabBar = null;
  }
}
