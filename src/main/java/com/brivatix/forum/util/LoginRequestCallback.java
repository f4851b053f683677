/*
 * Handles the server reply to a third-party login request. On ret 0 it stores the returned user
 * and third-party ids, either at once or, when a user is already logged in, only after
 * AccountUtils.checkImLogin reports back through LoginResultCallback, which reads this object's
 * public final fields. Other rets go to the optional AccountUtils.LoginCallback through onFailure,
 * and ret 1008 also shows a dialog that leads to LoginActivity.
 */
package com.brivatix.forum.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.http2.EntityCallback;
import user.UserManager;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.wedgit.dialog.CustomOneButtonDialog;
import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import retrofit2.Call;

public class LoginRequestCallback extends EntityCallback<BaseEntity<UserDataEntity>> {
    /**
     * Public so LoginResultCallback can read them when it finishes the login later; callback may
     * be null, and each use here checks it first.
     */
    public final String thirdPartyType;
    public final String openId;
    public final String unionId;
    public final AccountUtils.LoginCallback callback;
    public final Context context;
    public final UserLoginEntity loginEntity;

    public LoginRequestCallback(String thirdPartyType, String openId, String unionId, AccountUtils.LoginCallback callback, Context context, UserLoginEntity loginEntity) {
        super();
        this.thirdPartyType = thirdPartyType;
        this.openId = openId;
        this.unionId = unionId;
        this.callback = callback;
        this.context = context;
        this.loginEntity = loginEntity;
    }

    @Override
    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int code) {
        if (callback != null) {
            callback.onFailure("网络请求失败");
        }
    }

    @Override
    public void onSuc(BaseEntity<UserDataEntity> baseEntity) {
        // Any ret other than 0 does nothing in this method, so callback hears nothing from here in
        // that case.
        if (baseEntity.getRet() == 0) {
            final UserDataEntity userDataEntity = baseEntity.getData();
            // With a user already logged in, the save steps wait for the IM check, and
            // LoginResultCallback runs them later with the data captured here.
            if (UserManager.getInstance().isLogin()) {
                AccountUtils.checkImLogin(true, new LoginResultCallback(this, userDataEntity));
            } else {
                // These are the same five steps, in the same order, as
                // LoginResultCallback.onSuccess, so a change to one should be made in both.
                AccountUtils.saveThirdPartyAccount(userDataEntity, thirdPartyType, openId, unionId);
                AccountUtils.saveLoginInfo(userDataEntity);
                LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                if (callback != null) {
                    callback.onSuccess();
                }
                AccountUtils.notifyLogin(thirdPartyType, userDataEntity.getUser_id());
            }
        }
    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onOtherRet(BaseEntity<UserDataEntity> response, int code) {
        // Rets 4 and 5 show no toast and report an empty error string.
        if (response.getRet() == 4) {
            if (callback != null) {
                callback.onFailure("");
            }
        } else if (response.getRet() == 5) {
            if (callback != null) {
                callback.onFailure("");
            }
        } else if (response.getRet() == 1008) {// 账号信息失效，弹出重新登录
            // The dialog is shown and callback gets onFailure("") straight away; loginEntity is
            // read only when OK is pressed, which opens LoginActivity with its user name and
            // check_login false, then dismisses the dialog.
            final CustomOneButtonDialog oneButtonDialog = CustomOneButtonDialog.create(context);
            oneButtonDialog.titleText.setText("安全提示");
            oneButtonDialog.contentText.setText("账号信息已失效，请重新登录");
            int contentColor = ContextCompat.getColor(context, R.color.color_account_dialog_content);
            oneButtonDialog.contentText.setTextColor(contentColor);
            oneButtonDialog.okButton.setText("确定");
            int konwColor = ContextCompat.getColor(context, R.color.color_account_dialog_confirm);
            oneButtonDialog.setOkTextColor(konwColor);
            oneButtonDialog.show();
            oneButtonDialog.setOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("username", loginEntity.getUserName());
                    intent.putExtra("check_login", false);
                    context.startActivity(intent);
                    if (oneButtonDialog != null && oneButtonDialog.isShowing()) {
                        oneButtonDialog.dismiss();
                    }
                }
            });
            if (callback != null) {
                callback.onFailure("");
            }
        } else {
            // The "" + concatenation turns a null text into "null" for the toast, while callback
            // receives the raw text, which may be null.
            Toast.makeText(context, "" + response.getText(), Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onFailure(response.getText());
            }
        }
    }
}
