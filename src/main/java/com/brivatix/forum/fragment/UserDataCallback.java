/*
 * Completes a one-click login after the IM login started by OneClickLoginCallback.onSuc. Success
 * and failure both save the Mobile login type and call completeLogin with the stored user data and
 * phone, so an IM failure never stops the login; onStart does nothing.
 */
package com.brivatix.forum.fragment;

import com.brivatix.forum.util.AccountUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

public class UserDataCallback implements AccountUtils.ImLoginCallback {
    public final OneClickLoginCallback callback;
    public final UserDataEntity entity;

    public UserDataCallback(OneClickLoginCallback callback, UserDataEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onSuccess() {
        AccountUtils.saveLoginType("Mobile", entity.getUser_id());
        callback.fragment.completeLogin(entity, callback.phone);
    }

    @Override
    public void onFailure(String errmsg) {
        AccountUtils.saveLoginType("Mobile", entity.getUser_id());
        callback.fragment.completeLogin(entity, callback.phone);
    }

    @Override
    public void onStart() {

    }
}
