/*
 * Connects the footer holder of the blacklist list to the views inside its row. The constructor
 * looks up each of the five views by resource id in the given source view and stores it, typed, in
 * the holder's fields. unbind later drops the same fields so the holder no longer refers to them.
 * The constructor must run first, and unbind succeeds at most once.
 */
package com.brivatix.forum.activity.My.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class BlackListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  public BlackListAdapter.FooterViewHolder target;

  @UiThread
  public BlackListAdapter$FooterViewHolder_ViewBinding(
      BlackListAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType and each findRequiredView-then-castView pair throw if the id is
    // absent from the row or the view has another type, so item_footer must hold all five ids.
    target.proFooter = Utils.findRequiredViewAsType(source, R.id.pro_footer, "field 'proFooter'", ProgressBar.class);
    target.tvFooterNomore = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_footer_nomore, "field 'tvFooterNomore'"), R.id.tv_footer_nomore, "field 'tvFooterNomore'", TextView.class);
    target.tvFooterAgain = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_footer_again, "field 'tvFooterAgain'"), R.id.tv_footer_again, "field 'tvFooterAgain'", TextView.class);
    target.llFooter = Utils.castView(
        Utils.findRequiredView(source, R.id.ll_footer, "field 'llFooter'"), R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.tvFooterLoadMore = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_footer_loadmore, "field 'tvFooterLoadMore'"), R.id.tv_footer_loadmore, "field 'tvFooterLoadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind fail at the check above.
    this.target = null;

    target.proFooter = null;
    target.tvFooterNomore = null;
    target.tvFooterAgain = null;
    target.llFooter = null;
    target.tvFooterLoadMore = null;
  }
}
