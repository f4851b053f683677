/*
 * Binds ShowErrorActivity's three view fields to views found by id under a source view, which
 * defaults to the window's decor view, and clears them again on unbind. The findRequired calls
 * throw if an id is absent, so binding must happen after setContentView has inflated the layout.
 */
package com.brivatix.forum;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrofen.qfui.rlayout.RTextView;

public class ShowErrorActivity_ViewBinding implements Unbinder {
  public ShowErrorActivity target;

  @UiThread
  public ShowErrorActivity_ViewBinding(ShowErrorActivity target) {
    // The decor view holds the whole window content, so any id from the activity's layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowErrorActivity_ViewBinding(ShowErrorActivity target, View source) {
    this.target = target;

    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvErrorLocation = Utils.castView(Utils.findRequiredView(source, R.id.tv_error_location, "field 'tvErrorLocation'"), R.id.tv_error_location, "field 'tvErrorLocation'", TextView.class);
    target.rvRestart = Utils.castView(Utils.findRequiredView(source, R.id.rv_restart, "field 'rvRestart'"), R.id.rv_restart, "field 'rvRestart'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowErrorActivity target = this.target;
    // unbind may run only once; the first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvError = null;
    target.tvErrorLocation = null;
    target.rvRestart = null;
  }
}
