/*
 * Handles the server's answer to the one-click phone login sent by
 * OneClickLoginFragment.requestPhoneLogin, holding the owning fragment and the phone number from
 * the decoded token. On success it marks the user logged in and closes the verification page. It
 * then completes the login either through IM login via UserDataCallback or directly through
 * completeLogin. On result 1008 it sends the user to phone registration or to
 * OneClickLoginUserInfoActivity and tears the page down; other results and failures show a toast.
 */
package com.brivatix.forum.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.brivatix.forum.activity.login.OneClickLoginUserInfoActivity;
import com.brivatix.forum.util.AccountUtils;
import com.brivatix.forum.util.RegisterHelper;
import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import app.http2.EntityCallback;

import retrofit2.Call;

import preference.PreferenceHelper;

import user.UserManager;

public class OneClickLoginCallback extends EntityCallback<BaseEntity<UserDataEntity>> {

    /**
     * Fragment whose verifyHelper, context, record id and completeLogin this callback uses;
     * ThirdBindCallback and UserDataCallback also reach the fragment through this field.
     */
    public final OneClickLoginFragment fragment;
    /**
     * Phone number from the decoded carrier token; it is not sent with the request but passed on
     * to completeLogin and to the user-info screen.
     */
    public final String phone;

    public OneClickLoginCallback(OneClickLoginFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onAfter() {

        fragment.verifyHelper.hideLoginLoading();
        // Goes through the static helper because dismissLoadingDialog is private to the fragment.
        OneClickLoginFragment.triggerDismissLoading(fragment);
    }

    @Override
    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int id) {
        Toast.makeText(fragment.mContext, "一键登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuc(BaseEntity<UserDataEntity> response) {
        try {
            PreferenceHelper.getInstance().putBoolean("is_logined", true);
            fragment.verifyHelper.quitLoginPage();
            final UserDataEntity data = response.getData();

            // With IM enabled the login ends in UserDataCallback, which saves the Mobile login
            // type and calls completeLogin whether IM login succeeds or fails.
            if (UserManager.getInstance().isImEnabled()) {
                AccountUtils.loginIm(true, new UserDataCallback(this, data));
            } else {
                AccountUtils.saveLoginType("Mobile", data.getUser_id());
                fragment.completeLogin(response.getData(), phone);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onOtherRet(BaseEntity<UserDataEntity> response, int id) {
        switch (id) {
            // Result 1008 either starts phone registration, whose outcome reaches
            // ThirdBindCallback, or opens the user-info screen carrying the record id, carrier
            // label and phone.
            case 1008:
                if (RegisterHelper.INSTANCE.isPhoneRegisterEnabled()) {
                    RegisterHelper.INSTANCE.registerByPhone(fragment.mContext, fragment.umengRecordId, "", new ThirdBindCallback(this));
                } else {
                    Intent intent = new Intent(fragment.mContext, OneClickLoginUserInfoActivity.class);
                    intent.putExtra("umeng_record_id", fragment.umengRecordId);
                    intent.putExtra("carrierName", fragment.carrierName);
                    intent.putExtra("phone", phone);
                    fragment.startActivity(intent);
                }
                // Both 1008 branches close the SDK page, clear its listeners and custom layouts
                // and finish the host activity.
                fragment.verifyHelper.quitLoginPage();
                fragment.verifyHelper.setAuthListener(null);
                fragment.verifyHelper.setUIClickListener(null);
                fragment.verifyHelper.removeAuthRegisterViewConfig();
                fragment.verifyHelper.removeAuthRegisterXmlConfig();
                fragment.getActivity().finish();
                break;
            default:
                // The "" + prefix turns a null message into the text null instead of passing null
                // to makeText.
                Toast.makeText(fragment.mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();

                break;
        }
    }
}
