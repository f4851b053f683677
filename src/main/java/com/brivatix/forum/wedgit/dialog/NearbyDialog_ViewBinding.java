/*
 * Fills the 22 bound view fields of NearbyDialog from a root view and sets them back to null in
 * unbind. NearbyDialog.initView reaches the two-argument constructor through ButterKnife.bind with
 * its freshly inflated layout, so every field is set before setClickListeners uses them. Each
 * lookup first requires a view with the id and then casts it to the field's type, throwing an
 * exception if either step fails.
 */
package com.brivatix.forum.wedgit.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class NearbyDialog_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses the null check on it to detect a second call.
   */
  public NearbyDialog target;

  @UiThread
  public NearbyDialog_ViewBinding(NearbyDialog target) {
    // Roots the lookup at the window's decor view, which finds the views only once content is
    // attached, unlike the two-argument path that NearbyDialog uses before setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyDialog_ViewBinding(NearbyDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call; the lines below do the same
    // in two steps.
    target.linAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
    target.linMale = Utils.castView(Utils.findRequiredView(source, R.id.lin_male, "field 'linMale'"), R.id.lin_male, "field 'linMale'", LinearLayout.class);
    target.linFemale = Utils.castView(Utils.findRequiredView(source, R.id.lin_female, "field 'linFemale'"), R.id.lin_female, "field 'linFemale'", LinearLayout.class);
    target.lin15Min = Utils.castView(Utils.findRequiredView(source, R.id.lin_15_min, ""), R.id.lin_15_min, "", LinearLayout.class);
    target.lin1Hour = Utils.castView(Utils.findRequiredView(source, R.id.lin_1_hour, "field 'lin1Hour'"), R.id.lin_1_hour, "field 'lin1Hour'", LinearLayout.class);
    target.lin1Day = Utils.castView(Utils.findRequiredView(source, R.id.lin_1_day, ""), R.id.lin_1_day, "", LinearLayout.class);
    target.lin3Day = Utils.castView(Utils.findRequiredView(source, R.id.lin_3_day, ""), R.id.lin_3_day, "", LinearLayout.class);
    // The age row is a RelativeLayout, unlike the other option rows, so it needs its own type in
    // the cast.
    target.relAge = Utils.castView(Utils.findRequiredView(source, R.id.rel_age, "field 'relAge'"), R.id.rel_age, "field 'relAge'", RelativeLayout.class);
    target.linCancel = Utils.castView(Utils.findRequiredView(source, R.id.lin_cancel, "field 'linCancel'"), R.id.lin_cancel, "field 'linCancel'", LinearLayout.class);
    target.linConfirm = Utils.castView(Utils.findRequiredView(source, R.id.lin_confirm, "field 'linConfirm'"), R.id.lin_confirm, "field 'linConfirm'", LinearLayout.class);
    target.linAllTime = Utils.castView(Utils.findRequiredView(source, R.id.lin_all_time, "field 'linAllTime'"), R.id.lin_all_time, "field 'linAllTime'", LinearLayout.class);
    // The TextViews follow the same pattern, so a layout whose view under one of these ids is not
    // a TextView fails here rather than at first use.
    target.txAge = Utils.castView(Utils.findRequiredView(source, R.id.tx_age, "field 'txAge'"), R.id.tx_age, "field 'txAge'", TextView.class);
    target.txAll = Utils.castView(Utils.findRequiredView(source, R.id.tx_all, "field 'txAll'"), R.id.tx_all, "field 'txAll'", TextView.class);
    target.txMale = Utils.castView(Utils.findRequiredView(source, R.id.tx_male, "field 'txMale'"), R.id.tx_male, "field 'txMale'", TextView.class);
    target.txFemale = Utils.castView(Utils.findRequiredView(source, R.id.tx_female, "field 'txFemale'"), R.id.tx_female, "field 'txFemale'", TextView.class);
    target.txAllTime = Utils.castView(Utils.findRequiredView(source, R.id.tx_all_time, "field 'txAllTime'"), R.id.tx_all_time, "field 'txAllTime'", TextView.class);
    target.tx15Min = Utils.castView(Utils.findRequiredView(source, R.id.tx_15_min, ""), R.id.tx_15_min, "", TextView.class);
    target.tx1Hour = Utils.castView(Utils.findRequiredView(source, R.id.tx_1_hour, "field 'tx1Hour'"), R.id.tx_1_hour, "field 'tx1Hour'", TextView.class);
    target.tx1Day = Utils.castView(Utils.findRequiredView(source, R.id.tx_1_day, ""), R.id.tx_1_day, "", TextView.class);
    target.tx3Day = Utils.castView(Utils.findRequiredView(source, R.id.tx_3_day, ""), R.id.tx_3_day, "", TextView.class);
    target.txCancel = Utils.castView(Utils.findRequiredView(source, R.id.tx_cancel, "field 'txCancel'"), R.id.tx_cancel, "field 'txCancel'", TextView.class);
    target.txConfirm = Utils.castView(Utils.findRequiredView(source, R.id.tx_confirm, "field 'txConfirm'"), R.id.tx_confirm, "field 'txConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing this.target first makes any later unbind throw, even before
    // the fields below are cleared.
    NearbyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the dialog object lives on; the
    // dialog must not use these fields after unbind.
    target.linAll = null;
    target.linMale = null;
    target.linFemale = null;
    target.lin15Min = null;
    target.lin1Hour = null;
    target.lin1Day = null;
    target.lin3Day = null;
    target.relAge = null;
    target.linCancel = null;
    target.linConfirm = null;
    target.linAllTime = null;
    target.txAge = null;
    target.txAll = null;
    target.txMale = null;
    target.txFemale = null;
    target.txAllTime = null;
    target.tx15Min = null;
    target.tx1Hour = null;
    target.tx1Day = null;
    target.tx3Day = null;
    target.txCancel = null;
    target.txConfirm = null;
  }
}
