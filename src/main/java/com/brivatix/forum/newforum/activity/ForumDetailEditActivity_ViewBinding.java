/*
 * Binds fields of ForumDetailEditActivity to views under a root view through ButterKnife's
 * Unbinder contract, and sends clicks on nine of those views to the activity's onViewClicked. The
 * constructor looks up each required view and casts it to the field's type. It keeps each
 * clickable view in a private field so that unbind can later detach its listener. unbind is meant
 * to run once after binding: it nulls the activity's fields and the listeners, and a second call
 * throws.
 */
package com.brivatix.forum.newforum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.newforum.widget.ChooseImagesWithDragRecycleView;
import com.brivatix.forum.newforum.widget.PostDetailBottomTextNav;
import com.brivatix.forum.newforum.widget.RichEditor;
import com.cyrofen.qfui.rlayout.RLinearLayout;

public class ForumDetailEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private ForumDetailEditActivity target;

  /**
   * Held only so that unbind can clear this view's click listener. The same holds for each View
   * field below.
   */
  private View view7f0a05c4;

  private View view7f0a0666;

  private View view7f0a10e2;

  private View view7f0a05d9;

  private View view7f0a05ad;

  private View view7f0a0686;

  private View view7f0a0616;

  private View view7f0a1073;

  private View view7f0a0c4c;

  /**
   * Binds against the activity's window decor view, so setContentView must already have run;
   * otherwise the required lookups fail.
   */
  @UiThread
  public ForumDetailEditActivity_ViewBinding(ForumDetailEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order. findRequiredView throws if source lacks the id, and castView
   * throws if the view is not of the named class. A layout change that drops or retypes a view
   * therefore fails here, at bind time.
   */
  @UiThread
  public ForumDetailEditActivity_ViewBinding(final ForumDetailEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it only appears in the exception
    // message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a05c4 = view;
    // The debouncing listener suppresses a repeat tap that arrives before its reset. All nine
    // listeners call the same onViewClicked, so the activity must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onViewClicked'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    view7f0a0666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no listener are not stored in a private field, because unbind has nothing to
    // detach from them.
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view7f0a10e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'"), R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // The layout must hold a RichEditor under this id; castView rejects any other class.
    target.mEditor = Utils.castView(Utils.findRequiredView(source, R.id.editor, "field 'mEditor'"), R.id.editor, "field 'mEditor'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.iv_biaoqing, "field 'ivBiaoqing' and method 'onViewClicked'");
    target.ivBiaoqing = Utils.castView(view, R.id.iv_biaoqing, "field 'ivBiaoqing'", ImageView.class);
    view7f0a05d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_at, "field 'ivAt' and method 'onViewClicked'");
    target.ivAt = Utils.castView(view, R.id.iv_at, "field 'ivAt'", ImageView.class);
    view7f0a05ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huati, "field 'ivHuati' and method 'onViewClicked'");
    target.ivHuati = Utils.castView(view, R.id.iv_huati, "field 'ivHuati'", ImageView.class);
    view7f0a0686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dashang_tip, "field 'ivDashangTip' and method 'onViewClicked'");
    target.ivDashangTip = Utils.castView(view, R.id.iv_dashang_tip, "field 'ivDashangTip'", ImageView.class);
    view7f0a0616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dashang_permission, "field 'tvDashangPermission' and method 'onViewClicked'");
    target.tvDashangPermission = Utils.castView(view, R.id.tv_dashang_permission, "field 'tvDashangPermission'", TextView.class);
    view7f0a1073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_go_to_dashang, "field 'rlGoToDashang' and method 'onViewClicked'");
    target.rlGoToDashang = Utils.castView(view, R.id.rl_go_to_dashang, "field 'rlGoToDashang'", RLinearLayout.class);
    view7f0a0c4c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.choosePic = Utils.castView(Utils.findRequiredView(source, R.id.choose_pic, "field 'choosePic'"), R.id.choose_pic, "field 'choosePic'", ChooseImagesWithDragRecycleView.class);
    target.llBottomNav = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_nav, "field 'llBottomNav'"), R.id.ll_bottom_nav, "field 'llBottomNav'", PostDetailBottomTextNav.class);
  }

  /**
   * Clears the activity's references first, then detaches each stored listener. After this the
   * binding is spent.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForumDetailEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the other steps, so a later call hits the check above even if
    // something below throws.
    this.target = null;

    target.ivBack = null;
    target.ivGo = null;
    target.tvTitle = null;
    target.tvFinish = null;
    target.rlTitleBar = null;
    target.mEditor = null;
    target.ivBiaoqing = null;
    target.ivAt = null;
    target.ivHuati = null;
    target.ivDashangTip = null;
    target.tvDashangPermission = null;
    target.rlGoToDashang = null;
    target.choosePic = null;
    target.llBottomNav = null;

    // Removing a listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable through it.
    view7f0a05c4.setOnClickListener(null);
    view7f0a05c4 = null;
    view7f0a0666.setOnClickListener(null);
    view7f0a0666 = null;
    view7f0a10e2.setOnClickListener(null);
    view7f0a10e2 = null;
    view7f0a05d9.setOnClickListener(null);
    view7f0a05d9 = null;
    view7f0a05ad.setOnClickListener(null);
    view7f0a05ad = null;
    view7f0a0686.setOnClickListener(null);
    view7f0a0686 = null;
    view7f0a0616.setOnClickListener(null);
    view7f0a0616 = null;
    view7f0a1073.setOnClickListener(null);
    view7f0a1073 = null;
    view7f0a0c4c.setOnClickListener(null);
    view7f0a0c4c = null;
  }
}
