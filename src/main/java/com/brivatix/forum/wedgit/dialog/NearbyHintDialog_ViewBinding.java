/*
 * ButterKnife binding that fills NearbyHintDialog's checkbox and button fields from a source view
 * and clears them again on unbind.
 */
package com.brivatix.forum.wedgit.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class NearbyHintDialog_ViewBinding implements Unbinder {
  public NearbyHintDialog target;

  @UiThread
  public NearbyHintDialog_ViewBinding(NearbyHintDialog target) {
    // With no source given, the dialog window's decor view is searched, which holds the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyHintDialog_ViewBinding(NearbyHintDialog target, View source) {
    this.target = target;

    // Throws if an id is missing or its view is not of the stated class, so a layout change shows
    // up at bind time.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
    target.btnCancel = Utils.castView(Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'"), R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSure = Utils.castView(Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure'"), R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyHintDialog target = this.target;
    // Unbind works once, because the target is set to null just below. A second call throws
    // instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.btnCancel = null;
    target.btnSure = null;
  }
}
