/*
 * Binds the eight row views of a gift ranking list item to the fields of
 * GiftListAdapter.ViewHolder, and clears them again later. The constructor looks up each view by
 * id in the row's root view and stores it on the holder. unbind nulls the same eight fields and
 * drops its reference to the holder, so each binding can be undone only once.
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

public class GiftListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  public GiftListAdapter.ViewHolder target;

  @UiThread
  public GiftListAdapter$ViewHolder_ViewBinding(GiftListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType, and each castView/findRequiredView pair below, throws an exception
    // naming the field when the id is absent from the layout or the view has another type.
    target.iv_icon_num = Utils.findRequiredViewAsType(source, R.id.iv_icon_num, "field 'iv_icon_num'", ImageView.class);
    target.tv_text_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_text_num, "field 'tv_text_num'"), R.id.tv_text_num, "field 'tv_text_num'", TextView.class);
    target.img_head = Utils.castView(Utils.findRequiredView(source, R.id.img_head, "field 'img_head'"), R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_value = Utils.castView(Utils.findRequiredView(source, R.id.tv_value, "field 'tv_value'"), R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_money_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_money_num, "field 'tv_money_num'"), R.id.tv_money_num, "field 'tv_money_num'", TextView.class);
    target.tv_gold_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_num, "field 'tv_gold_num'"), R.id.tv_gold_num, "field 'tv_gold_num'", TextView.class);
    target.imv_vip = Utils.castView(Utils.findRequiredView(source, R.id.imv_vip, "field 'imv_vip'"), R.id.imv_vip, "field 'imv_vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon_num = null;
    target.tv_text_num = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_value = null;
    target.tv_money_num = null;
    target.tv_gold_num = null;
    target.imv_vip = null;
  }
}
