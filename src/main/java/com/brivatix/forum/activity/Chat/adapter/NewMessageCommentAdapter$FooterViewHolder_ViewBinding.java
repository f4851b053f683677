/*
 * Wires the footer holder's five fields to views found by id inside the footer row, and later
 * releases them. The constructor resolves each id through the binding utilities, which throw an
 * exception naming the field when a required view is missing or has another class. unbind nulls
 * the fields again so the holder no longer refers to the views.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class NewMessageCommentAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  public NewMessageCommentAdapter.FooterViewHolder target;

  @UiThread
  public NewMessageCommentAdapter$FooterViewHolder_ViewBinding(NewMessageCommentAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.proFooter = Utils.findRequiredViewAsType(source, R.id.pro_footer, "field 'proFooter'", ProgressBar.class);
    target.tvFooterNomore = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_nomore, "field 'tvFooterNomore'"), R.id.tv_footer_nomore, "field 'tvFooterNomore'", TextView.class);
    target.tvFooterAgain = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_again, "field 'tvFooterAgain'"), R.id.tv_footer_again, "field 'tvFooterAgain'", TextView.class);
    target.llFooter = Utils.castView(Utils.findRequiredView(source, R.id.ll_footer, "field 'llFooter'"), R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.tvFooterLoadmore = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'"), R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageCommentAdapter.FooterViewHolder target = this.target;
    // The target reference doubles as a one-shot flag: unbind clears it first, so a second call
    // finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proFooter = null;
    target.tvFooterNomore = null;
    target.tvFooterAgain = null;
    target.llFooter = null;
    target.tvFooterLoadmore = null;
  }
}
