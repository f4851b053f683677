/*
 * Runs the one-click phone login screen: it builds a UMVerifyHelper, styles the SDK authorization
 * page, requests a carrier token and turns that token into a login, falling back to other login
 * screens on failure. initView shows a loading dialog and waits for base settings before
 * startVerify, which creates the helper and listeners, sets the carrier label, configures the page
 * and requests the token. A successful token is sent to the server for a record id and phone, and
 * requestPhoneLogin hands the answer to OneClickLoginCallback, which ends in completeLogin. QQ,
 * WeChat and Weibo buttons open a web login or ThirdPartyLogin authorization, and a
 * Webview_ThirdWebLoginEvent tagged from_login feeds requestThirdPartyLogin.
 */
package com.brivatix.forum.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.login.LoginSmsActivity;
import com.brivatix.forum.activity.login.ThirdLoginBindPhoneActivity;
import com.brivatix.forum.activity.login.ThirdLoginFillUserInfoActivity;
import com.brivatix.forum.entity.login.v5_0.UmengTokenDecodeEntity;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.util.AccountUtils;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.ThirdPartyLogin;
import com.brivatix.forum.wedgit.AppToast;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.cyrofen.base.util.StatusBarUtil;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMActivityResultListener;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.AppUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.ScreenUtils;

import app.forum.support.LoginHelper;
import app.http2.EntityCallback;
import app.share.DialogFactory;
import app.share.LoadingDialog;

import java.util.HashMap;

import app.http.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import config.AppConfig2;

import api.BindInfoApi;

import db.DaoManager;

import api.NewsApiHolder;

import user.UserManager;

public class OneClickLoginFragment extends BaseFragment {
    /**
     * Values of backupLoginMode that fallbackToLoginPage maps to LoginFragment and
     * LoginWxFragment; value 3 opens LoginSmsActivity and any other value LoginFragment.
     */
    public static final int MODE_LOGIN_FRAGMENT = 1;
    public static final int MODE_LOGIN_WX_FRAGMENT = 2;
    /**
     * Static, so every instance shares it; newInstance overwrites it from each bundle. The value
     * "pwd" hides the switch-account link and makes fallbackToLoginPage open LoginSmsActivity.
     */
    public static String comeType;
    /**
     * Created on the first accepted web login event and reused; requestThirdPartyLogin's onAfter
     * cancels it.
     */
    public Toast toast;
    /**
     * Spinner built in initView and shown while a third-party login request is running.
     */
    public ProgressDialog progressDialog;
    public ThirdPartyLogin shareHandler;
    /**
     * Created in setupTokenListeners, so it stays null until startVerify runs; onDestroy checks
     * for that.
     */
    public UMVerifyHelper verifyHelper;
    public UMTokenResultListener tokenListener;
    /**
     * Record id returned with the decoded token; requestPhoneLogin sends it, and the 1008 path
     * passes it to registration or the user-info screen.
     */
    public String umengRecordId;
    /**
     * Slogan label chosen in startVerify from the carrier code and also reported in the login log;
     * it stays empty for an unknown carrier.
     */
    public String carrierName = "";

    /**
     * Read from remote config in initView, set to 1 when any step of that lookup throws; chooses
     * the screen fallbackToLoginPage opens.
     */
    public int backupLoginMode;

    /**
     * Turned on when a token result has code 600001; after that, token failures close the page or
     * fall back at once, without the 5-second throttle.
     */
    public boolean isAuthFallback = false;

    /**
     * Static, holding the last token failure code, which is sent with the login log report.
     */
    public static String loginErrorCode = "";
    /**
     * Time of the previous token failure handled while isAuthFallback is false; starts at 0, so
     * the first failure always falls back.
     */
    public long lastTokenTimeMillis = 0;

    /**
     * Set by UI code 700002; fallbackToLoginPage shows one failure toast and resets it.
     */
    public boolean showLoginFailedToast = false;

    public LoadingDialog loadingDialog;
    /**
     * Mirrors the page's agreement checkbox through UI code 700003 and seeds its state when the
     * page is configured; the third-party buttons only start a login while it is true.
     */
    public boolean privacyChecked = false;
    /**
     * Set in getLayoutRes; "1" selects the light style with dark text, and any other value selects
     * the skin background with white text.
     */
    public String loginStyle;
    public boolean isAgreementShown;

