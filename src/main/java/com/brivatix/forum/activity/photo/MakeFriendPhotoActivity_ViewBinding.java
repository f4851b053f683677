/*
 * Binds MakeFriendPhotoActivity's RecyclerView field and wires the rl_finish view's clicks to the
 * activity's onClick, keeping that view so unbind() can detach the listener. The constructor
 * throws if either id is missing, and unbind() may run only once.
 */
package com.brivatix.forum.activity.photo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class MakeFriendPhotoActivity_ViewBinding implements Unbinder {
  public MakeFriendPhotoActivity target;

  /**
   * rl_finish has no field in the activity, so this is the only reference unbind() can use to
   * clear its listener.
   */
  public View viewFinish;

  @UiThread
  public MakeFriendPhotoActivity_ViewBinding(MakeFriendPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeFriendPhotoActivity_ViewBinding(final MakeFriendPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    // The view is looked up only to attach the click handler. Its debounced listener forwards to
    // target.onClick, which finishes the activity.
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
    MakeFriendPhotoActivity target = this.target;
    // Fails on a second call. After this the target reference is dropped, before the field and
    // listener are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;

    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
