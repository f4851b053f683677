/*
 * Binds the views and the publish click of HomeAllForumFragment from an inflated view tree, and
 * clears them again. The constructor looks up each view by id, casts it to the field type and
 * fails when a view is missing. Clicks on the publish button are routed through a debouncing
 * listener to the fragment's onClick. unbind nulls those fields and the listener, and may be
 * called only once.
 */
package com.brivatix.forum.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;

public class HomeAllForumFragment_ViewBinding implements Unbinder {
  public HomeAllForumFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's field is cleared.
   */
  public View ivPublishView;

  @UiThread
  public HomeAllForumFragment_ViewBinding(final HomeAllForumFragment target, View source) {
    this.target = target;

    View view;
    // Uses R.id.parent_fourm_recyclerview, the same id named by the field's @BindView.
    target.parent_forum_recyclerview = Utils.findRequiredViewAsType(source, R.id.parent_fourm_recyclerview, "field 'parent_forum_recyclerview'", RecyclerView.class);
    target.child_forum_recyclerview = Utils.castView(Utils.findRequiredView(source, R.id.child_forum_recyclerview, "field 'child_forum_recyclerview'"), R.id.child_forum_recyclerview, "field 'child_forum_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'iv_publish' and method 'onClick'");
    target.iv_publish = Utils.castView(view, R.id.iv_publish, "field 'iv_publish'", FloatingActionButton.class);
    ivPublishView = view;
    // The debouncing listener collapses rapid repeated taps into one call to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mainTabBar = Utils.castView(Utils.findRequiredView(source, R.id.mainTabBar, "field 'mainTabBar'"), R.id.mainTabBar, "field 'mainTabBar'", MainTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAllForumFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_forum_recyclerview = null;
    target.child_forum_recyclerview = null;
    target.iv_publish = null;
    target.mainTabBar = null;

    ivPublishView.setOnClickListener(null);
    ivPublishView = null;
  }
}
