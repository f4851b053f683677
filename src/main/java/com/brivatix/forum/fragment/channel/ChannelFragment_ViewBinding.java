/*
 * Binds the views of a ChannelFragment's layout to its fields and clears them again, following
 * ButterKnife's Unbinder contract. The constructor looks up each id in the given root view and
 * casts it to the field's type. unbind nulls every field and the stored target, so it works only
 * once per binding.
 */
package com.brivatix.forum.fragment.channel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.NoHScrollFixedViewPager;
import com.qfui.titlebar.TitleBar;
import com.cyrofen.base.wedgit.AspectRatioImageView;
import com.cyrofen.base.wedgit.CustomRecyclerView;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;
import com.cyrofen.qfui.tablelayout.QFSlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding already released.
   */
  public ChannelFragment target;

  @UiThread
  public ChannelFragment_ViewBinding(ChannelFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw IllegalStateException naming the field when the id is
    // missing from source, so a layout lacking any of these views fails at bind time rather than
    // later.
    target.mainTabBar = Utils.findRequiredViewAsType(source, R.id.mainTabBar, "field 'mainTabBar'", MainTabBar.class);
    // castView checks the found view against the field's type and names the field in the exception
    // when they don't match.
    target.titlebar = Utils.castView(Utils.findRequiredView(source, R.id.titlebar, "field 'titlebar'"), R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.llContent = Utils.castView(Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvContent = Utils.castView(Utils.findRequiredView(source, R.id.rv_content, "field 'rvContent'"), R.id.rv_content, "field 'rvContent'", CustomRecyclerView.class);
    target.rlChannelTabs = Utils.castView(Utils.findRequiredView(source, R.id.rl_channel_tabs, "field 'rlChannelTabs'"), R.id.rl_channel_tabs, "field 'rlChannelTabs'", RelativeLayout.class);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", QFSlidingTabLayout.class);
    target.rlCrossButton = Utils.castView(Utils.findRequiredView(source, R.id.rl_cross_button, "field 'rlCrossButton'"), R.id.rl_cross_button, "field 'rlCrossButton'", RelativeLayout.class);
    target.rlShadowTabRight = Utils.castView(Utils.findRequiredView(source, R.id.rl_tab_right, "field 'rlShadowTabRight'"), R.id.rl_tab_right, "field 'rlShadowTabRight'", FrameLayout.class);
    target.ivPop = Utils.castView(Utils.findRequiredView(source, R.id.iv_pop, "field 'ivPop'"), R.id.iv_pop, "field 'ivPop'", ImageView.class);
    target.ivPopFashion = Utils.castView(Utils.findRequiredView(source, R.id.iv_pop_fashion, "field 'ivPopFashion'"), R.id.iv_pop_fashion, "field 'ivPopFashion'", ImageView.class);
    target.ivPopFresh = Utils.castView(Utils.findRequiredView(source, R.id.iv_pop_fresh, "field 'ivPopFresh'"), R.id.iv_pop_fresh, "field 'ivPopFresh'", ImageView.class);
    target.viewpager = Utils.castView(Utils.findRequiredView(source, R.id.vp_channel, "field 'viewpager'"), R.id.vp_channel, "field 'viewpager'", NoHScrollFixedViewPager.class);
    // dividerTitle is a plain View, so no cast is needed.
    target.dividerTitle = Utils.findRequiredView(source, R.id.divider_title, "field 'dividerTitle'");
    target.imvThemeBg = Utils.castView(Utils.findRequiredView(source, R.id.imv_theme_bg, "field 'imvThemeBg'"), R.id.imv_theme_bg, "field 'imvThemeBg'", AspectRatioImageView.class);
    target.srfRefresh = Utils.castView(Utils.findRequiredView(source, R.id.srf_refresh, "field 'srfRefresh'"), R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelFragment target = this.target;
    // A second unbind throws, because the first already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding these views after unbinding.
    target.mainTabBar = null;
    target.titlebar = null;
    target.llContent = null;
    target.rvContent = null;
    target.rlChannelTabs = null;
    target.tabLayout = null;
    target.rlCrossButton = null;
    target.rlShadowTabRight = null;
    target.ivPop = null;
    target.ivPopFashion = null;
    target.ivPopFresh = null;
    target.viewpager = null;
    target.dividerTitle = null;
    target.imvThemeBg = null;
    target.srfRefresh = null;
  }
}
