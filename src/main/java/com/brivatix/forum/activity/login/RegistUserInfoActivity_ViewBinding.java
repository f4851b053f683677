/*
 * Connects the registration user-info screen's layout to its activity. The constructor finds each
 * required view under a root view, casts it and stores it in a field of the activity. It also
 * wires clicks on eleven views to the activity's single onClick(View) handler. unbind() undoes
 * this by nulling those fields and detaching each listener through the eleven view references kept
 * here. rl_finish gets a listener but no activity field, so the reference kept here is the only
 * way to reach it later. A missing or mistyped view makes construction throw, and a binding can be
 * undone only once.
 */
package com.brivatix.forum.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.WarningView;
import com.cyrofen.base.wedgit.button.VariableStateButton;

public class RegistUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() nulls this, so a second unbind() call can detect
   * that it already ran and throw.
   */
  public RegistUserInfoActivity target;

  /**
   * Each View field below holds a view that received a click listener. unbind() uses these to
   * detach the listeners once the activity's fields are cleared.
   */
  public View iconRegistMaleView;

  public View iconRegistFemaleView;

  public View tvFemaleLabelView;

  public View tvMaleLabelView;

  public View iconRegistBaomiView;

  public View tvBaomiLabelView;

  public View btnNextView;

  public View tvServiceView;

  public View tvPrivacyView;

  public View ivSelectPrivacyView;

  public View rlFinishView;

  @UiThread
  public RegistUserInfoActivity_ViewBinding(RegistUserInfoActivity target) {
    // Searches from the window's decor view, so this is only valid after the activity has set its
    // content view; otherwise every lookup fails and the first one throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistUserInfoActivity_ViewBinding(final RegistUserInfoActivity target, View source) {
    this.target = target;

    // Holds each clickable view long enough to cast it into the activity field, keep it for
    // unbind() and attach its listener.
    View view;
    // findRequiredViewAsType does the find and the cast in one call. Like the two-step form used
    // below, it throws IllegalStateException naming the field when the id is missing or the view
    // is not an EditText.
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameEditText'", EditText.class);
    target.mPasswordEditText = Utils.castView(Utils.findRequiredView(source, R.id.password, "field 'mPasswordEditText'"), R.id.password, "field 'mPasswordEditText'", EditText.class);
    target.mWarningView = Utils.castView(Utils.findRequiredView(source, R.id.warningview, "field 'mWarningView'"), R.id.warningview, "field 'mWarningView'", WarningView.class);
    view = Utils.findRequiredView(source, R.id.icon_regist_male, "field 'icon_regist_male' and method 'onClick'");
    target.icon_regist_male = Utils.castView(view, R.id.icon_regist_male, "field 'icon_regist_male'", ImageView.class);
    iconRegistMaleView = view;
    // DebouncingOnClickListener ignores a further click while an earlier debounced click is still
    // being handled on the main thread. All these listeners forward to the same onClick(View),
    // which has to branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_regist_female, "field 'icon_regist_female' and method 'onClick'");
    target.icon_regist_female = Utils.castView(view, R.id.icon_regist_female, "field 'icon_regist_female'", ImageView.class);
    iconRegistFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female_label, "field 'tv_female_label' and method 'onClick'");
    target.tv_female_label = Utils.castView(view, R.id.tv_female_label, "field 'tv_female_label'", TextView.class);
    tvFemaleLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male_label, "field 'tv_male_label' and method 'onClick'");
    target.tv_male_label = Utils.castView(view, R.id.tv_male_label, "field 'tv_male_label'", TextView.class);
    tvMaleLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id (with its _userinfo suffix) decides which view is bound. The field name appears only
    // in the description string, which is used just in error messages.
    view = Utils.findRequiredView(source, R.id.icon_regist_baomi_userinfo, "field 'icon_regist_baomi' and method 'onClick'");
    target.icon_regist_baomi = Utils.castView(view, R.id.icon_regist_baomi_userinfo, "field 'icon_regist_baomi'", ImageView.class);
    iconRegistBaomiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baomi_label_userinfo, "field 'tv_baomi_label' and method 'onClick'");
    target.tv_baomi_label = Utils.castView(view, R.id.tv_baomi_label_userinfo, "field 'tv_baomi_label'", TextView.class);
    tvBaomiLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast inline, with no reference kept, since
    // unbind() only needs to null the activity field for them.
    target.rl_check = Utils.castView(Utils.findRequiredView(source, R.id.rl_check, "field 'rl_check'"), R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.imv_check = Utils.castView(Utils.findRequiredView(source, R.id.imv_check, "field 'imv_check'"), R.id.imv_check, "field 'imv_check'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", VariableStateButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_check = Utils.castView(Utils.findRequiredView(source, R.id.et_check, "field 'et_check'"), R.id.et_check, "field 'et_check'", EditText.class);
    // These dividers are assigned straight from findRequiredView with no cast, so any view class
    // with these ids is accepted.
    target.v_username_divider = Utils.findRequiredView(source, R.id.v_username_divider, "field 'v_username_divider'");
    target.v_password_divider = Utils.findRequiredView(source, R.id.v_password_divider, "field 'v_password_divider'");
    target.v_check_divider = Utils.findRequiredView(source, R.id.v_check_divider, "field 'v_check_divider'");
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'onClick'");
    target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_tiaokuan = Utils.castView(Utils.findRequiredView(source, R.id.ll_tiaokuan, "field 'll_tiaokuan'"), R.id.ll_tiaokuan, "field 'll_tiaokuan'", LinearLayout.class);
    // The field iv_isselect_privacy is filled from the id iv_select_privacy_register. A lookup
    // failure would report the field name, not the id.
    view = Utils.findRequiredView(source, R.id.iv_select_privacy_register, "field 'iv_isselect_privacy' and method 'onClick'");
    target.iv_isselect_privacy = Utils.castView(view, R.id.iv_select_privacy_register, "field 'iv_isselect_privacy'", ImageView.class);
    ivSelectPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_des_privacy = Utils.castView(Utils.findRequiredView(source, R.id.tv_des_privacy_register, "field 'tv_des_privacy'"), R.id.tv_des_privacy_register, "field 'tv_des_privacy'", TextView.class);
    // rl_finish is looked up only for its click handler. No activity field receives it, so its
    // description names only the method, and rlFinishView is its sole reference.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field the constructor set, including the dividers and other views that
    // had no listener.
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;
    target.mWarningView = null;
    target.icon_regist_male = null;
    target.icon_regist_female = null;
    target.tv_female_label = null;
    target.tv_male_label = null;
    target.icon_regist_baomi = null;
    target.tv_baomi_label = null;
    target.rl_check = null;
    target.imv_check = null;
    target.btn_next = null;
    target.et_check = null;
    target.v_username_divider = null;
    target.v_password_divider = null;
    target.v_check_divider = null;
    target.tv_service = null;
    target.tv_privacy = null;
    target.ll_tiaokuan = null;
    target.iv_isselect_privacy = null;
    target.tv_des_privacy = null;

    // Listeners are detached through the references kept here, because the matching activity
    // fields were nulled above. This also drops each anonymous listener's reference to the
    // activity.
    iconRegistMaleView.setOnClickListener(null);
    iconRegistMaleView = null;
    iconRegistFemaleView.setOnClickListener(null);
    iconRegistFemaleView = null;
    tvFemaleLabelView.setOnClickListener(null);
    tvFemaleLabelView = null;
    tvMaleLabelView.setOnClickListener(null);
    tvMaleLabelView = null;
    iconRegistBaomiView.setOnClickListener(null);
    iconRegistBaomiView = null;
    tvBaomiLabelView.setOnClickListener(null);
    tvBaomiLabelView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    ivSelectPrivacyView.setOnClickListener(null);
    ivSelectPrivacyView = null;
    // rl_finish has no activity field, so only its listener and the reference here need clearing.
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
  }
}
