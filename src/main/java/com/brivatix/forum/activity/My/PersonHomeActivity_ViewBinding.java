/*
 * Binds the person-home screen's views to fields of PersonHomeActivity and forwards taps on six of
 * them to the activity's onClick. These include a scrollable header, a tab strip with a view pager
 * and several custom widget classes. Binding runs once, in the constructor, on the UI thread,
 * against an inflated layout. Unbind clears the activity fields, removes the six listeners and may
 * be called only once. Listener views are stored apart from the activity fields, so the finish
 * view, which the activity does not hold, can still be detached.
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
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.cyrofen.base.wedgit.myscrolllayout.ScrollableLayout;
import com.cyrofen.qfui.rlayout.RImageView;
import com.cyrofen.qfui.tablelayout.QFSlidingTabLayout;

/**
 * Non-null while the bindings are live; unbind sets it to null.
 */
public class PersonHomeActivity_ViewBinding implements Unbinder {
  public PersonHomeActivity target;

  /**
   * The six listener views are kept so unbind can remove their listeners; viewFinish is the only
   * one with no matching activity field.
   */
  public View viewShare;

  public View viewFollow;

  public View viewSayhi;

  public View viewGift;

  public View viewActive;

  public View viewFinish;

  @UiThread
  public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
    this.target = target;

    View view;
    target.rv_header = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_header'", RecyclerView.class);
    target.scrollableLayout = Utils.castView(Utils.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'"), R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.mPagerSlidingTabStrip = Utils.castView(Utils.findRequiredView(source, R.id.tabs, "field 'mPagerSlidingTabStrip'"), R.id.tabs, "field 'mPagerSlidingTabStrip'", QFSlidingTabLayout.class);
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.rl_title = Utils.castView(Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'", LinearLayout.class);
    // topSpace and divider_bottom are taken as plain View, so no cast is needed.
    target.topSpace = Utils.findRequiredView(source, R.id.space_company, "field 'topSpace'");
    target.cl_root = Utils.castView(Utils.findRequiredView(source, R.id.cl_root, "field 'cl_root'"), R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
    target.divider_bottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'divider_bottom'");
    // Found once, then reused for the field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
    target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    viewShare = view;
    // Every debounced listener calls the single onClick, which receives the tapped view and must
    // tell the six sources apart. A repeat tap that arrives before the main thread has handled the
    // previous one is dropped.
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
    target.ivTopAvatar = Utils.castView(Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivTopAvatar'"), R.id.iv_avatar, "field 'ivTopAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_care_top, "field 'btTopFollow' and method 'onClick'");
    target.btTopFollow = Utils.castView(view, R.id.bt_care_top, "field 'btTopFollow'", VariableStateButton.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title_username = Utils.castView(Utils.findRequiredView(source, R.id.tv_title_username, "field 'tv_title_username'"), R.id.tv_title_username, "field 'tv_title_username'", TextView.class);
    target.tv_title_bakname = Utils.castView(Utils.findRequiredView(source, R.id.tv_title_bakname, "field 'tv_title_bakname'"), R.id.tv_title_bakname, "field 'tv_title_bakname'", TextView.class);
    target.flShopContainer = Utils.castView(Utils.findRequiredView(source, R.id.fl_shop_container, "field 'flShopContainer'"), R.id.fl_shop_container, "field 'flShopContainer'", FrameLayout.class);
    target.activeView = Utils.castView(Utils.findRequiredView(source, R.id.view_active_company, "field 'activeView'"), R.id.view_active_company, "field 'activeView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sayhi_company, "field 'ivSayhi' and method 'onClick'");
    target.ivSayhi = Utils.castView(view, R.id.iv_sayhi_company, "field 'ivSayhi'", RImageView.class);
    viewSayhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift_company, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift_company, "field 'ivGift'", RImageView.class);
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_active_company, "field 'ivActive' and method 'onClick'");
    target.ivActive = Utils.castView(view, R.id.iv_active_company, "field 'ivActive'", RImageView.class);
    viewActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_finish binds only its click handler, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    viewFinish = view;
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
    // Nulling target before clearing makes a second unbind throw IllegalStateException.
    PersonHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbind, such as a
    // late callback, must not touch them.
    target.rv_header = null;
    target.scrollableLayout = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.rl_title = null;
    target.topSpace = null;
    target.cl_root = null;
    target.divider_bottom = null;
    target.rl_share = null;
    target.ll_blacklist = null;
    target.iv_black_msg = null;
    target.tv_black_msg = null;
    target.icon_arrow_left = null;
    target.icon_more = null;
    target.ivTopAvatar = null;
    target.btTopFollow = null;
    target.tv_title_username = null;
    target.tv_title_bakname = null;
    target.flShopContainer = null;
    target.activeView = null;
    target.ivSayhi = null;
    target.ivGift = null;
    target.ivActive = null;

    // Removing each listener breaks the link from the view to the activity through the target
    // captured by the anonymous class.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewSayhi.setOnClickListener(null);
    viewSayhi = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewActive.setOnClickListener(null);
    viewActive = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
