/*
 * Connects the fragment's RecyclerView and SwipeRefreshLayout fields to views found by id in the
 * inflated layout. Lookup fails if either view is missing or has the wrong type. unbind clears
 * both fields and the target, so a second call throws.
 */
package com.brivatix.forum.fragment.pai;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class PaiFriendManFragment_ViewBinding implements Unbinder {
  public PaiFriendManFragment target;

  @UiThread
  public PaiFriendManFragment_ViewBinding(PaiFriendManFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'"), R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiFriendManFragment target = this.target;
    // The target is cleared on the first call, which makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
