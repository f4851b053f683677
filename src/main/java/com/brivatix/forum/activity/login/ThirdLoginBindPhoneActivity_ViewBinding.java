/*
 * Binds twenty-three views of the phone-binding screen into the activity's fields and wires seven
 * of them to the activity's single onClick method. Each clickable view is also kept in a field of
 * this binding, so unbind can still remove its listener after the activity's fields are cleared.
 * Construction must happen on the UI thread after the content view is set, and unbind may run only
 * once. A missing view id or a view of the wrong class makes construction throw.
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

public class ThirdLoginBindPhoneActivity_ViewBinding implements Unbinder {
  public ThirdLoginBindPhoneActivity target;

  /**
   * These seven fields hold the clickable views apart from the activity's fields, so their
   * listeners can still be detached in unbind after those fields are nulled.
   */
  public View countryNameView;

  public View getMessageView;

  public View nextView;

  public View bindAccountView;

  public View serviceView;

  public View privacyView;

  public View privacyIconView;

  @UiThread
  public ThirdLoginBindPhoneActivity_ViewBinding(ThirdLoginBindPhoneActivity target) {
    // Uses the window's decor view as the search root, so every bound id must lie inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because each anonymous click listener below captures it and
   * calls its onClick.
   */
  @UiThread
  public ThirdLoginBindPhoneActivity_ViewBinding(final ThirdLoginBindPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a lookup failure reports which
    // binding needed the view. The same view object is then cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_country_name, "field 'tvCountryName' and method 'onClick'");
    target.tvCountryName = Utils.castView(view, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    countryNameView = view;
    // The debouncing listener ignores any further debounced click until a reset posted on the view
    // runs, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven listeners forward to the same onClick, which receives the clicked view and
        // must tell the views apart itself.
        target.onClick(clicked);
      }
    });
    target.etPhone = Utils.castView(Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'", EditText.class);
    // Field and id names differ here (etCaptcha is bound from et_check, and likewise rlCaptcha,
    // imvCaptcha and etSmsCode), so renaming either side needs these lines changed too.
    target.etCaptcha = Utils.castView(Utils.findRequiredView(source, R.id.et_check, "field 'etCaptcha'"), R.id.et_check, "field 'etCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_message, "field 'tvGetMessage' and method 'onClick'");
    target.tvGetMessage = Utils.castView(view, R.id.tv_get_message, "field 'tvGetMessage'", TextView.class);
    getMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlCaptcha = Utils.castView(Utils.findRequiredView(source, R.id.rl_check, "field 'rlCaptcha'"), R.id.rl_check, "field 'rlCaptcha'", RelativeLayout.class);
    target.imvCaptcha = Utils.castView(Utils.findRequiredView(source, R.id.imv_check, "field 'imvCaptcha'"), R.id.imv_check, "field 'imvCaptcha'", ImageView.class);
    target.etSmsCode = Utils.castView(Utils.findRequiredView(source, R.id.et_check_sms, "field 'etSmsCode'"), R.id.et_check_sms, "field 'etSmsCode'", EditText.class);
    target.tvPhone = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", VariableStateButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tvBindAccount' and method 'onClick'");
    target.tvBindAccount = Utils.castView(view, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
    bindAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rlFinish is bound here but gets no listener from this binding.
    target.rlFinish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rlFinish'"), R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.rlCountry = Utils.castView(Utils.findRequiredView(source, R.id.rl_country, "field 'rlCountry'"), R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    // Dividers are stored as plain View with no cast, so any view class is accepted for these ids.
    target.countryDivider = Utils.findRequiredView(source, R.id.country_divider, "field 'countryDivider'");
    target.tvRead = Utils.castView(Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead'"), R.id.tv_read, "field 'tvRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The layout id is warningview while the field is warningView, and only the field name carries
    // the capital letter.
    target.warningView = Utils.castView(Utils.findRequiredView(source, R.id.warningview, "field 'warningView'"), R.id.warningview, "field 'warningView'", WarningView.class);
    target.vPhoneDivider = Utils.findRequiredView(source, R.id.v_phone_divider, "field 'vPhoneDivider'");
    target.vCaptchaDivider = Utils.findRequiredView(source, R.id.v_check_divider, "field 'vCaptchaDivider'");
    target.vSmsDivider = Utils.findRequiredView(source, R.id.v_sms_divider, "field 'vSmsDivider'");
    target.tvSmsCode = Utils.castView(Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tvSmsCode'"), R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    target.tvTip = Utils.castView(Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'", TextView.class);
    // This id differs from the field name ivPrivacy. The layout must keep iv_select_privacy_login
    // as an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_select_privacy_login, "field 'ivPrivacy' and method 'onClick'");
    target.ivPrivacy = Utils.castView(view, R.id.iv_select_privacy_login, "field 'ivPrivacy'", ImageView.class);
    privacyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginBindPhoneActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this instance as released before the field clearing below runs.
    this.target = null;

    // Sets every bound activity field to null, in the order they were bound, so the activity no
    // longer references views of the released layout.
    target.tvCountryName = null;
    target.etPhone = null;
    target.etCaptcha = null;
    target.tvGetMessage = null;
    target.rlCaptcha = null;
    target.imvCaptcha = null;
    target.etSmsCode = null;
    target.tvPhone = null;
    target.btnNext = null;
    target.tvBindAccount = null;
    target.rlFinish = null;
    target.rlCountry = null;
    target.countryDivider = null;
    target.tvRead = null;
    target.tvService = null;
    target.tvPrivacy = null;
    target.warningView = null;
    target.vPhoneDivider = null;
    target.vCaptchaDivider = null;
    target.vSmsDivider = null;
    target.tvSmsCode = null;
    target.tvTip = null;
    target.ivPrivacy = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity, and the stored view field is then nulled.
    countryNameView.setOnClickListener(null);
    countryNameView = null;
    getMessageView.setOnClickListener(null);
    getMessageView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    bindAccountView.setOnClickListener(null);
    bindAccountView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    privacyIconView.setOnClickListener(null);
    privacyIconView = null;
  }
}
