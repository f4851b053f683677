/*
 * Binds a picked-file tile's photo, delete button, center icon and progress bar to its holder by
 * view id, and releases them in unbind, which may run only once.
 */
package com.brivatix.forum.activity.Pai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.cyrofen.base.wedgit.JsReplyProgressBar;

public class PaiPublishAddImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PaiPublishAddImageAdapter.ViewHolder target;

  @UiThread
  public PaiPublishAddImageAdapter$ViewHolder_ViewBinding(PaiPublishAddImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the view is missing or of another class, and the
    // field is named in the message.
    target.sdv_photo = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdv_photo'", ImageView.class);
    target.sdv_del = Utils.castView(Utils.findRequiredView(source, R.id.sdv_del, "field 'sdv_del'"), R.id.sdv_del, "field 'sdv_del'", ImageView.class);
    target.imv_center = Utils.castView(Utils.findRequiredView(source, R.id.imv_center, "field 'imv_center'"), R.id.imv_center, "field 'imv_center'", ImageView.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", JsReplyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiPublishAddImageAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_photo = null;
    target.sdv_del = null;
    target.imv_center = null;
    target.progressBar = null;
  }
}
