/*
 * Binds the RecyclerView and SwipeRefreshLayout from the inflated layout into the fragment's
 * fields; unbind clears them and drops the reference to the fragment.
 */
package com.brivatix.forum.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class MultiHomeActivityFragment_ViewBinding implements Unbinder {
  public MultiHomeActivityFragment target;

  @UiThread
  public MultiHomeActivityFragment_ViewBinding(MultiHomeActivityFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.castView(Utils
        .findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiHomeActivityFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swiperefreshlayout = null;
  }
}
