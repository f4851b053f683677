/*
 * ButterKnife binding that fills NewGiftDialog's four view fields from a source view and clears
 * them on unbind.
 */
package com.brivatix.forum.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class NewGiftDialog_ViewBinding implements Unbinder {
  public NewGiftDialog target;

  @UiThread
  public NewGiftDialog_ViewBinding(NewGiftDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one call. The lines below do the same with
    // findRequiredView and castView, and each throws on a missing id or wrong class.
    target.btnLoginGet = Utils.findRequiredViewAsType(source, R.id.btn_login_get, "field 'btnLoginGet'", Button.class);
    target.imv_close = Utils.castView(Utils.findRequiredView(source, R.id.imv_close, "field 'imv_close'"), R.id.imv_close, "field 'imv_close'", ImageView.class);
    target.tv_gold_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_num, "field 'tv_gold_num'"), R.id.tv_gold_num, "field 'tv_gold_num'", TextView.class);
    target.tv_gold_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_gold_name, "field 'tv_gold_name'"), R.id.tv_gold_name, "field 'tv_gold_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGiftDialog target = this.target;
    // Unbind works only once. The target is set to null first, so a second call throws and the
    // fields are cleared a single time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLoginGet = null;
    target.imv_close = null;
    target.tv_gold_num = null;
    target.tv_gold_name = null;
  }
}
