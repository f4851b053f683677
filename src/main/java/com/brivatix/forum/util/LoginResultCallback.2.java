package com.brivatix.forum.util;

import com.brivatix.forum.activity.LoginActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

public class LoginResultCallback implements AccountUtils.ImLoginCallback {
    final LoginRequestCallback requestCallback;
    final UserDataEntity entity;

    public LoginResultCallback(LoginRequestCallback requestCallback, UserDataEntity entity) {
        this.requestCallback = requestCallback;
        this.entity = entity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
        AccountUtils.saveUserInfo(entity, requestCallback.loginType, requestCallback.openid, requestCallback.unionid);
        AccountUtils.saveThirdPartyType(requestCallback.loginType, entity.getUser_id());
        AccountUtils.saveUserData(entity);
        LoginActivity.getImAccount(false, entity.getUser_id());
        if (ThirdPartyLogin.isFinishOnSuccess(requestCallback.outer)) {
            requestCallback.outer.activity.finish();
        }
    }

    @Override
    public void onFailure(String message) {
        AccountUtils.saveUserInfo(entity, requestCallback.loginType, requestCallback.openid, requestCallback.unionid);
        AccountUtils.saveThirdPartyType(requestCallback.loginType, entity.getUser_id());
        AccountUtils.saveUserData(entity);
        LoginActivity.getImAccount(false, entity.getUser_id());
        if (ThirdPartyLogin.isFinishOnSuccess(requestCallback.outer)) {
            requestCallback.outer.activity.finish();
        }
    }
}
