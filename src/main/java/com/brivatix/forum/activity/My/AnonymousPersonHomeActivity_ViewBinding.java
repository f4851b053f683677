/*
 * Binds AnonymousPersonHomeActivity's layout views into its fields through ButterKnife's Utils,
 * and routes clicks on the share and finish rows to the activity's onClick. Every lookup is
 * required: a missing id or wrong view type throws during binding, and the quoted text names the
 * field or method in that error. unbind nulls each bound field, detaches both click listeners and
 * clears the target, so a second call fails.
 */
package com.brivatix.forum.activity.My;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.cyrofen.base.wedgit.myscrolllayout.ScrollableLayout;

public class AnonymousPersonHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which also marks the bindings as cleared.
   */
  public AnonymousPersonHomeActivity target;

  /**
   * Held only so unbind can detach the click listener from the share row.
   */
  public View viewRlShare;

  /**
   * Held only so unbind can detach the click listener from the finish row, which has no field on
   * the activity.
   */
  public View viewRlFinish;

  @UiThread
  public AnonymousPersonHomeActivity_ViewBinding(AnonymousPersonHomeActivity target) {
    // Searches the whole window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnonymousPersonHomeActivity_ViewBinding(final AnonymousPersonHomeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the find and the type check in one call; the lines below do the
    // same in two steps.
    target.rv_header = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_header'", RecyclerView.class);
    target.scrollableLayout = Utils.castView(Utils.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'"), R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.mPagerSlidingTabStrip = Utils.castView(Utils.findRequiredView(source, R.id.tabs, "field 'mPagerSlidingTabStrip'"), R.id.tabs, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.rl_title = Utils.castView(Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'", LinearLayout.class);
    // Kept as a plain View, so no type check applies to this id.
    target.topSpace = Utils.findRequiredView(source, R.id.space_company, "field 'topSpace'");
    target.ll_sayhi = Utils.castView(Utils.findRequiredView(source, R.id.view_active_company, "field 'll_sayhi'"), R.id.view_active_company, "field 'll_sayhi'", LinearLayout.class);
    target.cl_root = Utils.castView(Utils.findRequiredView(source, R.id.cl_root, "field 'cl_root'"), R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
    target.divider_bottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'divider_bottom'");
    // The description names both a field and a method because this single view fills rl_share and
    // also gets the onClick handler.
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
    target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    viewRlShare = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_blacklist = Utils.castView(Utils.findRequiredView(source, R.id.ll_blacklist, "field 'll_blacklist'"), R.id.ll_blacklist, "field 'll_blacklist'", LinearLayout.class);
    target.iv_black_msg = Utils.castView(Utils.findRequiredView(source, R.id.iv_black_msg, "field 'iv_black_msg'"), R.id.iv_black_msg, "field 'iv_black_msg'", ImageView.class);
    target.tv_black_msg = Utils.castView(Utils.findRequiredView(source, R.id.tv_black_msg, "field 'tv_black_msg'"), R.id.tv_black_msg, "field 'tv_black_msg'", TextView.class);
    target.icon_arrow_left = Utils.castView(Utils.findRequiredView(source, R.id.icon_arrow_left, "field 'icon_arrow_left'"), R.id.icon_arrow_left, "field 'icon_arrow_left'", ImageView.class);
    target.icon_more = Utils.castView(Utils.findRequiredView(source, R.id.icon_more, "field 'icon_more'"), R.id.icon_more, "field 'icon_more'", ImageView.class);
    target.tv_title_username = Utils.castView(Utils.findRequiredView(source, R.id.tv_title_username, "field 'tv_title_username'"), R.id.tv_title_username, "field 'tv_title_username'", TextView.class);
    target.tv_title_bakname = Utils.castView(Utils.findRequiredView(source, R.id.tv_title_bakname, "field 'tv_title_bakname'"), R.id.tv_title_bakname, "field 'tv_title_bakname'", TextView.class);
    target.flShopContainer = Utils.castView(Utils.findRequiredView(source, R.id.fl_shop_container, "field 'flShopContainer'"), R.id.fl_shop_container, "field 'flShopContainer'", FrameLayout.class);
    // This view is only wired for clicks; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    viewRlFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnonymousPersonHomeActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_header = null;
    target.scrollableLayout = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.rl_title = null;
    target.topSpace = null;
    target.ll_sayhi = null;
    target.cl_root = null;
    target.divider_bottom = null;
    target.rl_share = null;
    target.ll_blacklist = null;
    target.iv_black_msg = null;
    target.tv_black_msg = null;
    target.icon_arrow_left = null;
    target.icon_more = null;
    target.tv_title_username = null;
    target.tv_title_bakname = null;
    target.flShopContainer = null;

    // These views are held separately from the activity's fields, so they are still reachable
    // after the fields above are nulled.
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
  }
}
