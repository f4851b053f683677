/*
 * Assigns the cash detail row holder's tv_num and tv_time text views from the row view and nulls
 * them on unbind. Each lookup throws if item_cash_detail lacks the id or the view has another
 * type. A second unbind throws because target is cleared first.
 */
package com.brivatix.forum.activity.My.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class CashDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CashDetailAdapter.ViewHolder target;

  @UiThread
  public CashDetailAdapter$ViewHolder_ViewBinding(CashDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_time = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_num = null;
    target.tv_time = null;
  }
}
