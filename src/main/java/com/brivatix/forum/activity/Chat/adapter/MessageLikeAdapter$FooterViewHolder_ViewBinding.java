/*
 * Binds the five views of the adapter's load-more footer row into a FooterViewHolder and releases
 * them again. The constructor looks up each view by its resource id in the inflated row and stores
 * it in the matching holder field. unbind later nulls those fields and the stored target, so it
 * can run only once per binding.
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

public class MessageLikeAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  public MessageLikeAdapter.FooterViewHolder target;

  @UiThread
  public MessageLikeAdapter$FooterViewHolder_ViewBinding(MessageLikeAdapter.FooterViewHolder target,
      View source) {
    // Kept so unbind can find the holder; unbind sets it back to null to mark the binding as
    // released.
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the row or
    // the view has another type, so the footer layout must hold all five ids.
    target.proFooter = Utils.findRequiredViewAsType(source, R.id.pro_footer, "field 'proFooter'", ProgressBar.class);
    target.tvFooterNomore = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_nomore, "field 'tvFooterNomore'"), R.id.tv_footer_nomore, "field 'tvFooterNomore'", TextView.class);
    target.tvFooterAgain = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_again, "field 'tvFooterAgain'"), R.id.tv_footer_again, "field 'tvFooterAgain'", TextView.class);
    target.llFooter = Utils.castView(Utils.findRequiredView(source, R.id.ll_footer, "field 'llFooter'"), R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.tvFooterLoadmore = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'"), R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageLikeAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proFooter = null;
    target.tvFooterNomore = null;
    target.tvFooterAgain = null;
    target.llFooter = null;
    target.tvFooterLoadmore = null;
  }
}
