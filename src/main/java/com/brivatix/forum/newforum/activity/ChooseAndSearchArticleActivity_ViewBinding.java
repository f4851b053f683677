/*
 * Assigns ChooseAndSearchArticleActivity's four bound fields from its layout and clears them
 * again. Each id must be present under the source view, otherwise binding fails with the quoted
 * field name. No click listeners are set here, because the activity wires its search bar and list
 * itself. unbind sets the fields to null and throws if it is run a second time.
 */
package com.brivatix.forum.newforum.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.QfPullRefreshRecycleView;
import com.brivatix.forum.wedgit.SearchForumBar;
import com.qfui.titlebar.TitleBar;

public class ChooseAndSearchArticleActivity_ViewBinding implements Unbinder {
  private ChooseAndSearchArticleActivity target;

  @UiThread
  public ChooseAndSearchArticleActivity_ViewBinding(ChooseAndSearchArticleActivity target) {
    // Searches from the decor view, so it must run after setContentView, as init does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAndSearchArticleActivity_ViewBinding(ChooseAndSearchArticleActivity target,
      View source) {
    this.target = target;

    target.searchForumBar = Utils.findRequiredViewAsType(source, R.id.search_forum_Bar, "field 'searchForumBar'", SearchForumBar.class);
    target.recyclerViewSearch = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView_search, "field 'recyclerViewSearch'"), R.id.recyclerView_search, "field 'recyclerViewSearch'", QfPullRefreshRecycleView.class);
    target.llRoot = Utils.castView(Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.title_bar = Utils.castView(Utils.findRequiredView(source, R.id.title_bar, "field 'title_bar'"), R.id.title_bar, "field 'title_bar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAndSearchArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchForumBar = null;
    target.recyclerViewSearch = null;
    target.llRoot = null;
    target.title_bar = null;
  }
}
