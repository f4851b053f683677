/*
 * Handles the server's answer to a third-party sign-in made through ThirdPartyLogin, holding the
 * identity values captured when the request was sent. On ret 0 it records the login under a
 * platform label. When the user manager asks for it, it then goes through AccountUtils.loginIm
 * with a ThirdLoginResultCallback; otherwise it stores the user and its third-party ids and calls
 * LoginActivity.getImAccount. On ret 1008 it forwards the identity to a phone-binding,
 * phone-verify or profile screen after 300 ms. onAfter closes the progress dialog unless the
 * activity is finishing.
 */
package com.brivatix.forum.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.login.OneClickVerifyPhoneActivity;
import com.brivatix.forum.activity.login.ThirdLoginBindPhoneActivity;
import com.brivatix.forum.activity.login.ThirdLoginFillUserInfoActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.AccountSecurityUtils;
import com.cyrofen.base.util.AdStatisticsUtils;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import app.http2.EntityCallback;
import retrofit2.Call;
import user.UserManager;

/**
 * The request callback of a third-party sign-in (ThirdPartyLogin). Not the LoginRequestCallback of a
 * saved-account switch, which shares the shape.
 */
public class ThirdLoginRequestCallback extends EntityCallback<BaseEntity<UserDataEntity>> {
    /**
     * These values are kept so they can be stored with the account or passed on as extras to the
     * next screen.
     */
    public final ThirdPartyLogin thirdPartyLogin;
    public final String loginType;
    public final String openid;
    public final String unionid;
    public final String nickname;
    public final String gender;
    public final String userIcon;

    public ThirdLoginRequestCallback(ThirdPartyLogin thirdPartyLogin, String loginType, String openid, String unionid, String nickname, String gender, String userIcon) {
        this.thirdPartyLogin = thirdPartyLogin;
        this.loginType = loginType;
        this.openid = openid;
        this.unionid = unionid;
        this.nickname = nickname;
        this.gender = gender;
        this.userIcon = userIcon;
    }

    @Override
    public void onAfter() {
        // This cast requires the ThirdPartyLogin context to be an Activity.
        if (!((Activity) ThirdPartyLogin.getContext(thirdPartyLogin)).isFinishing()) {
            thirdPartyLogin.dismissDialog();
        }
    }

    @Override
    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int code) {
    }

    @Override
    public void onSuc(BaseEntity<UserDataEntity> entity) {
        // Only ret 0 is handled here.
        if (entity.getRet() == 0) {
            // Maps loginType to the statistics label; only "sinaweibo" changes, becoming "sina",
            // and any other type gives an empty string.
            String platform = "";
            if ("qq".equals(loginType)) {
                platform = "qq";
            } else if ("wechat".equals(loginType)) {
                platform = "wechat";
            } else if ("sinaweibo".equals(loginType)) {
                platform = "sina";
            }
            UserDataEntity userDataEntity = entity.getData();
            AdStatisticsUtils.recordLogin(ThirdPartyLogin.getContext(thirdPartyLogin), userDataEntity, platform);
            // In this branch nothing is saved here; ThirdLoginResultCallback receives this
            // callback and the user instead.
            if (UserManager.getInstance().needsImLogin()) {
                AccountUtils.loginIm(true, new ThirdLoginResultCallback(this, userDataEntity));
            } else {
                // saveUserInfo stores the user, the saved account, the open and union ids and the
                // login type.
                AccountUtils.saveUserInfo(userDataEntity, loginType, openid, unionid);
                AccountUtils.saveThirdPartyType(loginType, userDataEntity.getUser_id());
                AccountUtils.saveUserData(userDataEntity);
                LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                // Whether a successful sign-in closes the screen is left to ThirdPartyLogin.
                if (thirdPartyLogin.finishOnSuccess) {
                    thirdPartyLogin.activity.finish();
                }
            }
        }
    }

    @Override
    public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
        if (entity.getRet() == 1008) {
            Activity context = (Activity) ThirdPartyLogin.getContext(thirdPartyLogin);
            // The nickname the server returns is passed on as the username extra.
            String userName = entity.getData().getNickname();
            Intent intent;
            // When the bind-phone setting is 1, a device with a bound phone gets the one-click
            // verify screen with comeType "third_bindphone", and any other device gets the
            // bind-phone screen. Any other setting value opens the profile screen with comeType
            // "phone".
            if (BaseSettingUtils.getInstance().getThirdLoginBindPhone() == 1) {
                if (AccountSecurityUtils.hasBindPhone(thirdPartyLogin.context)) {
                    intent = new Intent(thirdPartyLogin.context, OneClickVerifyPhoneActivity.class);
                    intent.putExtra("comeType", "third_bindphone");
                } else {
                    intent = new Intent(thirdPartyLogin.context, ThirdLoginBindPhoneActivity.class);
                }
            } else {
                intent = new Intent(thirdPartyLogin.context, ThirdLoginFillUserInfoActivity.class);
                intent.putExtra("comeType", "phone");
            }
            // All seven identity values ride along so that the next screen can finish the sign-up
            // without asking the third party again.
            intent.putExtra("third_login_open_id", openid);
            intent.putExtra("third_login_type", loginType);
            intent.putExtra("third_login_username", userName);
            intent.putExtra("third_login_unionId", unionid);
            intent.putExtra("third_login_nickname", nickname);
            intent.putExtra("third_login_gender", gender);
            intent.putExtra("third_login_usericon", userIcon);
            // The server's text is toasted only when no callbackHandler is set.
            if (thirdPartyLogin.callbackHandler == null) {
                Toast.makeText(thirdPartyLogin.context, entity.getText() + "", Toast.LENGTH_SHORT).show();
            }
            if (thirdPartyLogin.finishOnSuccess) {
                context.finish();
            }
            // A Handler built without a Looper uses the calling thread's Looper. The next screen
            // starts 300 ms later through StartActivityTask, even if the activity was just
            // finished.
            Handler delayHandler = new Handler();
            delayHandler.postDelayed(
                    new StartActivityTask(this, intent)
                    , 300);
        }
    }
}
