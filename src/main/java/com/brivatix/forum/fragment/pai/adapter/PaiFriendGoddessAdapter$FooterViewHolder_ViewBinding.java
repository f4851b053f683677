/*
 * Butter Knife view binding for the goddess adapter's footer holder: the constructor finds five
 * required views in the row and assigns them to the holder's fields, and unbind clears them again.
 */
package com.brivatix.forum.fragment.pai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class PaiFriendGoddessAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is null after unbind, which is how a repeat call is detected.
   */
  private PaiFriendGoddessAdapter.FooterViewHolder target;

  @UiThread
  public PaiFriendGoddessAdapter$FooterViewHolder_ViewBinding(
      PaiFriendGoddessAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not of the expected type.
    target.proFooter = Utils.findRequiredViewAsType(source, R.id.pro_footer, "field 'proFooter'", ProgressBar.class);
    target.tvFooterNomore = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_nomore, "field 'tvFooterNomore'"), R.id.tv_footer_nomore, "field 'tvFooterNomore'", TextView.class);
    target.tvFooterAgain = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_again, "field 'tvFooterAgain'"), R.id.tv_footer_again, "field 'tvFooterAgain'", TextView.class);
    target.llFooter = Utils.castView(Utils.findRequiredView(source, R.id.ll_footer, "field 'llFooter'"), R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.tvFooterLoadmore = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'"), R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiFriendGoddessAdapter.FooterViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding is released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proFooter = null;
    target.tvFooterNomore = null;
    target.tvFooterAgain = null;
    target.llFooter = null;
    target.tvFooterLoadmore = null;
  }
}
