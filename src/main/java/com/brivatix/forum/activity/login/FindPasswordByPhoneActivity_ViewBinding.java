/*
 * Looks up each view that the phone-based password recovery screen needs from a root view, and
 * stores it in the matching field of the given activity. The constructor does all the lookups at
 * once and fails on the first missing or mistyped view, so the activity can use the fields right
 * after binding. unbind nulls every field again and may be called only once per binding. No click
 * listeners are attached here, so the activity must wire its own input handling.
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
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.WarningView;
import com.cyrofen.base.wedgit.button.VariableStateButton;

/**
 * Keeps the bound activity only in order to clear its view fields later.
 */
public class FindPasswordByPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so a null here marks a binding that has already
     * been cleared.
     */
    public FindPasswordByPhoneActivity target;

    @UiThread
    public FindPasswordByPhoneActivity_ViewBinding(FindPasswordByPhoneActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window; the activity's content view must already be set, or the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordByPhoneActivity_ViewBinding(FindPasswordByPhoneActivity target, View source) {
        this.target = target;
        // Both lookup styles throw if the id is absent under source or the view is not of the
        // given class, and the quoted description names the field in that error.
        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.tvCountry = Utils.castView(Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry'"), R.id.tv_country, "field 'tvCountry'", TextView.class);
        target.tvCountryName = Utils.castView(Utils.findRequiredView(source, R.id.tv_country_name, "field 'tvCountryName'"), R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
        target.rlCountry = Utils.castView(Utils.findRequiredView(source, R.id.rl_country, "field 'rlCountry'"), R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
        // Dividers are kept as plain View with no cast, so any view type at that id is accepted.
        target.dividerCountry = Utils.findRequiredView(source, R.id.divider_country, "field 'dividerCountry'");
        target.tvPhone = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etPhone = Utils.castView(Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'", EditText.class);
        target.linearName = Utils.castView(Utils.findRequiredView(source, R.id.linear_name, "field 'linearName'"), R.id.linear_name, "field 'linearName'", LinearLayout.class);
        target.iconCheck = Utils.castView(Utils.findRequiredView(source, R.id.icon_check, "field 'iconCheck'"), R.id.icon_check, "field 'iconCheck'", TextView.class);
        target.etCheck = Utils.castView(Utils.findRequiredView(source, R.id.et_check, "field 'etCheck'"), R.id.et_check, "field 'etCheck'", EditText.class);
        target.imvCheck = Utils.castView(Utils.findRequiredView(source, R.id.imv_check, "field 'imvCheck'"), R.id.imv_check, "field 'imvCheck'", ImageView.class);
        target.rlCheck = Utils.castView(Utils.findRequiredView(source, R.id.rl_check, "field 'rlCheck'"), R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
        target.tvSmsCode = Utils.castView(Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tvSmsCode'"), R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
        target.etCheckSms = Utils.castView(Utils.findRequiredView(source, R.id.et_check_sms, "field 'etCheckSms'"), R.id.et_check_sms, "field 'etCheckSms'", EditText.class);
        target.tvGetMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_get_message, "field 'tvGetMessage'"), R.id.tv_get_message, "field 'tvGetMessage'", TextView.class);
        // Typed as the library's VariableStateButton, so the layout must use that class (or a
        // subclass) at btn_next_step or binding fails.
        target.btnNextStep = Utils.castView(Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep'"), R.id.btn_next_step, "field 'btnNextStep'", VariableStateButton.class);
        target.dividerPhone = Utils.findRequiredView(source, R.id.divider_phone, "field 'dividerPhone'");
        target.dividerPicCode = Utils.findRequiredView(source, R.id.divider_pic_code, "field 'dividerPicCode'");
        target.dividerSmsCode = Utils.findRequiredView(source, R.id.divider_sms_code, "field 'dividerSmsCode'");
        target.warningView = Utils.castView(Utils.findRequiredView(source, R.id.warningview, "field 'warningView'"), R.id.warningview, "field 'warningView'", WarningView.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHint = Utils.castView(Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPasswordByPhoneActivity target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so the binding stops pointing at the activity
        // even though the field clearing below follows.
        this.target = null;
        // Nulling each field releases the activity's references to the views; any use of these
        // fields after unbind will see null.
        target.rlFinish = null;
        target.tvCountry = null;
        target.tvCountryName = null;
        target.rlCountry = null;
        target.dividerCountry = null;
        target.tvPhone = null;
        target.etPhone = null;
        target.linearName = null;
        target.iconCheck = null;
        target.etCheck = null;
        target.imvCheck = null;
        target.rlCheck = null;
        target.tvSmsCode = null;
        target.etCheckSms = null;
        target.tvGetMessage = null;
        target.btnNextStep = null;
        target.dividerPhone = null;
        target.dividerPicCode = null;
        target.dividerSmsCode = null;
        target.warningView = null;
        target.tvTitle = null;
        target.tvHint = null;
    }
}
