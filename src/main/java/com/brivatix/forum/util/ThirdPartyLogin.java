/*
 * Drives a third-party sign-in through the UMeng share SDK. authorize checks that the platform is
 * configured, asks the SDK for the user's profile, and its listener turns the outcome into a
 * message posted to a main-looper handler. handleMessage then forwards that outcome to a
 * caller-supplied callbackHandler, or, with none set, shows a toast or, on success, starts the
 * server login, whose reply goes to ThirdLoginRequestCallback. One progress dialog, shown from the
 * constructor onward, is reused across these steps. Every handled message ends by deleting the
 * SDK's stored authorization.
 */
package com.brivatix.forum.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.ErrorLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.util.HashMap;
import java.util.Map;

import api.BindInfoApi;
import app.share.DialogFactory;
import app.http.ApiClient;

/**
 * 第三方账号处理的类
 */

public class ThirdPartyLogin implements Handler.Callback {
    public SHARE_MEDIA platform;
    /**
     * When no callbackHandler is set, a success message casts this to Activity, so it must then be
     * an Activity.
     */
    public Context context;
    public Activity activity;
    public UMShareAPI shareApi;
    public ProgressDialog progressDialog;
    public boolean showDialog = false;
    public Handler mainHandler;
    public Handler callbackHandler;
    /**
     * Defaults to true; other classes read it through the static isFinishOnSuccess accessor.
     */
    public boolean finishOnSuccess = true;
    public static final String TAG = "g";
    /**
     * Set by handleAuthBundle; stays "" when the login type matches none of QQ, WeChat or Sina.
     */
    public String thirdLoginType = "";

    /**
     * The loading dialog is shown right away, before authorize runs, so every exit path has to
     * dismiss it.
     */
    public ThirdPartyLogin(final SHARE_MEDIA platform, Context context, boolean showDialog, final Activity activity) {
        this.platform = platform;
        this.context = context;
        this.activity = activity;
        progressDialog = DialogFactory.create(context);
        progressDialog.setCanceledOnTouchOutside(false);
        this.showDialog = showDialog;
        showLoading("正在授权...");
    }

    public static Context getContext(ThirdPartyLogin login) {
        return login.context;
    }

    public static boolean isFinishOnSuccess(ThirdPartyLogin login) {
        return login.finishOnSuccess;
    }

