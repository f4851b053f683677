/*
 * Binds PublishListDialog's eight view fields by id from a given source view, and clears them
 * again on unbind.
 */
package com.brivatix.forum.wedgit.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class PublishListDialog_ViewBinding implements Unbinder {
  public PublishListDialog target;

  /**
   * Each lookup throws when the id is missing from source or the view is of another type, with the
   * field name in the message. All eight views must therefore exist in the inflated layout, or
   * binding fails at the first one that is missing.
   */
  @UiThread
  public PublishListDialog_ViewBinding(PublishListDialog target, View source) {
    this.target = target;

    target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", FrameLayout.class);
    target.rlTop = Utils.castView(Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop'"), R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvDay = Utils.castView(Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay'"), R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.castView(Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek'"), R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'", TextView.class);
    target.iv_close = Utils.castView(Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close'"), R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.relBg = Utils.castView(Utils.findRequiredView(source, R.id.rel_bg, "field 'relBg'"), R.id.rel_bg, "field 'relBg'", RelativeLayout.class);
    target.mRcList = Utils.castView(Utils.findRequiredView(source, R.id.rc_list, "field 'mRcList'"), R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  /**
   * PublishListDialog calls this from onDestroyView. It clears the target reference before nulling
   * each field, so a later call throws instead of clearing twice. The dialog must bind again
   * before these fields are used after a destroy.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlClose = null;
    target.rlTop = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvDate = null;
    target.iv_close = null;
    target.relBg = null;
    target.mRcList = null;
  }
}
