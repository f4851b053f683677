/*
 * Finishes a third-party login after the IM check started by LoginRequestCallback: it stores the
 * user data and ids held by that callback, fetches the IM account, reports success to the caller's
 * LoginCallback and then calls AccountUtils.notifyLogin.
 */
package com.brivatix.forum.util;

import com.brivatix.forum.activity.LoginActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

public class LoginResultCallback implements AccountUtils.ImLoginCallback {

    public final LoginRequestCallback requestCallback;
    public final UserDataEntity userData;

    public LoginResultCallback(LoginRequestCallback requestCallback, UserDataEntity userData) {
        this.requestCallback = requestCallback;
        this.userData = userData;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        AccountUtils.saveThirdPartyAccount(userData, requestCallback.thirdPartyType, requestCallback.openId, requestCallback.unionId);
        AccountUtils.saveLoginInfo(userData);
        LoginActivity.getImAccount(false, userData.getUser_id());
        if (requestCallback.callback != null) {
            requestCallback.callback.onSuccess();
        }
        AccountUtils.notifyLogin(requestCallback.thirdPartyType, userData.getUser_id());
    }

    @Override
    public void onFailure(String error) {
        AccountUtils.saveThirdPartyAccount(userData, requestCallback.thirdPartyType, requestCallback.openId, requestCallback.unionId);
        AccountUtils.saveLoginInfo(userData);
        LoginActivity.getImAccount(false, userData.getUser_id());
        if (requestCallback.callback != null) {
            requestCallback.callback.onSuccess();
        }
        AccountUtils.notifyLogin(requestCallback.thirdPartyType, userData.getUser_id());
    }
}
