/*
 * Drives QQ, Weibo and WeChat account linking and login. When the web flag is off, the bind
 * methods start ThirdPartyLogin.authorize with a ThirdLoginHandler as callbackHandler.
 * handleMessage turns a success Bundle into checkBindInfo, which either sends the ids through
 * ThirdAccountBinder in requestThirdLogin or opens BindExceptionActivity when the server names an
 * owning user. Quick login, web login events and unbind call the server directly and skip
 * authorize, while the loginWith methods start authorize with no handler and no listener.
 */
package com.brivatix.forum.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.login.BindExceptionActivity;
import com.brivatix.forum.entity.login.v5_0.BindInfoEntity;
import com.brivatix.forum.entity.my.ThirdLoginType;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.AppUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import account.ThirdAccountBinder;
import user.UserManager;
import org.jetbrains.annotations.Nullable;
import api.BindInfoApi;
import app.http2.EntityCallback;
import app.http.ApiClient;
import retrofit2.Call;

/**
 * Entry points for QQ, Weibo and WeChat login, binding and unbinding. Each first reads a string resource
 * flag. When it equals exactly "true", the platform page opens in a web view, the native SDK flow
 * is skipped, and listener is not used.
 */
public class ThirdPartyLoginHelper {
    /**
     * Both values are passed unchanged to ThirdAccountBinder.bind; bindWeChat takes either one
     * from its caller.
     */
    public static final int MODE_BIND = 0;
    public static final int MODE_LOGIN = 1;

    /**
     * Skips authorize and the bind check: it goes straight to ThirdAccountBinder with empty
     * openId, unionId and nickname and MODE_LOGIN, and reads no web flag.
     */
    public static void quickLoginQq(ThirdLoginListener listener) {
        ThirdLoginHandler.startThirdLogin("qq", MODE_LOGIN, "", "", "", listener);
    }

    public static void quickLoginWeibo(ThirdLoginListener listener) {
        ThirdLoginHandler.startThirdLogin("weibo", MODE_LOGIN, "", "", "", listener);
    }

    public static void quickLoginWeChat(ThirdLoginListener listener) {
        ThirdLoginHandler.startThirdLogin("wechat", MODE_LOGIN, "", "", "", listener);
    }

    /**
     * When the web flag is off, authorize results reach handler.handleMessage with MODE_BIND. The
     * web view path instead gets CAMERA_USE_MODE "from_acc_set", the same value onThirdWebLogin
     * requires.
     */
    public static void bindQq(Activity activity, ThirdLoginListener listener) {
        if (activity.getString(R.string.qq_web).equals("true")) {
            String qqWebUrl = activity.getString(R.string.qq_web_url);
            Bundle webUrlBundle = new Bundle();
            webUrlBundle.putString("CAMERA_USE_MODE", "from_acc_set");
            IntentHelper.openWebviewWithBundle(activity, qqWebUrl, webUrlBundle);
            return;
        }
        ThirdLoginHandler handler = new ThirdLoginHandler(activity, MODE_BIND, listener);
        final ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(SHARE_MEDIA.QQ,
                activity, false, activity);
        thirdPartyLogin.callbackHandler = handler;
        thirdPartyLogin.authorize();
    }

    /**
     * Same as bindQq, but with SHARE_MEDIA.SINA and the weibo resources.
     */
    public static void bindWeibo(Activity activity, ThirdLoginListener listener) {
        if (activity.getString(R.string.weibo_web).equals("true")) {
            String weiboWebUrl = activity.getString(R.string.weibo_web_url);
            Bundle webUrlBundle = new Bundle();
            webUrlBundle.putString("CAMERA_USE_MODE", "from_acc_set");
            IntentHelper.openWebviewWithBundle(activity, weiboWebUrl, webUrlBundle);
            return;
        }
        ThirdLoginHandler handler = new ThirdLoginHandler(activity, MODE_BIND, listener);
        final ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(SHARE_MEDIA.SINA,
                activity, false, activity);
        thirdPartyLogin.callbackHandler = handler;
        thirdPartyLogin.authorize();
    }

    /**
     * Unlike bindQq, it takes mode from the caller and checks the WeChat package first; if the
     * package is missing, listener.onFailure gets the reminder string and no handler or authorize
     * call is made.
     */
    public static void bindWeChat(Activity activity, int mode, final ThirdLoginListener listener) {
        if (activity.getString(R.string.weixin_web).equals("true")) {
            String weixinUrl = activity.getString(R.string.weixin_web_url);
            Bundle webUrlBundle = new Bundle();
            webUrlBundle.putString("CAMERA_USE_MODE", "from_acc_set");
            IntentHelper.openWebviewWithBundle(activity, weixinUrl, webUrlBundle);
            return;
        }
        boolean isInstall = AppUtils.isAppInstalled(activity, activity.getString(R.string.wechat_package_name));
        if (!isInstall) {
            listener.onFailure(activity.getString(R.string.remind_install_wechat));
            return;
        }
        ThirdLoginHandler handler = new ThirdLoginHandler(activity, mode, listener);
        final ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(SHARE_MEDIA.WEIXIN, activity, false, activity);
        thirdPartyLogin.callbackHandler = handler;
        thirdPartyLogin.authorize();
    }

