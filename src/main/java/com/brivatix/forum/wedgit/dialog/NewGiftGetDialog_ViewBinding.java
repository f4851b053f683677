/*
 * ButterKnife binding that fills NewGiftGetDialog's five view fields from a source view and sets
 * them back to null on unbind.
 */
package com.brivatix.forum.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class NewGiftGetDialog_ViewBinding implements Unbinder {
  public NewGiftGetDialog target;

  @UiThread
  public NewGiftGetDialog_ViewBinding(NewGiftGetDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source or the view is not of the stated
    // class, so a bad layout fails at bind time and not on first use.
    target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
    target.imvGift = Utils.castView(Utils.findRequiredView(source, R.id.imv_gift, "field 'imvGift'"), R.id.imv_gift, "field 'imvGift'", ImageView.class);
    target.txGoldNum = Utils.castView(Utils.findRequiredView(source, R.id.tx_gold_num, "field 'txGoldNum'"), R.id.tx_gold_num, "field 'txGoldNum'", TextView.class);
    // The btn_login_get view is cast to Button and stored in the field imvEnterShop.
    target.imvEnterShop = Utils.castView(Utils.findRequiredView(source, R.id.btn_login_get, "field 'imvEnterShop'"), R.id.btn_login_get, "field 'imvEnterShop'", Button.class);
    target.llGold = Utils.castView(Utils.findRequiredView(source, R.id.ll_gold, "field 'llGold'"), R.id.ll_gold, "field 'llGold'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGiftGetDialog target = this.target;
    // The target is taken and cleared before the fields are nulled, so a second unbind throws and
    // the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvClose = null;
    target.imvGift = null;
    target.txGoldNum = null;
    target.imvEnterShop = null;
    target.llGold = null;
  }
}
