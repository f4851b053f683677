/*
 * Finds the views of a NewForumPublishActivity layout under a root view, fills seventeen of the
 * activity's fields with them, and attaches click listeners that call its onViewClicked to
 * thirteen views. Twelve of the clicked views also become activity fields; tv_cancel is bound for
 * clicks only. The constructor does all of this in one pass in layout-id order. unbind clears the
 * activity's fields first and then removes each listener through the view references stored here.
 * unbind works once per binding.
 */
package com.brivatix.forum.newforum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.newforum.widget.ExpressionView;

public class NewForumPublishActivity_ViewBinding implements Unbinder {
  private NewForumPublishActivity target;

  /**
   * This field and the twelve below it store each clicked view so unbind can remove its listener.
   * Without them, the view behind tv_cancel could not be reached at all, since the activity has no
   * field for it.
   */
  private View publishForumTitleView;

  private View tvForumPreviewView;

  private View tvChooseAddressView;

  private View tvChooseWatchLimitView;

  private View ivEmojeView;

  private View ivAtView;

  private View ivDeleteAddressView;

  private View ivHuatiView;

  private View ivFengmianView;

  private View ivZaiyaoView;

  private View ivYingyueView;

  private View ivDashangView;

  private View tvCancelView;

  @UiThread
  public NewForumPublishActivity_ViewBinding(NewForumPublishActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the first lookup, publish_forum_title, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewForumPublishActivity_ViewBinding(final NewForumPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing.
    // castView on the next line throws if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.publish_forum_title, "field 'publishForumTitle' and method 'onViewClicked'");
    target.publishForumTitle = Utils.castView(view, R.id.publish_forum_title, "field 'publishForumTitle'", TextView.class);
    publishForumTitleView = view;
    // After one click, every debounced listener ignores clicks until the main thread runs the
    // queued re-enable step, so a fast double tap on a toolbar icon calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field name here matches the id spelling, unlike the camel-case names used for most other
    // fields. The saved reference goes to tvForumPreviewView.
    view = Utils.findRequiredView(source, R.id.tv_forum_preview, "field 'tv_forum_preview' and method 'onViewClicked'");
    target.tv_forum_preview = Utils.castView(view, R.id.tv_forum_preview, "field 'tv_forum_preview'", TextView.class);
    tvForumPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each clickable view follows the same four steps: find, cast into the activity field, save
    // the reference for unbind, and attach a listener that forwards the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_choose_address, "field 'tv_choose_address' and method 'onViewClicked'");
    target.tv_choose_address = Utils.castView(view, R.id.tv_choose_address, "field 'tv_choose_address'", TextView.class);
    tvChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_watch_limit, "field 'tv_choose_watch_limit' and method 'onViewClicked'");
    target.tv_choose_watch_limit = Utils.castView(view, R.id.tv_choose_watch_limit, "field 'tv_choose_watch_limit'", TextView.class);
    tvChooseWatchLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rlTitleBar and recyclerView get no listener, so no reference to them is kept beyond the
    // activity's own fields.
    target.rlTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'"), R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // Looked up by the recyclerView id, which matches the field name here.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_emoje, "field 'ivEmoje' and method 'onViewClicked'");
    target.ivEmoje = Utils.castView(view, R.id.iv_emoje, "field 'ivEmoje'", ImageView.class);
    ivEmojeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_at, "field 'ivAt' and method 'onViewClicked'");
    target.ivAt = Utils.castView(view, R.id.iv_at, "field 'ivAt'", ImageView.class);
    ivAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // iv_delete_address also forwards to onViewClicked, so the handler has to tell it apart from
    // the address chooser view by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_delete_address, "field 'iv_delete_address' and method 'onViewClicked'");
    target.iv_delete_address = Utils.castView(view, R.id.iv_delete_address, "field 'iv_delete_address'", ImageView.class);
    ivDeleteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // expression_view must be an ExpressionView in the layout, or castView throws.
    target.expression_view = Utils.castView(Utils.findRequiredView(source, R.id.expression_view, "field 'expression_view'"), R.id.expression_view, "field 'expression_view'", ExpressionView.class);
    view = Utils.findRequiredView(source, R.id.iv_huati, "field 'ivHuati' and method 'onViewClicked'");
    target.ivHuati = Utils.castView(view, R.id.iv_huati, "field 'ivHuati'", ImageView.class);
    ivHuatiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fengmian, "field 'ivFengmian' and method 'onViewClicked'");
    target.ivFengmian = Utils.castView(view, R.id.iv_fengmian, "field 'ivFengmian'", ImageView.class);
    ivFengmianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zaiyao, "field 'ivZaiyao' and method 'onViewClicked'");
    target.ivZaiyao = Utils.castView(view, R.id.iv_zaiyao, "field 'ivZaiyao'", ImageView.class);
    ivZaiyaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yingyue, "field 'ivYingyue' and method 'onViewClicked'");
    target.ivYingyue = Utils.castView(view, R.id.iv_yingyue, "field 'ivYingyue'", ImageView.class);
    ivYingyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dashang, "field 'ivDashang' and method 'onViewClicked'");
    target.ivDashang = Utils.castView(view, R.id.iv_dashang, "field 'ivDashang'", ImageView.class);
    ivDashangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // llBottom and activityPublish are field-only bindings with nothing to detach later.
    target.llBottom = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.activityPublish = Utils.castView(Utils.findRequiredView(source, R.id.activity_publish, "field 'activityPublish'"), R.id.activity_publish, "field 'activityPublish'", RelativeLayout.class);
    // tv_cancel is looked up with a method-only description because no activity field receives it.
    // A missing tv_cancel throws here, after all seventeen fields and twelve listeners are already
    // in place.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // This is the only reference to the cancel view, so unbind depends on it to detach the
    // listener.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewForumPublishActivity target = this.target;
    // A repeat call fails here, before any field or listener is touched, because the first call
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views with activity fields are nulled here. tv_cancel is handled solely through
    // tvCancelView below.
    target.publishForumTitle = null;
    target.tv_forum_preview = null;
    target.tv_choose_address = null;
    target.tv_choose_watch_limit = null;
    target.rlTitleBar = null;
    target.recyclerView = null;
    target.ivEmoje = null;
    target.ivAt = null;
    target.iv_delete_address = null;
    target.expression_view = null;
    target.ivHuati = null;
    target.ivFengmian = null;
    target.ivZaiyao = null;
    target.ivYingyue = null;
    target.ivDashang = null;
    target.llBottom = null;
    target.activityPublish = null;

    // Detaching each listener releases the activity reference captured by the anonymous listener.
    // The view fields are then nulled so this binding keeps no views alive.
    publishForumTitleView.setOnClickListener(null);
    publishForumTitleView = null;
    tvForumPreviewView.setOnClickListener(null);
    tvForumPreviewView = null;
    tvChooseAddressView.setOnClickListener(null);
    tvChooseAddressView = null;
    tvChooseWatchLimitView.setOnClickListener(null);
    tvChooseWatchLimitView = null;
    ivEmojeView.setOnClickListener(null);
    ivEmojeView = null;
    ivAtView.setOnClickListener(null);
    ivAtView = null;
    ivDeleteAddressView.setOnClickListener(null);
    ivDeleteAddressView = null;
    ivHuatiView.setOnClickListener(null);
    ivHuatiView = null;
    ivFengmianView.setOnClickListener(null);
    ivFengmianView = null;
    ivZaiyaoView.setOnClickListener(null);
    ivZaiyaoView = null;
    ivYingyueView.setOnClickListener(null);
    ivYingyueView = null;
    ivDashangView.setOnClickListener(null);
    ivDashangView = null;
    // Last to be bound and last to be released, so a change to the cancel binding only touches the
    // end of both methods.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
