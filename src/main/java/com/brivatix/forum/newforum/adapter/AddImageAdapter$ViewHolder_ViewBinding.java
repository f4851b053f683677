/*
 * Binds the four child views of an AddImageAdapter item to its ViewHolder fields with ButterKnife,
 * and unbind nulls them again. The holder's constructor starts the binding by calling
 * ButterKnife.bind with its itemView as source.
 */
package com.brivatix.forum.newforum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.cyrofen.qfui.rlayout.RImageView;

public class AddImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddImageAdapter.ViewHolder target;

  /**
   * Takes the item root as source. Each lookup throws if the id is missing from
   * item_post_image_add or the view found has a different type.
   */
  @UiThread
  public AddImageAdapter$ViewHolder_ViewBinding(AddImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.add_image = Utils.castView(Utils.findRequiredView(source, R.id.add_image, "field 'add_image'"), R.id.add_image, "field 'add_image'", RImageView.class);
    target.imv_play = Utils.castView(Utils.findRequiredView(source, R.id.imv_play, "field 'imv_play'"), R.id.imv_play, "field 'imv_play'", ImageView.class);
    target.pgb_holder = Utils.castView(Utils.findRequiredView(source, R.id.pgb_holder, "field 'pgb_holder'"), R.id.pgb_holder, "field 'pgb_holder'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddImageAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.add_image = null;
    target.imv_play = null;
    target.pgb_holder = null;
  }
}
