/*
 * Connects a footer holder to the views of its inflated row. The constructor finds each required
 * view by id in the row and stores it in the holder's matching field, and unbind later drops those
 * references. The constructor must run before the holder's fields are read, and unbind may run
 * only once.
 */
package com.brivatix.forum.activity.Pai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class PaiParticipateAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  public PaiParticipateAdapter.FooterViewHolder target;

  /**
   * Each lookup throws IllegalStateException if the id is absent or the view is not of the stated
   * class, and the quoted field name goes into that message.
   */
  @UiThread
  public PaiParticipateAdapter$FooterViewHolder_ViewBinding(
      PaiParticipateAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.proFooter = Utils.findRequiredViewAsType(source, R.id.pro_footer, "field 'proFooter'", ProgressBar.class);
    target.tvFooterNomore = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_nomore, "field 'tvFooterNomore'"), R.id.tv_footer_nomore, "field 'tvFooterNomore'", TextView.class);
    target.tvFooterAgain = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_again, "field 'tvFooterAgain'"), R.id.tv_footer_again, "field 'tvFooterAgain'", TextView.class);
    target.llFooter = Utils.castView(Utils.findRequiredView(source, R.id.ll_footer, "field 'llFooter'"), R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.tvFooterLoadMore = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_loadmore, "field 'tvFooterLoadMore'"), R.id.tv_footer_loadmore, "field 'tvFooterLoadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiParticipateAdapter.FooterViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call stops at this check instead of
    // touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proFooter = null;
    target.tvFooterNomore = null;
    target.tvFooterAgain = null;
    target.llFooter = null;
    target.tvFooterLoadMore = null;
  }
}
