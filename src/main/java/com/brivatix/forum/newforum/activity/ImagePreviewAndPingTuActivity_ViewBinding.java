/*
 * Looks up eight views by id under a root view, stores them in fields of an
 * ImagePreviewAndPingTuActivity, and sends clicks on four of them to that activity's
 * onViewClicked. The constructor does every lookup and attaches every listener in one pass. unbind
 * undoes this by nulling the activity's fields and then detaching the listeners through view
 * references this object keeps for that purpose. A binding can be unbound only once.
 */
package com.brivatix.forum.newforum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.newforum.widget.PingTuWidget;
import com.brivatix.forum.wedgit.MultiTouchViewPager;
import com.cyrofen.qfui.rlayout.RTextView;

public class ImagePreviewAndPingTuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ImagePreviewAndPingTuActivity target;

  /**
   * Kept apart from target.tvCancel so unbind can still reach the view to remove its listener
   * after the activity's fields are nulled; the other three view fields exist for the same reason.
   */
  private View tvCancelView;

  private View tvFinishView;

  private View ivDeleteView;

  private View tvPingtuView;

  @UiThread
  public ImagePreviewAndPingTuActivity_ViewBinding(ImagePreviewAndPingTuActivity target) {
    // The decor view is the root searched here, so the activity's content view must already be set
    // or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewAndPingTuActivity_ViewBinding(final ImagePreviewAndPingTuActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is absent
    // under source. Bindings made before a failure stay in place: a missing tv_pingtu stops the
    // constructor after tvCancel, tvFinish and ivDelete already have fields and listeners.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so the layout's view type must match
    // the field's type.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // After a click, a debounced listener ignores further clicks on any debounced view until the
    // main thread runs its queued re-enable step. All four clickable views pass the clicked view
    // to the same onViewClicked, which must tell them apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pingtu, "field 'tvPingtu' and method 'onViewClicked'");
    target.tvPingtu = Utils.castView(view, R.id.tv_pingtu, "field 'tvPingtu'", RTextView.class);
    tvPingtuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These four views are bound as fields only, so unbind has no listener to remove from them.
    target.viewpager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'", MultiTouchViewPager.class);
    target.pingtu_model_recycle = Utils.castView(Utils.findRequiredView(source, R.id.pingtu_model_recycle, "field 'pingtu_model_recycle'"), R.id.pingtu_model_recycle, "field 'pingtu_model_recycle'", RecyclerView.class);
    target.tv_tip = Utils.castView(Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'"), R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.pingtu_widget = Utils.castView(Utils.findRequiredView(source, R.id.pingtu_widget, "field 'pingtu_widget'"), R.id.pingtu_widget, "field 'pingtu_widget'", PingTuWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewAndPingTuActivity target = this.target;
    // Reading and nulling target first makes a repeated call throw before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvFinish = null;
    target.ivDelete = null;
    target.tvPingtu = null;
    target.viewpager = null;
    target.pingtu_model_recycle = null;
    target.tv_tip = null;
    target.pingtu_widget = null;

    // Clearing each listener drops the anonymous listener's captured reference to the activity, so
    // the views no longer keep it reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvPingtuView.setOnClickListener(null);
    tvPingtuView = null;
  }
}
