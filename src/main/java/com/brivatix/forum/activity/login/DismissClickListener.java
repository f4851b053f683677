/*
 * Handles the OK tap on the dialog shown for error code 705. It clears the phone field and closes
 * the dialog. For captcha sends it also fetches a new image captcha and clears both code fields.
 */
package com.brivatix.forum.activity.login;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final BindCallback callback;

    public DismissClickListener(final BindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.etPhone.setText("");
        callback.activity.scrollTextDialog.dismiss();
        if (!callback.smsFlow) {
            callback.activity.getAllowOpenImageVerify_v5(callback.activity.sessKey); // 刷新验证码 清空验证码
            callback.activity.etSmsCode.setText("");
            callback.activity.etCaptcha.setText("");
        }
    }
}
