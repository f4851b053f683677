/*
 * Fills the fragment's date label, swipe-refresh layout and list by finding each required view by
 * id under the given root and casting it; unbind sets them back to null.
 */
package com.brivatix.forum.activity.My.myforums;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class MyPublishForumListFragment_ViewBinding implements Unbinder {
  public MyPublishForumListFragment target;

  /**
   * There is no one-argument form here, unlike the activity binding, so the caller has to supply
   * the fragment's root view.
   */
  @UiThread
  public MyPublishForumListFragment_ViewBinding(MyPublishForumListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, so the fields are non-null
    // once construction finishes.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_select_tie, "field 'tvDate'", TextView.class);
    target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'"), R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishForumListFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
