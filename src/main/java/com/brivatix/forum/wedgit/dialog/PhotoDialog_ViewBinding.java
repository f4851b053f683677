/*
 * Looks up the four views PhotoDialog uses by id in a source view and stores them in the dialog's
 * fields, then clears those fields again on unbind.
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

public class PhotoDialog_ViewBinding implements Unbinder {
  public PhotoDialog target;

  /**
   * Without an explicit source, the dialog window's decor view is searched.
   */
  @UiThread
  public PhotoDialog_ViewBinding(PhotoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoDialog_ViewBinding(PhotoDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.linear_cancel = Utils.findRequiredViewAsType(source, R.id.linear_cancel, "field 'linear_cancel'", LinearLayout.class);
    target.relative_camera = Utils.castView(Utils.findRequiredView(source, R.id.relative_camera, "field 'relative_camera'"), R.id.relative_camera, "field 'relative_camera'", RelativeLayout.class);
    target.relative_album = Utils.castView(Utils.findRequiredView(source, R.id.relative_album, "field 'relative_album'"), R.id.relative_album, "field 'relative_album'", RelativeLayout.class);
    target.tvLeft = Utils.castView(Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'", TextView.class);
  }

  /**
   * Only the first call has any effect: it drops the target and nulls its fields. A second call
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    PhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_cancel = null;
    target.relative_camera = null;
    target.relative_album = null;
    target.tvLeft = null;
  }
}
