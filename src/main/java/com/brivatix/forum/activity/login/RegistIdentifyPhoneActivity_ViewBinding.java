/*
 * Connects eighteen fields of RegistIdentifyPhoneActivity to views found by id under a root view,
 * and routes clicks from six views to the activity's single onClick method. Every listener passes
 * the clicked view on unchanged, so onClick receives the view itself. Each clicked view is also
 * kept in a field here, so that unbind can detach its listener after clearing the activity's
 * fields. unbind may run only once.
 */
package com.brivatix.forum.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class RegistIdentifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second call to unbind is detected.
   */
  public RegistIdentifyPhoneActivity target;

  /**
   * Holders for the six click sources; rl_finish is bound only for its click and has no activity
   * field, so viewRlFinish is its only reference.
   */
  public View viewRlSelectCountry;

  public View viewNext;

  public View viewTvService;

  public View viewTvPrivacy;

  public View viewIvIsselectPrivacy;

  public View viewRlFinish;

  @UiThread
  public RegistIdentifyPhoneActivity_ViewBinding(RegistIdentifyPhoneActivity target) {
    // Looks views up in the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistIdentifyPhoneActivity_ViewBinding(final RegistIdentifyPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // Field names do not always follow the ids: et_national_phone goes to mPhoneEditText, et_phone
    // to etPhone and iv_isselect_privacy_register to iv_isselect_privacy, so renaming a layout id
    // means changing the id here, not the field.
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_national_phone, "field 'mPhoneEditText'", EditText.class);
    // findRequiredView throws when the layout lacks the id, and the quoted string names the field
    // in that error message.
    target.mWarningView = Utils.castView(Utils.findRequiredView(source, R.id.warningview, "field 'mWarningView'"), R.id.warningview, "field 'mWarningView'", WarningView.class);
    target.rl_check = Utils.castView(Utils.findRequiredView(source, R.id.rl_check, "field 'rl_check'"), R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.imv_check = Utils.castView(Utils.findRequiredView(source, R.id.imv_check, "field 'imv_check'"), R.id.imv_check, "field 'imv_check'", ImageView.class);
    target.et_check = Utils.castView(Utils.findRequiredView(source, R.id.et_check, "field 'et_check'"), R.id.et_check, "field 'et_check'", EditText.class);
    // A view that is both a field and a click source is looked up once and reused for the cast and
    // for the listener.
    view = Utils.findRequiredView(source, R.id.rl_select_country, "field 'rl_select_country' and method 'onClick'");
    target.rl_select_country = Utils.castView(view, R.id.rl_select_country, "field 'rl_select_country'", RelativeLayout.class);
    viewRlSelectCountry = view;
    // Debounced: a click that arrives while a previous debounced click is still being handled is
    // dropped, so a fast double tap on any of these views calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_country = Utils.castView(Utils.findRequiredView(source, R.id.tv_country, "field 'tv_country'"), R.id.tv_country, "field 'tv_country'", TextView.class);
    target.tv_country_code = Utils.castView(Utils.findRequiredView(source, R.id.tv_country_code, "field 'tv_country_code'"), R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", VariableStateButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_national_phone = Utils.castView(Utils.findRequiredView(source, R.id.rl_national_phone, "field 'rl_national_phone'"), R.id.rl_national_phone, "field 'rl_national_phone'", RelativeLayout.class);
    target.etPhone = Utils.castView(Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    // givBg is cast to ImageView, so the view at giv_bg must be an ImageView or a subclass;
    // castView throws otherwise.
    target.givBg = Utils.castView(Utils.findRequiredView(source, R.id.giv_bg, "field 'givBg'"), R.id.giv_bg, "field 'givBg'", ImageView.class);
    target.tv_des_privacy = Utils.castView(Utils.findRequiredView(source, R.id.tv_des_privacy, "field 'tv_des_privacy'"), R.id.tv_des_privacy, "field 'tv_des_privacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isselect_privacy_register, "field 'iv_isselect_privacy' and method 'onClick'");
    target.iv_isselect_privacy = Utils.castView(view, R.id.iv_isselect_privacy_register, "field 'iv_isselect_privacy'", ImageView.class);
    viewIvIsselectPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip = Utils.castView(Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'"), R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // Click-only binding: no activity field is assigned for rl_finish.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    viewRlFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistIdentifyPhoneActivity target = this.target;
    // Rejects a second call once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields set in the constructor are cleared, which drops the activity's
    // references to the views.
    target.mPhoneEditText = null;
    target.mWarningView = null;
    target.rl_check = null;
    target.imv_check = null;
    target.et_check = null;
    target.rl_select_country = null;
    target.tv_country = null;
    target.tv_country_code = null;
    target.next = null;
    target.rl_national_phone = null;
    target.etPhone = null;
    target.tv_service = null;
    target.tvTitle = null;
    target.givBg = null;
    target.tv_des_privacy = null;
    target.tvPrivacy = null;
    target.iv_isselect_privacy = null;
    target.tv_tip = null;

    // Each of the six listeners holds the activity, so detaching them releases it; the holder
    // fields are then cleared as well.
    viewRlSelectCountry.setOnClickListener(null);
    viewRlSelectCountry = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewIvIsselectPrivacy.setOnClickListener(null);
    viewIvIsselectPrivacy = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
  }
}