    /**
     * Behaves exactly like bindWeChat(activity, MODE_BIND, listener).
     */
    public static void bindWeChatDefault(Activity activity, final ThirdLoginListener listener) {
        if (activity.getString(R.string.weixin_web).equals("true")) {
            String weixinUrl = activity.getString(R.string.weixin_web_url);
            Bundle webUrlBundle = new Bundle();
            webUrlBundle.putString("CAMERA_USE_MODE", "from_acc_set");
            IntentHelper.openWebviewWithBundle(activity, weixinUrl, webUrlBundle);
            return;
        }
        boolean isInstall = AppUtils.isAppInstalled(activity, activity.getString(R.string.wechat_package_name));
        if (!isInstall) {
            listener.onFailure(activity.getString(R.string.remind_install_wechat));
            return;
        }
        ThirdLoginHandler handler = new ThirdLoginHandler(activity, MODE_BIND, listener);
        final ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(SHARE_MEDIA.WEIXIN, activity, false, activity);
        thirdPartyLogin.callbackHandler = handler;
        thirdPartyLogin.authorize();
    }

    /**
     * Like unbindWeibo and unbindWechat, it calls unbind directly and reads no web flag.
     */
    public static void unbindQq(ThirdLoginListener listener) {
        unbind("qq", listener);
    }

    public static void unbindWeibo(ThirdLoginListener listener) {
        unbind("weibo", listener);
    }

    public static void unbindWechat(ThirdLoginListener listener) {
        unbind("wechat", listener);
    }

    /**
     * Takes the third-party account of that type off the signed-in user. On success listener hears
     * the type (no ids) and the user info is refreshed; failures pass the server text.
     */
    public static void unbind(@ThirdLoginType final String thirdPartyType, final ThirdLoginListener listener) {
        // user_id comes from the current UserManager session, and the request runs asynchronously
        // through enqueue, so the method returns before listener hears anything.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserManager.getInstance().getUid());
        params.put("thirdPartyType", thirdPartyType);
        ApiClient.getInstance().create(BindInfoApi.class).unbind(params).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
                listener.onFailure("网络请求失败");
            }

