/*
 * ButterKnife binding for RemoveLBSDialog that assigns btnSure from the btn_sure view and clears
 * it on unbind. The one-argument form searches the window's decor view.
 */
package com.brivatix.forum.wedgit.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class RemoveLBSDialog_ViewBinding implements Unbinder {
  public RemoveLBSDialog target;

  @UiThread
  public RemoveLBSDialog_ViewBinding(RemoveLBSDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveLBSDialog_ViewBinding(RemoveLBSDialog target, View source) {
    this.target = target;

    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveLBSDialog target = this.target;
    // Throws on a second unbind, since the first one sets target to null before clearing btnSure.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSure = null;
  }
}
