/*
 * Completes a third-party sign-in once the IM login step reports back. onSuccess and onFailure run
 * the same steps: save the user info, third-party type and user data for entity, ask LoginActivity
 * for the IM account, and close the sign-in screen when ThirdPartyLogin says to finish on success.
 */
package com.brivatix.forum.util;

import com.brivatix.forum.activity.LoginActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

/**
 * Finishes a third-party sign-in (ThirdLoginRequestCallback) once the old session ended.
 */
public class ThirdLoginResultCallback implements AccountUtils.ImLoginCallback {
    final ThirdLoginRequestCallback requestCallback;
    final UserDataEntity entity;

    public ThirdLoginResultCallback(ThirdLoginRequestCallback requestCallback, UserDataEntity entity) {
        this.requestCallback = requestCallback;
        this.entity = entity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
        // The identity (login type, openid, unionid) is saved first, then the type for this user
        // id, then the full user data.
        AccountUtils.saveUserInfo(entity, requestCallback.loginType, requestCallback.openid, requestCallback.unionid);
        AccountUtils.saveThirdPartyType(requestCallback.loginType, entity.getUser_id());
        AccountUtils.saveUserData(entity);
        LoginActivity.getImAccount(false, entity.getUser_id());
        if (ThirdPartyLogin.isFinishOnSuccess(requestCallback.thirdPartyLogin)) {
            requestCallback.thirdPartyLogin.activity.finish();
        }
    }

    @Override
    public void onFailure(String message) {
        // These are the same steps as onSuccess, so the user's data is stored whichever callback
        // arrives.
        AccountUtils.saveUserInfo(entity, requestCallback.loginType, requestCallback.openid, requestCallback.unionid);
        AccountUtils.saveThirdPartyType(requestCallback.loginType, entity.getUser_id());
        AccountUtils.saveUserData(entity);
        LoginActivity.getImAccount(false, entity.getUser_id());
        if (ThirdPartyLogin.isFinishOnSuccess(requestCallback.thirdPartyLogin)) {
            requestCallback.thirdPartyLogin.activity.finish();
        }
    }
}