            @Override
            public void onSuc(BaseEntity<String> response) {
                // listener runs before the user info refresh is requested.
                listener.onSuccess(thirdPartyType, "", "");
                AccountUtils.refreshUserInfo();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<String> response, int code) {
                // A null server text reaches listener as the string "null".
                listener.onFailure("" + response.getText());
            }
        });
    }

    /**
     * Unlike the bind methods, it takes no listener and sets no callbackHandler; finishOnSuccess
     * is handed to ThirdPartyLogin instead. The web flag is read from context, and when the flag
     * is off a null activity makes the call do nothing.
     */
    public static void loginWithWeibo(Context context, @Nullable Activity activity, boolean finishOnSuccess) {
        if (context.getString(R.string.weibo_web).equals("true")) {
            String weiboWebUrl = context.getString(R.string.weibo_web_url);
            Bundle webUrlBundle = new Bundle();
            webUrlBundle.putString("CAMERA_USE_MODE", "from_login");
            IntentHelper.openWebviewWithBundle(context, weiboWebUrl, webUrlBundle);
            return;
        }
        if (activity != null) {
            String NoSupportSSO = context.getString(R.string.support_sso_weibo);
            // Boolean.valueOf is true only for "true" ignoring case, so the third argument is
            // false for "true" or "TRUE" and true for any other value such as "false". The web
            // flag check above is case-sensitive, so "TRUE" there does not open the web view.
            ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(SHARE_MEDIA.SINA, context, !Boolean.valueOf(NoSupportSSO), activity);
            thirdPartyLogin.finishOnSuccess = finishOnSuccess;
            thirdPartyLogin.authorize();
        }
    }

    /**
     * Reads the install check and the SSO flag through activity rather than context, and reports a
     * missing WeChat app with a Toast, since this method has no listener.
     */
    public static void loginWithWeChat(Context context, @Nullable Activity activity, boolean finishOnSuccess) {
        if (context.getString(R.string.weixin_web).equals("true")) {
            String weixinUrl = context.getString(R.string.weixin_web_url);
            Bundle webUrlBundle = new Bundle();
            webUrlBundle.putString("CAMERA_USE_MODE", "from_login");
            IntentHelper.openWebviewWithBundle(context, weixinUrl, webUrlBundle);
            return;
        }
        if (activity != null) {
            boolean isInstall = AppUtils.isAppInstalled(activity, activity.getString(R.string.wechat_package_name));
            if (!isInstall) {
                Toast.makeText(activity, "" + activity.getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT).show();
                return;
            }
            String NoSupportSSO = activity.getString(R.string.support_sso_weixin);

            ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(SHARE_MEDIA.WEIXIN, activity, !Boolean.valueOf(NoSupportSSO), activity);
            thirdPartyLogin.finishOnSuccess = finishOnSuccess;
            thirdPartyLogin.authorize();
        }
    }

    /**
     * Same shape as loginWithWeibo, with SHARE_MEDIA.QQ and the qq resources.
     */
    public static void loginWithQq(Context context, @Nullable Activity activity, boolean finishOnSuccess) {
        if (context.getString(R.string.qq_web).equals("true")) {
            String qqWebUrl = context.getString(R.string.qq_web_url);
            Bundle webUrlBundle = new Bundle();
            webUrlBundle.putString("CAMERA_USE_MODE", "from_login");
            IntentHelper.openWebviewWithBundle(context, qqWebUrl, webUrlBundle);
            return;
        }
        if (activity != null) {
            String NoSupportSSO = activity.getString(R.string.support_sso_qq);
            ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(SHARE_MEDIA.QQ, context, !Boolean.valueOf(NoSupportSSO), activity);
            thirdPartyLogin.finishOnSuccess = finishOnSuccess;
            thirdPartyLogin.authorize();
        }
    }

    /**
     * Acts only on events whose from type is "from_acc_set", the value the bind methods put under
     * CAMERA_USE_MODE. "from_login" events and unknown platforms are ignored, and listener is not
     * called for them. It passes MODE_BIND straight to requestThirdLogin, skipping checkBindInfo.
     */
    public static void onThirdWebLogin(Webview_ThirdWebLoginEvent thirdWebLoginEvent, ThirdLoginListener listener) {
        if ("from_acc_set".equals(thirdWebLoginEvent.getFromType())) {
            final String thirdLoginOpenId = thirdWebLoginEvent.getThirdLoginOpenId();
            final String thirdLoginUnionId = thirdWebLoginEvent.getThirdLoginUnionId();
            SHARE_MEDIA share_media = thirdWebLoginEvent.getPlatname();
            String thirdPartyType = null;
            String nickName = "";
            String username = thirdWebLoginEvent.getUsername();
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                thirdPartyType = "qq";
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                thirdPartyType = "wechat";
                // 仅微信带上昵称
                nickName = username;
            } else if (SHARE_MEDIA.SINA.equals(share_media)) {
                thirdPartyType = "weibo";
            }
            if (thirdPartyType != null) {
                ThirdLoginHandler.startThirdLogin(thirdPartyType, MODE_BIND, thirdLoginOpenId, thirdLoginUnionId, nickName, listener);
            }
        }
    }

    /**
     * onSuccess takes unionId before openId: requestThirdLogin passes them in that order, while
     * unbind passes two empty strings.
     */
    public interface ThirdLoginListener {
        void onSuccess(@ThirdLoginType String thirdPartyType, String unionId, String openId);

        void onFailure(String error);
    }

    /**
     * The implicit no-argument Handler constructor ties it to the Looper of the thread that builds
     * it, which for the bind methods is the caller's thread.
     */
    public static class ThirdLoginHandler extends Handler {
        /**
         * mode is read later through getMode on checkBindInfo's success path.
         */
        public ThirdLoginListener listener;
        public int mode;
        /**
         * Held weakly so a pending authorize result does not keep a closed activity alive;
         * handleMessage checks it before anything else.
         */
        public WeakReference<Activity> activityRef;

        public ThirdLoginHandler(Activity activity, int mode, ThirdLoginListener listener) {
            this.listener = listener;
            this.mode = mode;
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A cleared or finishing activity drops this message and, through the null token,
            // every other pending message and callback on this handler, so listener is not called.
            final Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                removeCallbacksAndMessages(null);
                return;
            }
            // 4：携带第三方账号信息；3、2：失败信息
            switch (msg.what) {
                case ThirdPartyLogin.MSG_ERROR:
                    // Error and cancel both go to onFailure; a null msg.obj becomes the text
                    // "null".
                    listener.onFailure("" + (String) msg.obj);
                    break;
                case ThirdPartyLogin.MSG_CANCEL:
                    listener.onFailure("" + (String) msg.obj);
                    break;
                case ThirdPartyLogin.MSG_SUCCESS:
                    // A null bundle, or a login type that matches none of the three SHARE_MEDIA
                    // names, ends the message with no listener call.
                    Bundle bundle = (Bundle) msg.obj;
                    if (bundle != null) {
                        final String openId = bundle.getString("third_login_open_id");
                        final String unionId = bundle.getString("third_login_unionId");
                        String loginType = bundle.getString("third_login_type");
                        final String nickName = bundle.getString("third_login_nickname");

                        if (SHARE_MEDIA.QQ.getName().equals(loginType)) {
                            checkBindInfo(activity, "qq", openId, unionId, "");
                        } else if (SHARE_MEDIA.WEIXIN.getName().equals(loginType)) {
                            // Only WeChat passes its nickname on; QQ and Weibo send an empty one.
                            checkBindInfo(activity, "wechat", openId, unionId, nickName);
                        } else if (SHARE_MEDIA.SINA.getName().equals(loginType)) {
                            checkBindInfo(activity, "weibo", openId, unionId, "");
                        }
                    }
                    break;

            }
        }

        /**
         * Asks the server whether the third-party account already belongs to a user. Network
         * failures and other rets are reported to listener through onFailure.
         */
        public final void checkBindInfo(final Context context, final String thirdPartyType, final String openId,
                                        final String unionId, final String nickName) {
            // Bundle.getString returns null for a missing key, and HashMap accepts null values, so
            // an absent id is sent as null rather than rejected here.
            Map<String, String> params = new HashMap<>();
            params.put("thirdPartyType", thirdPartyType);
            params.put("openId", openId);
            params.put("unionId", unionId);
            ApiClient.getInstance().create(BindInfoApi.class)
                    .getBindInfo(params)
                    .enqueue(new EntityCallback<BaseEntity<BindInfoEntity>>() {
                        @Override
                        public void onFail(Call<BaseEntity<BindInfoEntity>> call, Throwable t, int code) {
                            ThirdLoginHandler.this.listener.onFailure("网络请求失败");
                        }

                        @Override
                        public void onOtherRet(BaseEntity<BindInfoEntity> response, int code) {
                            ThirdLoginHandler.this.listener.onFailure("" + response.getText());
                        }

                        @Override
                        public void onSuc(BaseEntity<BindInfoEntity> response) {
                            // 未被其他账号绑定时直接请求绑定
                            if (response.getData().getUser_id() == 0) {
                                // Binding continues with this handler's own mode and listener; for
                                // example, a bindQq result reaches ThirdAccountBinder with
                                // MODE_BIND (0).
                                requestThirdLogin(thirdPartyType, getMode(ThirdLoginHandler.this), openId, unionId, nickName, ThirdLoginHandler.this.listener);
                            } else {
                                // For any non-zero user_id, the server's entity is filled with the
                                // ids and nickname and opened in BindExceptionActivity as
                                // "beanData"; listener gets neither callback on this path.
                                BindInfoEntity bindInfo = response.getData();
                                bindInfo.setThirdPartyType(thirdPartyType);
                                bindInfo.setOpenId(openId);
                                bindInfo.setUnionId(unionId);
                                bindInfo.setNickname(nickName);
                                Intent i = new Intent(context, BindExceptionActivity.class);
                                i.putExtra("beanData", bindInfo);
                                context.startActivity(i);
                            }
                        }

                        @Override
                        public void onAfter() {

                        }
                    });
        }

        /**
         * Thin alias of requestThirdLogin, used by the quick login methods and onThirdWebLogin.
         */
        public static void startThirdLogin(@ThirdLoginType String thirdType, int mode, String openId, String unionId, String nickName, ThirdLoginListener loginListener) {
            ThirdLoginHandler.requestThirdLogin(thirdType, mode, openId, unionId, nickName, loginListener);
        }

        public static ThirdLoginListener getListener(ThirdLoginHandler h) {
            return h.listener;
        }

        public static int getMode(ThirdLoginHandler h) {
            return h.mode;
        }

        /**
         * The final step of the handler, quick-login and web-login paths: ThirdAccountBinder sends
         * type, mode, ids and nickname, and the reply goes to listener with unionId before openId.
         */
        public static void requestThirdLogin(@ThirdLoginType final String thirdType, int mode, final String openId,
                                             final String unionId, final String nickName, final ThirdLoginListener listener) {
            ThirdAccountBinder binder = new ThirdAccountBinder(0);
            binder.bind(thirdType, mode, openId, unionId, nickName, new EntityCallback<BaseEntity<String>>() {
                @Override
                public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
                    listener.onFailure("网络请求失败");
                }

                @Override
                public void onSuc(BaseEntity<String> response) {
                    // listener is notified before the user info refresh is requested; failures
                    // skip the refresh entirely.
                    listener.onSuccess(thirdType, unionId, openId);
                    AccountUtils.refreshUserInfo();
                }

                @Override
                public void onAfter() {

                }

                @Override
                public void onOtherRet(BaseEntity<String> response, int code) {
                    listener.onFailure("" + response.getText());
                }
            });
        }
    }

}
