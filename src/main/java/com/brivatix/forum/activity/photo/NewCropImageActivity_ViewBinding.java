/*
 * Binds NewCropImageActivity's clip layout field and sends clicks on the OK and finish views to
 * the activity's single onClick. The clickable views are kept here so that unbind() can remove
 * their listeners. The constructor throws if any id is missing, and unbind() may run only once.
 */
package com.brivatix.forum.activity.photo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.view.ClipImageLayout;

public class NewCropImageActivity_ViewBinding implements Unbinder {
  public NewCropImageActivity target;

  /**
   * Neither btn_ok nor rl_finish has a field in the activity. These two references are what
   * unbind() uses to detach their listeners.
   */
  public View viewBtnOk;

  public View viewFinish;

  @UiThread
  public NewCropImageActivity_ViewBinding(NewCropImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCropImageActivity_ViewBinding(final NewCropImageActivity target, View source) {
    this.target = target;

    View view;
    target.mClipImageLayout = Utils.findRequiredViewAsType(source, R.id.id_clipImageLayout, "field 'mClipImageLayout'", ClipImageLayout.class);
    // Both clickable views forward to the same target.onClick(v), which branches on v.getId() to
    // save the crop or finish.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here. The fields and listeners are cleared only on the first call.
    NewCropImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClipImageLayout = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