    // 供回调类关闭加载框
    public static void triggerDismissLoading(OneClickLoginFragment fragment) {
        fragment.dismissLoadingDialog();
    }

    /**
     * Replaces the SDK page layout: earlier custom layouts are removed, then the app name, title
     * bar and center button layouts are added, then the third-party row if any platform is
     * enabled, and finally the UI config is set. startVerify calls it after verifyHelper exists
     * and carrierName is set.
     */
    private void configAuthUi() {
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.removeAuthRegisterViewConfig();

        //自定义布局View
        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_appname, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // A fixed 190 dp spacer above the app name sets how far down the page it
                        // sits.
                        params.height = DensityUtils.dp2px(OneClickLoginFragment.this.mContext, 190f);
                        findViewById(R.id.space_appname).setLayoutParams(params);
                        TextView appName = (TextView) findViewById(R.id.appnameTv);
                        if ("1".equals(loginStyle)) {
                            appName.setTextColor(Color.parseColor("#222222"));
                        } else {
                            appName.setTextColor(Color.WHITE);
                        }

                        appName.setText(getString(R.string.app_name));
                    }
                }).build());

        // Only on API level 26 exactly does the page take the orientation of the activity behind
        // it; every other level uses sensor portrait.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.title_onclicklogin, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The spacer matches the status bar height because the page uses
                        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, which lays content out under the
                        // status bar.
                        params.height = StatusBarUtil.getStatusBarHeight(getActivity());
                        findViewById(R.id.view_title_oneclick).setLayoutParams(params);
                        findViewById(R.id.back_title_oneclick).setVisibility(View.GONE);
                        ImageView ivClose = (ImageView) findViewById(R.id.backiv_title_oneclick);
                        ivClose.setVisibility(View.VISIBLE);
                        if ("1".equals(loginStyle)) {
                            ivClose.setImageResource(R.mipmap.icon_close_25);
                        } else {
                            ivClose.setImageResource(R.mipmap.icon_close);
                        }

                        findViewById(R.id.rl_finish_title_oneclick).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clears the loading UI and the SDK page, then leaves the login
                                // screen; finishLoginPage first opens MainTabActivity if this is
                                // the only activity.
                                dismissLoadingDialog();
                                verifyHelper.hideLoginLoading();
                                verifyHelper.quitLoginPage();
                                finishLoginPage();
                            }
                        });
                    }
                }).build());


        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_oneclick_center, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.bind_account_oneclick_ac).setVisibility(View.GONE);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // RelativeLayout.TRUE is the value addRule expects for a boolean rule.
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                        // 30 dp side margins and a 385 dp top margin place the switch-login button
                        // row, centered horizontally.
                        params.setMargins(DensityUtils.dp2px(OneClickLoginFragment.this.mContext, 30f),
                                DensityUtils.dp2px(OneClickLoginFragment.this.mContext, 385f),
                                DensityUtils.dp2px(OneClickLoginFragment.this.mContext, 30f), 0);
                        findViewById(R.id.ll_oneclick_ac).setLayoutParams(params);
                        TextView changeBt = (TextView) findViewById(R.id.changeBt_oneclick_ac);
                        changeBt.setText("其他手机号码登录");
                        if ("1".equals(loginStyle)) {
                            changeBt.setTextColor(Color.parseColor("#222222"));
                            changeBt.setBackgroundResource(R.drawable.bg_new_find_pwd);
                        } else {
                            changeBt.setTextColor(Color.WHITE);
                            changeBt.setBackgroundResource(R.drawable.login_account_bg);
                        }

                        changeBt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissLoadingDialog();
                                verifyHelper.hideLoginLoading();
                                verifyHelper.quitLoginPage();
                                // isAdded guards the Intent and startActivity calls, which need
                                // the fragment attached to an activity.
                                if (isAdded()) {
                                    Intent intent = new Intent(OneClickLoginFragment.this.mContext, LoginSmsActivity.class);
                                    startActivity(intent);
                                    finishLoginPage();
                                }
                            }
                        });
                    }
                }).build());
        // Each platform flag is a string resource read as a boolean; with all three false the
        // third-party layout is never added.
        boolean hasQq = ResUtils.getBoolean(R.string.has_qq);
        boolean hasWeixin = ResUtils.getBoolean(R.string.has_weixin);
        boolean hasWeibo = ResUtils.getBoolean(R.string.has_weibo);

        if (hasQq || hasWeixin || hasWeibo) {

            //自定义布局View
            verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                    //自定义元素
                    .setLayout(getThirdLoginLayoutId(), new UMAbstractPnsViewDelegate() {
                        @Override
                        public void onViewCreated(View view) {
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Spacer height is four sixths of the screen width plus 60 dp; on a
                            // 1080 px screen, 1080 / 6 = 180 and 180 * 4 = 720 px, plus 60 dp.
                            // Integer division drops the remainder first, so 1085 px also gives
                            // 720.
                            int spaceWidth = (AppConfig2.getScreenWidth() / 6) * 4;
                            params.height = spaceWidth + DensityUtils.dp2px(OneClickLoginFragment.this.mContext, 60f);
                            findViewById(R.id.space_cuslogin).setLayoutParams(params);
                            TextView thirdLoginText = (TextView) findViewById(R.id.tv_third_cuslogin);
                            if ("1".equals(loginStyle)) {
                                thirdLoginText.setTextColor(Color.parseColor("#999999"));
                            } else {
                                thirdLoginText.setTextColor(Color.WHITE);
                            }

                            // Each enabled platform button starts its login only while
                            // privacyChecked is true; otherwise it shows a toast asking the user
                            // to accept the terms and privacy policy.
                            if (!hasWeixin) {
                                findViewById(R.id.btn_weixin_cuslogin).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.btn_weixin_cuslogin).setVisibility(View.VISIBLE);
                                findViewById(R.id.btn_weixin_cuslogin).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (privacyChecked) {
                                            openWechatLogin();
                                        } else {
                                            AppToast.getInstance().show(OneClickLoginFragment.this.mContext, "尚未同意底部的《服务条款》和《隐私政策》");
                                        }

                                    }
                                });
                            }
                            if (!hasQq) {
                                findViewById(R.id.btn_qq_cuslogin).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.btn_qq_cuslogin).setVisibility(View.VISIBLE);
                                findViewById(R.id.btn_qq_cuslogin).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (privacyChecked) {
                                            openQqLogin();
                                        } else {
                                            AppToast.getInstance().show(OneClickLoginFragment.this.mContext, "尚未同意底部的《服务条款》和《隐私政策》");
                                        }
                                    }
                                });
                            }
                            if (!hasWeibo) {
                                findViewById(R.id.btn_weibo_cuslogin).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.btn_weibo_cuslogin).setVisibility(View.VISIBLE);
                                findViewById(R.id.btn_weibo_cuslogin).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (privacyChecked) {
                                            openWeiboLogin();
                                        } else {
                                            AppToast.getInstance().show(OneClickLoginFragment.this.mContext, "尚未同意底部的《服务条款》和《隐私政策》");
                                        }
                                    }
                                });
                            }
                        }
                    }).build());
        }

        // Login button background: 23 dp rounded corners filled with the skin's main color.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dp2px(mContext, 23f));
        drawable.setColor((ConfigHelper.getColorMainInt(mContext)));

        // The switch-account link is hidden in pwd mode, the two policy links come from remote
        // copywriting config, and the checkbox starts in the state held by privacyChecked.
        UMAuthUIConfig.Builder mUIConfigBuilder = new UMAuthUIConfig.Builder()
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")

                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setNavHidden(true)
                .setWebNavTextColor(Color.BLACK)
                .setWebNavReturnImgPath(mContext.getResources().getResourceName(R.mipmap.icon_arrow_left))

                // 设置logo
                .setLogoHidden(false)
                .setLogoImgPath("img_abouts")
                .setLogoWidth(80)
                .setLogoHeight(80)
                // 设置slogan
                .setSloganText(carrierName)
                .setSloganTextSize(15)
                .setLogBtnBackgroundDrawable(drawable)
                .setSloganOffsetY(200)
                //设置号码栏
                .setNumberSize(22)
                .setNumFieldOffsetY(220)
                //设置登录按钮
                .setLogBtnText("本机号码一键登录")
                .setLogBtnHeight(45)
                .setLogBtnOffsetY(290)
                //设置切换登录方式
                .setSwitchAccHidden(isPwdMode())
                .setSwitchAccText("账号密码登录")
                .setSwitchAccTextSize(15)
                .setSwitchOffsetY(420)
                // 设置隐私栏
                .setAppPrivacyOne("《用户协议》", ConfigProvider.getInstance(mContext).getConfig().getOther_setting().getCopywriting().getService_provision_content())
                .setAppPrivacyTwo("《隐私政策》", ConfigProvider.getInstance(mContext).getConfig().getOther_setting().getCopywriting().getPrivacy_policy())
                .setPrivacyBefore("我已阅读并同意 ")
                .setPrivacyState(privacyChecked)
                .setCheckboxHidden(false)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》");
        // The privacy bar sits 15 dp above the navigation bar: for example, a 126 px navigation
        // bar at density 3 gives 42 dp, so the offset is 57.
        mUIConfigBuilder.setPrivacyOffsetY_B(DensityUtils.px2dp(mContext, ScreenUtils.getNavigationBarHeight(mContext)) + 15)
                .setScreenOrientation(orientation);

        // Style "1" uses a white status bar with dark icons and dark text; any other style uses
        // the skin background image, a transparent status bar and white text.
        if ("1".equals(loginStyle)) {
            mUIConfigBuilder.setStatusBarColor(Color.WHITE)
                    .setLightColor(true)
                    .setSloganTextColor(Color.parseColor("#999999"))
                    .setNumberColor(Color.parseColor("#222222"))
                    //设置切换登录方式
                    .setSwitchAccTextColor(Color.parseColor("#507DAF"))
                    // 设置隐私栏
                    .setAppPrivacyColor(Color.GRAY, Color.parseColor("#507DAF"));
        } else {
            mUIConfigBuilder.setPageBackgroundPath("qf_skin_login_bg_png")
                    .setStatusBarColor(Color.TRANSPARENT)
                    .setLightColor(false)
                    .setSloganTextColor(Color.WHITE)
                    .setNumberColor(Color.WHITE)
                    //设置切换登录方式
                    .setSwitchAccTextColor(Color.WHITE)
                    // 设置隐私栏
                    .setAppPrivacyColor(Color.WHITE, Color.WHITE);
        }

        verifyHelper.setAuthUIConfig(mUIConfigBuilder.create());
    }

    /**
     * The order matters: setupTokenListeners creates verifyHelper, which the carrier lookup needs,
     * and carrierName must be set before configAuthUi reads it as the slogan. getLoginToken is
     * only called after the page is configured.
     */
    private void startVerify() {
        setupTokenListeners();

        // The "" + prefix turns a null carrier name into "null", so the comparisons cannot throw;
        // an unmatched code leaves carrierName unchanged.
        String currentCarrier = "" + verifyHelper.getCurrentCarrierName();
        if ("CMCC".equals(currentCarrier)) {
            carrierName = "中国移动认证";
        } else if ("CUCC".equals(currentCarrier)) {
            carrierName = "中国联通认证";
        } else if ("CTCC".equals(currentCarrier)) {
            carrierName = "中国电信认证";
        }

        configAuthUi();

        verifyHelper.getLoginToken(mContext, 5000);
    }

    /**
     * If this is the only activity, MainTabActivity is started before the host closes;
     * LoginActivity is closed through its own finishActivity and any other host through finish.
     */
    private void finishLoginPage() {
        try {
            if (isAdded()) {
                if (ActivityUtils.isOnlyActivity()) {
                    Intent intent = new Intent(mContext, MainTabActivity.class);
                    startActivity(intent);
                }
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity)getActivity()).finishActivity();
                } else {
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds the token, pre-login and UI-click listeners, creates verifyHelper from them through
     * LoginHelper, and forwards activity results from the SDK page to UMShareAPI so third-party
     * authorization started there gets its result.
     */
    private void setupTokenListeners() {
        tokenListener = new UMTokenResultListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
            @Override
            public void onTokenFailed(final String retJson) {
                // Token results are handled on the UI thread because the handling touches dialogs,
                // the SDK page and fragment transactions.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UMTokenRet tokenRet;
                        try {
                            tokenRet = JSON.parseObject(retJson, UMTokenRet.class);
                            loginErrorCode = tokenRet.getCode();
                            // Code 700001 closes the page and replaces this fragment with
                            // LoginFragment directly, returning before the log report.
                            if ("700001".equals(tokenRet.getCode())) {
                                verifyHelper.hideLoginLoading();
                                verifyHelper.quitLoginPage();
                                dismissLoadingDialog();
                                replaceFragment(LoginFragment.newInstance(getArguments()));
                                return;
                            }
                            // Before 600001 is seen, a failure falls back only if more than 5000
                            // ms passed since the previous failure. The timestamp updates on every
                            // failure, so with failures at 0 s (fallback), 3 s (none) and 6 s
                            // (none, only 3 s after the last), a steady stream never falls back
                            // again.
                            if (!isAuthFallback) {
                                long curTime = System.currentTimeMillis();
                                if (curTime - lastTokenTimeMillis > 5000) {
                                    fallbackToLoginPage();
                                }
                                lastTokenTimeMillis = System.currentTimeMillis();
                            } else {
                                verifyHelper.hideLoginLoading();
                                dismissLoadingDialog();
                                // After 600001, code 700000 leaves the login screen without a log
                                // report; any other code falls back.
                                if ("700000".equals(tokenRet.getCode())) {
                                    finishLoginPage();
                                    return;
                                } else {
                                    fallbackToLoginPage();
                                }
                            }
                            // Reached for every failure except the 700001 and 700000 exits, and
                            // reports the SDK version, carrier label, code and message.
                            LoginHelper.reportLoginLog(mContext, verifyHelper.getVersion(),
                                    carrierName, loginErrorCode, tokenRet.getMsg());
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void onTokenSuccess(final String retJson) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog is dismissed only while the SDK's LoginAuthActivity
                        // exists and is the top activity.
                        if (ActivityUtils.isActivityExist(LoginAuthActivity.class) && ActivityUtils.isActivityTop(LoginAuthActivity.class)) {
                            dismissLoadingDialog();
                        }
                        UMTokenRet tokenRet;
                        try {
                            tokenRet = JSON.parseObject(retJson, UMTokenRet.class);
                            // 600001 only turns on isAuthFallback, 600000 carries the token to
                            // exchange, and any other success code does nothing.
                            if ("600001".equals(tokenRet.getCode())) {
                                isAuthFallback = true;
                                return;
                            } else if ("600000".equals(tokenRet.getCode())) {
                                String token = tokenRet.getToken();
                                final HashMap<String, Object> map = new HashMap<>();
                                map.put("token", token);
                                // The server turns the carrier token into a record id and mobile
                                // number; failure or another result code only clears the loading
                                // UI.
                                ApiClient.getInstance().create(BindInfoApi.class).decodeUmengToken(map).enqueue(new EntityCallback<BaseEntity<UmengTokenDecodeEntity>>() {

                                    @Override
                                    public void onAfter() {
                                    }

                                    @Override
                                    public void onFail(Call<BaseEntity<UmengTokenDecodeEntity>> call, Throwable t, int id) {
                                        verifyHelper.hideLoginLoading();
                                        dismissLoadingDialog();
                                    }

                                    @Override
                                    public void onSuc(BaseEntity<UmengTokenDecodeEntity> response) {
                                        // umengRecordId must be stored before requestPhoneLogin,
                                        // which reads it from the field rather than taking it as
                                        // an argument.
                                        umengRecordId = response.getData().getUmeng_record_id();
                                        String phone = response.getData().getMobile();
                                        requestPhoneLogin(phone);
                                    }

                                    @Override
                                    public void onOtherRet(BaseEntity<UmengTokenDecodeEntity> response, int id) {
                                        verifyHelper.hideLoginLoading();
                                        dismissLoadingDialog();
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };

        final UMPreLoginResultListener mPreActivityLifecycle = new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

            @Override
            public void onTokenFailed(String errorMsg, String errorCode) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        };


        // UI code 700002 sets the failure-toast flag; 700003 copies isChecked from the click JSON
        // into privacyChecked, and invalid JSON leaves it unchanged.
        UMAuthUIControlClickListener otherContentListener = new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String json) {
                if ("700002".equals(code)) {
                    showLoginFailedToast = true;
                } else if ("700003".equals(code)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        privacyChecked = object.getBoolean("isChecked");
                    } catch (JSONException e) {
                    }
                }
            }
        };

        verifyHelper = LoginHelper.createVerifyHelper(mContext, tokenListener, mPreActivityLifecycle, otherContentListener);
        //check当前环境
        verifyHelper.checkEnvAvailable(2);
        // Passes activity results from the SDK page to UMShareAPI so third-party authorization can
        // complete.
        verifyHelper.setActivityResultListener(new UMActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    /**
     * bundle must be non-null; its comeType goes into the static field and so applies to every
     * instance, not only the new one.
     */
    public static OneClickLoginFragment newInstance(Bundle bundle) {
        OneClickLoginFragment oneClickLoginFragment = new OneClickLoginFragment();
        comeType = bundle.getString("comeType");
        oneClickLoginFragment.setArguments(bundle);
        return oneClickLoginFragment;
    }

    private void loginWithThirdParty(String thirdPartyType, String openId, String unionId, String username) {
        requestThirdPartyLogin(thirdPartyType, openId, unionId, username);
    }

    /**
     * Creates one LoadingDialog on first use and reuses it for later calls.
     */
    private void showLoadingDialog(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
    }

    /**
     * Sends the platform type, open id, union id and nickname to thirdPartyLogin. Result 0
     * replaces the session and leaves the screen; 1008 sends the user to bind a phone or fill in
     * profile data.
     */
    private void requestThirdPartyLogin(final String thirdPartyType, final String openId, final String unionId, final String username) {
        // The dialog is shown only if initView has created it and it is not already on screen.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        final HashMap<String, Object> map = new HashMap<>(); map.put("thirdPartyType", thirdPartyType); map.put("openId", openId);
        map.put("unionId", unionId);
        map.put("nickname", username);
        ApiClient.getInstance().create(BindInfoApi.class).thirdPartyLogin(map).enqueue(new EntityCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onAfter() {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    toast.cancel();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int id) {

            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> response) {
                try {
                    if (response.getRet() == 0) {
                        // Old settings, cookies, forum list and user state are cleared before the
                        // new user's data is saved.
                        BaseSettingUtils.getInstance().clear();// 清空基础设置信息
                        SystemCookieUtil.removeCookie();
                        MyApplication.getParentForumsList().clear();
                        UserManager.getInstance().clear();
                        UserDataEntity userDataEntity = response.getData();
                        AccountUtils.saveLoginType(thirdPartyType, userDataEntity.getUser_id());
                        // 保存用户数据
                        DaoManager.getInstance().saveUserData(userDataEntity);
                        // The screen is closed before LoginEvent is posted and the login is
                        // reported for the new user id.
                        finishLoginPage();

                        LoginEvent loginEvent = new LoginEvent();
                        MyApplication.getBus().post(loginEvent);
                        // 登录上报
                        NewsApiHolder.Companion.getApi().appLoginV2("" + userDataEntity.getUser_id());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> response, int id) {
                // Only 1008 is handled; any other result code in onOtherRet does nothing.
                if (response.getRet() == 1008) {
                    String remoteUsername = response.getData().getNickname();
                    Intent intent;
                    // Third login mode 1 opens the phone-binding screen; any other mode opens the
                    // profile screen with comeType phone.
                    if (BaseSettingUtils.getInstance().getThirdLoginMode() == 1) {
                        // need to bind phone number
                        intent = new Intent(mContext, ThirdLoginBindPhoneActivity.class);
                    } else {
                        intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                        intent.putExtra("comeType", "phone");
                    }
                    // The platform identity and the server's nickname go to the next screen so it
                    // can finish the login.
                    intent.putExtra("third_login_open_id", openId);
                    intent.putExtra("third_login_type", thirdPartyType);
                    intent.putExtra("third_login_username", remoteUsername);
                    intent.putExtra("third_login_unionId", unionId);
                    Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 根据登录布局样式，返回三方登录的布局id
     */
    public final int getThirdLoginLayoutId() {
        int layoutId = R.layout.custom_third_login;
        try {
            if ("1".equals(loginStyle)) {
                layoutId = R.layout.custom_third_login_nobg;
            }
        } catch (Exception e) {
        }

        return layoutId;
    }

    public final boolean isPwdMode() {
        return "pwd".equals(comeType);
    }

    /**
     * Only the record id is sent; the phone travels in OneClickLoginCallback and is saved with the
     * account after success.
     */
    public final void requestPhoneLogin(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("umeng_record_id", umengRecordId);
        ApiClient.getInstance().create(BindInfoApi.class).oneClickLogin(map).enqueue(new OneClickLoginCallback(this, phone));
    }

    @Override
    public int getLayoutRes() {
        // loginStyle is set here, during the layout lookup, and configAuthUi and the layout
        // delegates read it later.
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        return R.layout.fragment_oneclicklogin;
    }

    public final void openQqLogin() {
        // A qq_web value of "true" opens a web login tagged from_login, the same tag
        // onEvent(Webview_ThirdWebLoginEvent) accepts; otherwise ThirdPartyLogin authorizes from
        // the top activity.
        if (getString(R.string.qq_web).equals("true")) {
            String url = mContext.getString(R.string.qq_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_login");
            IntentHelper.openWebviewWithBundle(mContext, url, bundle);
        } else {
            if (getActivity() != null) {
                String online = getString(R.string.support_sso_qq);
                // Boolean.valueOf yields true only for "true" ignoring case, so any other
                // support_sso_qq value passes true as the third argument.
                shareHandler = new ThirdPartyLogin(SHARE_MEDIA.QQ, mContext, !Boolean.valueOf(online), ActivityUtils.getTopActivity());
                shareHandler.finishOnSuccess = true;
                shareHandler.authorize();
            }
        }
    }

    public final void openWeiboLogin() {
        if (getString(R.string.weibo_web).equals("true")) {
            String url = getString(R.string.weibo_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_login");
            IntentHelper.openWebviewWithBundle(mContext, url, bundle);
        } else {
            if (getActivity() != null) {
                String online = getString(R.string.support_sso_weibo);
                shareHandler = new ThirdPartyLogin(SHARE_MEDIA.SINA, mContext, !Boolean.valueOf(online), ActivityUtils.getTopActivity());
                shareHandler.finishOnSuccess = true;
                shareHandler.authorize();
            }
        }
    }

    public final void openWechatLogin() {
        if (getString(R.string.weixin_web).equals("true")) {
            String url = getString(R.string.weixin_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_login");
            IntentHelper.openWebviewWithBundle(mContext, url, bundle);
        } else {
            if (getActivity() != null) {
                // Without the WeChat app installed, a reminder toast is shown and no authorization
                // starts.
                if (!AppUtils.isAppInstalled(mContext, getString(R.string.wechat_package_name))) {
                    Toast.makeText(mContext, "" + getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT).show();
                    return;
                }
                String online = getString(R.string.support_sso_weixin);
                shareHandler = new ThirdPartyLogin(SHARE_MEDIA.WEIXIN, mContext, !Boolean.valueOf(online), getActivity());
                shareHandler.finishOnSuccess = true;
                shareHandler.authorize();
            }
        }
    }


    @Override
    public void initView() {
        // Any exception in the remote config chain leaves backupLoginMode at 1, the LoginFragment
        // fallback.
        try {
            backupLoginMode = ConfigProvider.getInstance(getActivity()).getConfig().getOther_setting().getSystem().getBackup_login_mode();
        } catch (Exception e) {
            backupLoginMode = 1;
        }
        // Registration enables both onEvent handlers; onDestroy unregisters.
        MyApplication.getBus().register(this);
        progressDialog = DialogFactory.createProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("授权成功，正在登录...");
        showLoadingDialog("正在请求服务器");
        // startVerify runs at once when base settings are loaded, otherwise when they arrive,
        // whether or not that load succeeded.
        if (BaseSettingUtils.getInstance().isLoaded()) {
            startVerify();
        } else {
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean sussess) {
                    startVerify();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // verifyHelper is checked because it exists only after startVerify, which may still be
        // waiting for base settings.
        dismissLoadingDialog();
        if (verifyHelper != null) {
            verifyHelper.hideLoginLoading();
            verifyHelper.quitLoginPage();
        }
        MyApplication.getBus().unregister(this);
    }

    /**
     * Accepts only events tagged from_login; it shows one reused toast and starts the third-party
     * login with the platform data.
     */
    public void onEvent(Webview_ThirdWebLoginEvent event) {
        if ("from_login".equals(event.getFromType())) {// 来自登录页
            String type = event.getThirdLoginPlatType();
            String openid = event.getThirdLoginOpenId();
            String unionid = event.getThirdLoginUnionId();
            String username = event.getUsername();
            LogUtils.e("Webview_ThirdWebLoginEvent", "type: " + type + "; openid: " + openid + "; unionId: " + unionid + "; etUserName: " + username);
            if (toast == null) {
                toast = Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT);
            }
            toast.show();
            loginWithThirdParty(type, openid, unionid, username);
        }
    }

    /**
     * The oneclicklogin_third_success event closes the loading dialog and the SDK page;
     * verifyHelper must already exist when it arrives.
     */
    public void onEvent(String event) {
        if ("oneclicklogin_third_success".equals(event)) {
            dismissLoadingDialog();
            verifyHelper.hideLoginLoading();
            verifyHelper.quitLoginPage();
        }
    }

    /**
     * Closes the SDK page and dialog and shows the failure toast once if flagged, then opens the
     * screen chosen by comeType and backupLoginMode.
     */
    public final void fallbackToLoginPage() {
        verifyHelper.hideLoginLoading();
        verifyHelper.quitLoginPage();
        dismissLoadingDialog();
        if (showLoginFailedToast) {
            showLoginFailedToast = false;
            AppToast.getInstance().show(mContext, "一键登录失败\n请通过其他方式登录账号！");
        }
        // In pwd mode LoginSmsActivity opens on top and the host is not finished, unlike mode 3
        // below.
        if ("pwd".equals(comeType)) {
            Intent intent = new Intent(mContext, LoginSmsActivity.class);
            startActivity(intent);
            return;
        }
        // Mode 2 swaps in LoginWxFragment; mode 1 and any unknown value swap in LoginFragment;
        // mode 3 opens LoginSmsActivity and finishes the host.
        switch (backupLoginMode) {
            case MODE_LOGIN_WX_FRAGMENT:    //微信登录
                replaceFragment(LoginWxFragment.newInstance(getArguments()));
                break;
            case MODE_LOGIN_FRAGMENT:
                replaceFragment(LoginFragment.newInstance(getArguments()));
                break;
            case 3:
                Intent intent = new Intent(mContext, LoginSmsActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
            default:
                replaceFragment(LoginFragment.newInstance(getArguments()));
                break;
        }
    }

    /**
     * Called after the server login succeeds, from OneClickLoginCallback or UserDataCallback: it
     * saves the account and user info, fetches the IM account, detaches the SDK listeners and
     * custom layouts, then leaves the login screen.
     */
    public final void completeLogin(UserDataEntity data, String phone) {
        AccountUtils.saveLoginAccount(data, phone);
        AccountUtils.saveUserInfo(data);
        LoginActivity.getImAccount(false, data.getUser_id());
        verifyHelper.setAuthListener(null);
        verifyHelper.setUIClickListener(null);
        verifyHelper.removeAuthRegisterViewConfig();
        verifyHelper.removeAuthRegisterXmlConfig();
        finishLoginPage();
    }

}
