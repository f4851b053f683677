/*
 * Binds the phone-binding screen's views to fields of the activity and sends clicks from three
 * buttons to its single onClick method. The constructor finds each view by id in the activity's
 * window and casts it to the field's type. Send-SMS, bind and finish get debouncing click
 * listeners, and this binding keeps those buttons so the listeners can be removed later. unbind()
 * clears every field and listener and may run only once per binding.
 */
package com.brivatix.forum.activity.My;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind() runs; null afterwards marks the bindings as cleared.
   */
  public BindPhoneActivity activity;

  /**
   * The three click targets are kept here because unbind() must detach their listeners, and the
   * finish button has no field on the activity at all.
   */
  public View btnSendSms;

  public View btnBind;

  public View btnFinish;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredView throws when the id is missing from the hierarchy; the quoted text only
    // names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_pic_code = Utils.castView(Utils.findRequiredView(source, R.id.ll_pic_code, "field 'll_pic_code'"), R.id.ll_pic_code, "field 'll_pic_code'", LinearLayout.class);
    target.edit_check = Utils.castView(Utils.findRequiredView(source, R.id.edit_check, "field 'edit_check'"), R.id.edit_check, "field 'edit_check'", EditText.class);
    target.img_check = Utils.castView(Utils.findRequiredView(source, R.id.img_check, "field 'img_check'"), R.id.img_check, "field 'img_check'", ImageView.class);
    // One lookup serves both the field assignment and the click listener, so both refer to the
    // same view instance.
    view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'btn_send_sms' and method 'onClick'");
    target.btn_send_sms = Utils.castView(view, R.id.btn_send_sms, "field 'btn_send_sms'", Button.class);
    btnSendSms = view;
    // Butter Knife's debouncing listener drops a further click that arrives before the main thread
    // has finished handling the previous one, so a double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound button calls the same onClick, which must tell them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onClick'");
    target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
    btnBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edit_phone = Utils.castView(Utils.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'"), R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_sms_code = Utils.castView(Utils.findRequiredView(source, R.id.edit_sms_code, "field 'edit_sms_code'"), R.id.edit_sms_code, "field 'edit_sms_code'", TextView.class);
    target.ll_change_pic = Utils.castView(Utils.findRequiredView(source, R.id.ll_change_pic, "field 'll_change_pic'"), R.id.ll_change_pic, "field 'll_change_pic'", LinearLayout.class);
    target.ll_manager = Utils.castView(Utils.findRequiredView(source, R.id.ll_manager, "field 'll_manager'"), R.id.ll_manager, "field 'll_manager'", LinearLayout.class);
    target.ll_national = Utils.castView(Utils.findRequiredView(source, R.id.ll_national, "field 'll_national'"), R.id.ll_national, "field 'll_national'", LinearLayout.class);
    target.tv_national = Utils.castView(Utils.findRequiredView(source, R.id.tv_national, "field 'tv_national'"), R.id.tv_national, "field 'tv_national'", TextView.class);
    target.tv_phone_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_title, "field 'tv_phone_title'"), R.id.tv_phone_title, "field 'tv_phone_title'", TextView.class);
    // The line and the dividers are stored as plain View with no cast, so any view type in the
    // layout is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.divider_national = Utils.findRequiredView(source, R.id.divider_national, "field 'divider_national'");
    target.divider_phone = Utils.findRequiredView(source, R.id.divider_phone, "field 'divider_phone'");
    target.divider_pic_code = Utils.findRequiredView(source, R.id.divider_pic_code, "field 'divider_pic_code'");
    target.divider_sms_code = Utils.findRequiredView(source, R.id.divider_sms_code, "field 'divider_sms_code'");
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVerifyCode = Utils.castView(Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode'"), R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
    target.tvManager = Utils.castView(Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager'"), R.id.tv_manager, "field 'tvManager'", TextView.class);
    target.tv_tip = Utils.castView(Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'"), R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // The finish button only gets a click listener; no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    btnFinish = view;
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
    BindPhoneActivity target = this.activity;
    // A second unbind() on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later unbind() hits the check above.
    this.activity = null;

    // Nulling the fields drops the activity's references to the view hierarchy.
    target.toolbar = null;
    target.ll_pic_code = null;
    target.edit_check = null;
    target.img_check = null;
    target.btn_send_sms = null;
    target.btn_bind = null;
    target.edit_phone = null;
    target.edit_sms_code = null;
    target.ll_change_pic = null;
    target.ll_manager = null;
    target.ll_national = null;
    target.tv_national = null;
    target.tv_phone_title = null;
    target.line = null;
    target.divider_national = null;
    target.divider_phone = null;
    target.divider_pic_code = null;
    target.divider_sms_code = null;
    target.tvTitle = null;
    target.tvVerifyCode = null;
    target.tvManager = null;
    target.tv_tip = null;

    // Removing the listeners drops the anonymous listeners, which hold the target activity.
    btnSendSms.setOnClickListener(null);
    btnSendSms = null;
    btnBind.setOnClickListener(null);
    btnBind = null;
    btnFinish.setOnClickListener(null);
    btnFinish = null;
  }
}
