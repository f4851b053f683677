/*
 * Binds MapAddrSearchActivity's search bar and result list to views in a layout, and clears both
 * on unbind. The one-argument constructor searches the window's decor view. Both lookups are
 * required, so a missing id or a wrong view type fails with the field name in the message.
 */
package com.brivatix.forum.activity.Chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.SearchForumBar;

public class MapAddrSearchActivity_ViewBinding implements Unbinder {
  public MapAddrSearchActivity target;

  @UiThread
  public MapAddrSearchActivity_ViewBinding(MapAddrSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapAddrSearchActivity_ViewBinding(MapAddrSearchActivity target, View source) {
    this.target = target;

    target.searchForumBar = Utils.findRequiredViewAsType(source, R.id.search_forum_Bar, "field 'searchForumBar'", SearchForumBar.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rv_search, "field 'recyclerView'"), R.id.rv_search, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapAddrSearchActivity target = this.target;
    // Unbinding twice throws. The first call drops the target and nulls both view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchForumBar = null;
    target.recyclerView = null;
  }
}
