/*
 * Connects each bound field of OneClickLoginUserInfoActivity to its layout view, then clears them
 * again. The constructor looks up every id in the source view, casts it to the field's type and
 * assigns it; unbind nulls the same fields so the activity no longer holds its views.
 */
package com.brivatix.forum.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ClearableEditText;
import com.cyrofen.base.wedgit.button.VariableStateButton;

public class OneClickLoginUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public OneClickLoginUserInfoActivity target;

  @UiThread
  public OneClickLoginUserInfoActivity_ViewBinding(OneClickLoginUserInfoActivity target) {
    // When only the activity is given, the lookup runs over its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneClickLoginUserInfoActivity_ViewBinding(OneClickLoginUserInfoActivity target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type makes ButterKnife throw,
    // with the field's name in the message.
    target.backRl = Utils.findRequiredViewAsType(source, R.id.rl_finish_oneclick_userinfo, "field 'backRl'", RelativeLayout.class);
    target.tvPhone = Utils.castView(Utils.findRequiredView(source,
        R.id.tv_phone_oneclick_userinfo, "field 'tvPhone'"), R.id.tv_phone_oneclick_userinfo, "field 'tvPhone'", TextView.class);
    target.mUsernameEditText = Utils.castView(Utils.findRequiredView(source,
        R.id.et_username_oneclick_userinfo, "field 'mUsernameEditText'"), R.id.et_username_oneclick_userinfo, "field 'mUsernameEditText'", ClearableEditText.class);
    target.icon_regist_male = Utils.castView(Utils.findRequiredView(source,
        R.id.icon_regist_male_oneclick_userinfo, "field 'icon_regist_male'"), R.id.icon_regist_male_oneclick_userinfo, "field 'icon_regist_male'", ImageView.class);
    target.icon_regist_female = Utils.castView(Utils.findRequiredView(source,
        R.id.icon_regist_female_oneclick_userinfo, "field 'icon_regist_female'"), R.id.icon_regist_female_oneclick_userinfo, "field 'icon_regist_female'", ImageView.class);
    target.tv_female_label = Utils.castView(Utils.findRequiredView(source,
        R.id.tv_female_label_oneclick_userinfo, "field 'tv_female_label'"), R.id.tv_female_label_oneclick_userinfo, "field 'tv_female_label'", TextView.class);
    target.tv_male_label = Utils.castView(Utils.findRequiredView(source,
        R.id.tv_male_label_oneclick_userinfo, "field 'tv_male_label'"), R.id.tv_male_label_oneclick_userinfo, "field 'tv_male_label'", TextView.class);
    target.icon_regist_baomi = Utils.castView(Utils.findRequiredView(source,
        R.id.icon_regist_baomi_oneclick_userinfo, "field 'icon_regist_baomi'"), R.id.icon_regist_baomi_oneclick_userinfo, "field 'icon_regist_baomi'", ImageView.class);
    target.tv_baomi_label = Utils.castView(Utils.findRequiredView(source,
        R.id.tv_baomi_label_oneclick_userinfo, "field 'tv_baomi_label'"), R.id.tv_baomi_label_oneclick_userinfo, "field 'tv_baomi_label'", TextView.class);
    target.btn_next = Utils.castView(Utils.findRequiredView(source,
        R.id.btn_next_oneclick_userinfo, "field 'btn_next'"), R.id.btn_next_oneclick_userinfo, "field 'btn_next'", VariableStateButton.class);
    // The divider is kept as a plain View, so no cast is needed.
    target.v_username_divider = Utils.findRequiredView(source,
        R.id.v_username_divider_oneclick_userinfo, "field 'v_username_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OneClickLoginUserInfoActivity target = this.target;
    // A second unbind fails fast rather than doing nothing. The target reference is dropped before
    // its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRl = null;
    target.tvPhone = null;
    target.mUsernameEditText = null;
    target.icon_regist_male = null;
    target.icon_regist_female = null;
    target.tv_female_label = null;
    target.tv_male_label = null;
    target.icon_regist_baomi = null;
    target.tv_baomi_label = null;
    target.btn_next = null;
    target.v_username_divider = null;
  }
}
