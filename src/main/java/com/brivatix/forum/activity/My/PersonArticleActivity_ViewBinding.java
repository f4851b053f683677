/*
 * Connects a PersonArticleActivity to eight widgets in its layout (back icon, swipe-refresh
 * container, list, title bars, info row, avatar and user name) by looking each id up under a root
 * view and writing the result into the activity's fields. Lookups run once in the constructor, and
 * unbind() later nulls the same fields so the activity no longer holds the views. Each lookup uses
 * ButterKnife's required-view helpers, which fail the constructor with a message naming the field
 * when an id is absent or the view has the wrong type.
 */
package com.brivatix.forum.activity.My;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class PersonArticleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null afterwards marks the binding as
   * already cleared.
   */
  public PersonArticleActivity target;

  @UiThread
  public PersonArticleActivity_ViewBinding(PersonArticleActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's inflated content by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonArticleActivity_ViewBinding(PersonArticleActivity target, View source) {
    this.target = target;

    // The string argument only labels the field in the error thrown when the view is missing or
    // cannot be cast to the requested class.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_article, "field 'backIv'", ImageView.class);
    target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.sw_article, "field 'swipeRefreshLayout'"), R.id.sw_article, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rv = Utils.castView(Utils.findRequiredView(source, R.id.rv_article, "field 'rv'"), R.id.rv_article, "field 'rv'", RecyclerView.class);
    target.rl_title = Utils.castView(Utils.findRequiredView(source, R.id.rl_title_article, "field 'rl_title'"), R.id.rl_title_article, "field 'rl_title'", RelativeLayout.class);
    target.titlelayout = Utils.castView(Utils.findRequiredView(source, R.id.titlelayout_article, "field 'titlelayout'"), R.id.titlelayout_article, "field 'titlelayout'", RelativeLayout.class);
    target.ll_info = Utils.castView(Utils.findRequiredView(source, R.id.ll_info_article, "field 'll_info'"), R.id.ll_info_article, "field 'll_info'", LinearLayout.class);
    target.avatarIv = Utils.castView(Utils.findRequiredView(source, R.id.avatar_article, "field 'avatarIv'"), R.id.avatar_article, "field 'avatarIv'", ImageView.class);
    target.nameTv = Utils.castView(Utils.findRequiredView(source, R.id.username_article, "field 'nameTv'"), R.id.username_article, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonArticleActivity target = this.target;
    // unbind() may run only once per binding; a second call throws instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields in the same set the constructor filled, so any field added above must
    // also be cleared here.
    target.backIv = null;
    target.swipeRefreshLayout = null;
    target.rv = null;
    target.rl_title = null;
    target.titlelayout = null;
    target.ll_info = null;
    target.avatarIv = null;
    target.nameTv = null;
  }
}
