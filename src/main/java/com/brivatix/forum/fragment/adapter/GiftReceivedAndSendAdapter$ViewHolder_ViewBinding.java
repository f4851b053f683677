/*
 * Binds the seven row views of a received or sent gift record to the fields of
 * GiftReceivedAndSendAdapter.ViewHolder, and later clears them. The constructor fills each field
 * from the row's root view by id. unbind nulls those fields and drops its reference to the holder.
 */
package com.brivatix.forum.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class GiftReceivedAndSendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already undone.
   */
  public GiftReceivedAndSendAdapter.ViewHolder target;

  @UiThread
  public GiftReceivedAndSendAdapter$ViewHolder_ViewBinding(GiftReceivedAndSendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row layout
    // or the view has another type.
    target.tv_give = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tv_give'", TextView.class);
    target.img_head = Utils.castView(Utils.findRequiredView(source, R.id.img_head, "field 'img_head'"), R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.castView(Utils.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_from = Utils.castView(Utils.findRequiredView(source, R.id.tv_from, "field 'tv_from'"), R.id.tv_from, "field 'tv_from'", TextView.class);
    target.imv_vip = Utils.castView(Utils.findRequiredView(source, R.id.imv_vip, "field 'imv_vip'"), R.id.imv_vip, "field 'imv_vip'", ImageView.class);
    target.tv_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftReceivedAndSendAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_give = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_from = null;
    target.imv_vip = null;
    target.tv_num = null;
  }
}