    /**
     * The null listener means the outcome of the deletion is never observed.
     */
    public final void revokeAuth() {
        UMShareAPI.get(context).deleteOauth(activity, platform, null);
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * These codes are forwarded unchanged to callbackHandler, so receivers must use the same
     * values.
     */
    public static final int MSG_CANCEL = 2;
    public static final int MSG_ERROR = 3;
    public static final int MSG_SUCCESS = 4;

    /**
     * Forwarded results are copied into a fresh Message because the incoming one is still being
     * dispatched and cannot be sent again.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CANCEL:
                dismissDialog();
                if (callbackHandler != null) {
                    Message message = Message.obtain();
                    message.what = msg.what;
                    message.obj = msg.obj;
                    callbackHandler.sendMessage(message);
                } else {
                    Toast.makeText(context, "授权操作已取消", Toast.LENGTH_SHORT).show();
                }
                revokeAuth();
                break;
            case MSG_ERROR:
                dismissDialog();
                if (callbackHandler != null) {
                    Message message = Message.obtain();
                    message.what = msg.what;
                    message.obj = msg.obj;
                    callbackHandler.sendMessage(message);
                } else {
                    Toast.makeText(context, "授权操作遇到错误", Toast.LENGTH_SHORT).show();
                }
                revokeAuth();
                break;
            case MSG_SUCCESS:
                // Without a callback handler the login continues here; it is skipped if the
                // activity is already finishing.
                if (callbackHandler == null) {
                    Bundle bundle = (Bundle) msg.obj;
                    if (!((Activity) context).isFinishing()) {
                        showLoading("授权成功，正在登录...");
                        handleAuthBundle(bundle);
                    }
                } else {
                    dismissDialog();
                    Message message = Message.obtain();
                    message.what = msg.what;
                    message.obj = msg.obj;
                    callbackHandler.sendMessage(message);
                }
                revokeAuth();
                break;
            default:
                revokeAuth();
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    }

    /**
     * Lazily created with this object as callback, so SDK callbacks from any thread are handled on
     * the main thread.
     */
    public final Handler ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper(), this);
        }
        return mainHandler;
    }

    public void setFinishOnSuccess(boolean finishOnSuccess) {
        this.finishOnSuccess = finishOnSuccess;
    }

    public void setCallbackHandler(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Dismissing first means a second call replaces the message text instead of stacking dialogs.
     */
    public final void showLoading(String loadMessage) {
        dismissDialog();
        progressDialog.setMessage(loadMessage);
        progressDialog.show();
    }

    /**
     * Only type, openId, unionId and name go into the request, and name is sent under the
     * "nickname" key. nickname, gender and userIcon are passed only to the response callback.
     */
    public final void loginToServer(final String loginType, final String openid, final String unionid, final String name, final String nickname, final String gender, final String userIcon) {
        Map<String, Object> params = new HashMap<>();
        params.put("thirdPartyType", loginType);
        params.put("openId", openid);
        params.put("unionId", unionid);
        params.put("nickname", name);
        // 发送请求
        ApiClient.getInstance().create(BindInfoApi.class)
                .thirdPartyLogin(params)
                .enqueue(new ThirdLoginRequestCallback(this,loginType,openid,unionid,nickname,gender,userIcon));
    }


    /**
     * A platform counts as available if its boolean flag is true or its key and secret are both
     * non-empty; Sina also needs a callback URI. Platforms other than these three are never
     * rejected here.
     */
    public void authorize() {
        boolean hasQQ = !TextUtils.isEmpty(ResUtils.getString(R.string.qq_appId)) && !TextUtils.isEmpty(ResUtils.getString(R.string.qq_appSecret));
        hasQQ = ResUtils.getBoolean(R.string.has_qq) || hasQQ;
        boolean hasWeixin = !TextUtils.isEmpty(ResUtils.getString(R.string.wx_appId)) && !TextUtils.isEmpty(ResUtils.getString(R.string.wx_appSecret));
        hasWeixin = ResUtils.getBoolean(R.string.has_weixin) || hasWeixin;
        boolean hasSina = !TextUtils.isEmpty(ResUtils.getString(R.string.sina_appId)) && !TextUtils.isEmpty(ResUtils.getString(R.string.sina_appSecret)) && !TextUtils.isEmpty(ResUtils.getString(R.string.sina_callbackUri));
        hasSina = ResUtils.getBoolean(R.string.has_weibo) || hasSina;


        if ((platform == SHARE_MEDIA.QQ && !hasQQ) || (platform == SHARE_MEDIA.WEIXIN && !hasWeixin) || (platform == SHARE_MEDIA.SINA && !hasSina)) {
            Toast.makeText(context, "不支持的三方登录类型", Toast.LENGTH_SHORT).show();
            dismissDialog();
            return;
        }

        UMShareAPI.get(context).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.error(TAG, "开始发起分享==>" + share_media.getName());
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {

                // Each value is built by concatenating onto "", so a key missing from the map
                // yields the text "null" rather than an empty string.
                String openid = "",
                        name = "",
                        gender = "",
                        unionid = "",
                        iconurl = "";

                String loginType = "" + share_media.getName();
                name += map.get("name");
                gender += map.get("gender");
                iconurl += map.get("iconurl");

                // For QQ and Sina the SDK's "uid" is the openid. For WeChat, "uid" becomes the
                // unionid and "openid" is read separately. Other platforms leave both "".
                if (share_media.equals(SHARE_MEDIA.QQ)) {
                    openid += map.get("uid");

                } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                    openid += map.get("uid");

                } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                    unionid += map.get("uid");
                    openid += map.get("openid");
                }

                LogUtils.error(TAG, "获取成功==>" + loginType + "\ni==>" + action + "\nmap==>" + map.toString() + "\nshare_media==>" + loginType);
                LogUtils.error("openid==>", "" + openid);
                LogUtils.error("name==>", "" + name);
                LogUtils.error("user_icon==>", iconurl);

                Message message = new Message();
                message.what = MSG_SUCCESS;
                // These bundle keys are the ones handleAuthBundle reads back.
                Bundle bundle = new Bundle();
                bundle.putString("third_login_type", loginType);
                bundle.putString("third_login_open_id", openid);
                bundle.putString("third_login_username", name);
                bundle.putString("third_login_usericon", iconurl);
                try {
                    unionid = StringUtils.isEmpty(unionid) ? "" : unionid;
                    String nickname = StringUtils.isEmpty(name) ? "" : name;
                    gender = StringUtils.isEmpty(gender) ? "" : gender;
                    bundle.putString("third_login_unionId", unionid);
                    bundle.putString("third_login_nickname", nickname);
                    bundle.putString("third_login_gender", gender);
                    LogUtils.error("third_login_unionId", "===>" + unionid);

                } catch (Exception e) {

                }
                // The bundle is posted as MSG_SUCCESS, so handleMessage receives it on the main
                // thread.
                message.obj = bundle;
                ensureMainHandler().sendMessage(message);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                throwable.getMessage();
                // The error is posted without an obj, so a forwarded error message carries a null
                // obj.
                ensureMainHandler().sendEmptyMessage(MSG_ERROR);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                LogUtils.error("onCancel", "授权操作取消 i==》" + action);
                // As with errors, the cancel message has a null obj.
                ensureMainHandler().sendEmptyMessage(MSG_CANCEL);
            }
        });
    }

    /**
     * Converts the SDK platform name into the server's type string, for example QQ's name becomes
     * "qq" and WeChat's becomes "wechat", before deciding whether to call the server.
     */
    public final void handleAuthBundle(Bundle bundle) {
        String loginType = bundle.getString("third_login_type");
        String openid = bundle.getString("third_login_open_id");
        String unionid = bundle.getString("third_login_unionId");
        String name = bundle.getString("third_login_username");
        String nickname = bundle.getString("third_login_nickname");
        String gender = bundle.getString("third_login_gender");
        String userIcon = bundle.getString("third_login_usericon");

        ErrorLog.logError("nickname===>",nickname,"ThirdPlatLogin");


        if (SHARE_MEDIA.QQ.getName().equals(loginType)) {
            thirdLoginType = "qq";
        } else if (SHARE_MEDIA.WEIXIN.getName().equals(loginType)) {
            thirdLoginType = "wechat";
        } else if (SHARE_MEDIA.SINA.getName().equals(loginType)) {
            thirdLoginType = "sinaweibo";
        }
        // If AccountUtils reports it handled the login itself, the flow stops here with only the
        // dialog dismissed.
        if (AccountUtils.handleThirdLogin(context, openid, unionid, thirdLoginType)) {
            dismissDialog();
            return;
        }
        // The bus event is posted before the server request is sent, not after it answers.
        MyApplication.getBus().post("oneclicklogin_third_success");
        loginToServer(thirdLoginType, openid, unionid, name, nickname, gender, userIcon);

    }
}
