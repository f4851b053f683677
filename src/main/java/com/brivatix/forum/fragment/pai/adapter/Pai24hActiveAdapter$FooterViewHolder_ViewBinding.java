/*
 * Attaches a footer row's views to its holder and detaches them again. The constructor looks up
 * each footer view by id inside the inflated row and stores it in the matching holder field.
 * unbind must come after the constructor and may run only once; it clears those same fields, so
 * the holder no longer refers to the views.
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

public class Pai24hActiveAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  public Pai24hActiveAdapter.FooterViewHolder target;

  @UiThread
  public Pai24hActiveAdapter$FooterViewHolder_ViewBinding(Pai24hActiveAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: an id missing from the layout, or a view of another class, raises
    // an exception naming the field, so a layout mismatch shows up as soon as the row is created.
    target.proFooter = Utils.findRequiredViewAsType(source, R.id.pro_footer, "field 'proFooter'", ProgressBar.class);
    target.tvFooterNomore = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_nomore, "field 'tvFooterNomore'"), R.id.tv_footer_nomore, "field 'tvFooterNomore'", TextView.class);
    target.tvFooterAgain = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_again, "field 'tvFooterAgain'"), R.id.tv_footer_again, "field 'tvFooterAgain'", TextView.class);
    target.llFooter = Utils.castView(Utils.findRequiredView(source, R.id.ll_footer, "field 'llFooter'"), R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.tvFooterLoadmore = Utils.castView(Utils.findRequiredView(source, R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'"), R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Pai24hActiveAdapter.FooterViewHolder target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proFooter = null;
    target.tvFooterNomore = null;
    target.tvFooterAgain = null;
    target.llFooter = null;
    target.tvFooterLoadmore = null;
  }
}
