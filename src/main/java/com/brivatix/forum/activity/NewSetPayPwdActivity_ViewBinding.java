/*
 * Binds the views of NewSetPayPwdActivity by id and clears them again on unbind. The one-argument
 * constructor searches the activity's whole decor view, while the two-argument one fills every
 * annotated field of the target from the given source view. unbind works only once per binding: it
 * drops the stored target first and then nulls each field, so a later call finds no target and
 * throws.
 */
package com.brivatix.forum.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.WarningView;
import com.cyrofen.base.wedgit.button.VariableStateButton;

public class NewSetPayPwdActivity_ViewBinding implements Unbinder {
  public NewSetPayPwdActivity target;

  /**
   * Delegates with the window's decor view as the search root, so the activity's layout must
   * already be set when this runs.
   */
  @UiThread
  public NewSetPayPwdActivity_ViewBinding(NewSetPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSetPayPwdActivity_ViewBinding(NewSetPayPwdActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id makes Butter Knife throw with the quoted field
    // description, and a view of the wrong type fails in the cast step.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvPassword = Utils.castView(Utils.findRequiredView(source, R.id.tv_password, "field 'tvPassword'"), R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.etPassword = Utils.castView(Utils.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.castView(Utils.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'"), R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.etPasswordPay = Utils.castView(Utils.findRequiredView(source, R.id.et_password_pay, "field 'etPasswordPay'"), R.id.et_password_pay, "field 'etPasswordPay'", EditText.class);
    target.etConfirmPasswordPay = Utils.castView(Utils.findRequiredView(source, R.id.et_confirm_password_pay, "field 'etConfirmPasswordPay'"), R.id.et_confirm_password_pay, "field 'etConfirmPasswordPay'", EditText.class);
    target.tvConfirmPassword = Utils.castView(Utils.findRequiredView(source, R.id.tv_confirm_password, "field 'tvConfirmPassword'"), R.id.tv_confirm_password, "field 'tvConfirmPassword'", TextView.class);
    target.btnSetPassword = Utils.castView(Utils.findRequiredView(source, R.id.btn_set_password, "field 'btnSetPassword'"), R.id.btn_set_password, "field 'btnSetPassword'", VariableStateButton.class);
    // The two dividers are stored as plain View, so they are assigned without a cast.
    target.dividerPassword = Utils.findRequiredView(source, R.id.divider_password, "field 'dividerPassword'");
    target.dividerConfirmPassword = Utils.findRequiredView(source, R.id.divider_confirm_password, "field 'dividerConfirmPassword'");
    target.warningview = Utils.castView(Utils.findRequiredView(source, R.id.warningview, "field 'warningview'"), R.id.warningview, "field 'warningview'", WarningView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.des = Utils.castView(Utils.findRequiredView(source, R.id.des, "field 'des'"), R.id.des, "field 'des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSetPayPwdActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so activity code that touches them
    // afterwards gets null.
    target.rlFinish = null;
    target.tvPassword = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.etPasswordPay = null;
    target.etConfirmPasswordPay = null;
    target.tvConfirmPassword = null;
    target.btnSetPassword = null;
    target.dividerPassword = null;
    target.dividerConfirmPassword = null;
    target.warningview = null;
    target.title = null;
    target.des = null;
  }
}
