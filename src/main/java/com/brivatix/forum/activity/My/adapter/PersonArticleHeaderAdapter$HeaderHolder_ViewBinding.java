/*
 * Connects PersonArticleHeaderAdapter.HeaderHolder to its layout. The constructor looks up the
 * avatar, title and count views by id in source and stores them in the holder's fields. unbind
 * drops those references again.
 */
package com.brivatix.forum.activity.My.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.cyrofen.qfui.rlayout.RImageView;

public class PersonArticleHeaderAdapter$HeaderHolder_ViewBinding implements Unbinder {
  public PersonArticleHeaderAdapter.HeaderHolder target;

  @UiThread
  public PersonArticleHeaderAdapter$HeaderHolder_ViewBinding(PersonArticleHeaderAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // The quoted field names appear in the exception ButterKnife raises when a view is missing or
    // has the wrong type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar_article_head, "field 'ivAvatar'", RImageView.class);
    target.titleTv = Utils.castView(Utils.findRequiredView(source, R.id.name_article_head, "field 'titleTv'"), R.id.name_article_head, "field 'titleTv'", TextView.class);
    target.numTv = Utils.castView(Utils.findRequiredView(source, R.id.num_article_head, "field 'numTv'"), R.id.num_article_head, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonArticleHeaderAdapter.HeaderHolder target = this.target;
    // A second unbind fails at once rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.titleTv = null;
    target.numTv = null;
  }
}
