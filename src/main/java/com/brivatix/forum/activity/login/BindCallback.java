/*
 * Receives the reply to the send-code request made by ThirdLoginBindPhoneActivity.requestSmsCode
 * and updates that activity's views. A ret of 0 starts the resend countdown. Code 705 opens the
 * activity's dialog, and DismissClickListener handles its OK button. Other codes refresh the image
 * captcha. Only sends with smsFlow false refresh and clear the captcha fields. onAfter closes the
 * progress dialog that was opened before the request.
 */
package com.brivatix.forum.activity.login;

import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.utilslibrary.StringUtils;

import app.http2.EntityCallback;

public class BindCallback extends EntityCallback<BaseEntity<String>> {
    public final ThirdLoginBindPhoneActivity activity;

    /**
     * True when the request came from sendSmsCode, and false when it came from
     * sendSmsCodeWithCaptcha.
     */
    public final boolean smsFlow;

    public BindCallback(final ThirdLoginBindPhoneActivity activity, final boolean smsFlow) {
        this.activity = activity;
        this.smsFlow = smsFlow;
    }

    @Override
    public void onSuc(BaseEntity<String> entity) {
        // 成功
        if (entity.getRet() == 0) {
            activity.setGetMessageState(ThirdLoginBindPhoneActivity.STATE_COUNTDOWN);
        }

    }

    @Override
    public void onFail(retrofit2.Call<BaseEntity<String>> call, Throwable t, int errCode) {
    }

    @Override
    public void onOtherRet(BaseEntity<String> entity, int errCode) {
        String text = entity.getText();
        if (errCode == 705) {
            if (StringUtils.isEmpty(text)) {
                text = "该手机已被注册";
            }

            activity.scrollTextDialog.showOkOnly(text, "确定");
            activity.scrollTextDialog.getOkButton().setOnClickListener(new DismissClickListener(this));
            if (!smsFlow) {
                activity.getAllowOpenImageVerify_v5(activity.sessKey); // 刷新验证码
            }
        } else {
            if (!smsFlow) {
                activity.getAllowOpenImageVerify_v5(activity.sessKey); // 刷新验证码 清空验证码
                activity.etSmsCode.setText("");
                activity.etCaptcha.setText("");
            }
        }
    }

    @Override
    public void onAfter() {
        activity.progressDialog.dismiss();
    }
}
