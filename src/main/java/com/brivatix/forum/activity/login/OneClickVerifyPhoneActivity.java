/*
 * Drives a one-tap phone verification screen built on the Umeng verify SDK, used for password
 * recovery, third-party account binding, binding a new phone, and verifying the bound phone before
 * changing it or setting a payment password. The mode comes from comeType, read in init. It then
 * sets the title and the carrier slogan, lays out the SDK's auth page with custom views, and asks
 * the SDK for a login token. A token result is sent to the server to be decoded, and the server's
 * answer picks the next screen or a further bind or verify call. If the token fails or the user
 * taps the other-number button, the matching manual entry screen opens instead. The navigating and
 * switchingLogin flags, shared by the SDK callbacks and the dialogs, keep these paths from opening
 * two screens at once.
 */
package com.brivatix.forum.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.event.EmptyEntityE;
import app.forum.support.LoginHelper;
import app.http2.EntityCallback;
import app.share.LoadingDialog;

import user.UserManager;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.BindPhoneActivity;
import com.brivatix.forum.activity.My.VerifyBindPhoneActivity;
import com.brivatix.forum.activity.NewSetPayPwdActivity;
import com.brivatix.forum.activity.VerifySetPayPwdActivity;
import com.brivatix.forum.entity.login.v5_0.BindInfoEntity;
import com.brivatix.forum.entity.login.v5_0.UmengTokenDecodeEntity;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.util.RegisterHelper;
import com.brivatix.forum.wedgit.AppToast;
import com.brivatix.forum.wedgit.dialog.ViewDialog;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.util.StatusBarUtil;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.DensityUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import event.LoginEvent2;

import app.http.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import api.AccountApiService;
import api.BindInfoApi;

import db.DaoManager;

/**
 * Holds the SDK helper, the mode and third-party profile read from the launching intent, and the
 * server record id. The callbacks and view delegates below all read and write these fields on the
 * UI thread, so they act as the state of one verification attempt.
 */
public class OneClickVerifyPhoneActivity extends BaseActivity {
    /**
     * Created in initVerifyHelper, which init calls before anything else reads it; every later
     * method assumes it is non-null.
     */
    public UMVerifyHelper verifyHelper;
    public UMTokenResultListener tokenResultListener;
    /**
     * Stored on a token with the accepted code; the later server calls use umengRecordId instead.
     */
    public String loginToken;
    /**
     * Selects the flow. Each branch below compares it with find_pwd, third_bindphone,
     * verify_phone_changebind, bind_newphone or verify_phone_setpaypwd, and any other value
     * matches none of them.
     */
    public String comeType;
    public String gender;
    public String phone;
    public String openId;
    public String username;
    public String thirdLoginType;
    public String unionId;
    public String nickname;
    /**
     * Set from comeType in init; it is shown in the top bar and used as the prefix of the failure
     * toasts.
     */
    public String title = "";
    public String userIcon;
    /**
     * Set once a fallback navigation or the fallback dialog has started, so a second failure
     * callback does nothing; the 700002 UI click clears it again.
     */
    public boolean navigating = false;
    /**
     * Record id returned by the token-decode call; the reset-password, fill-info, bind-info, bind
     * and verify calls all send it to identify the verified number.
     */
    public String umengRecordId;
    /**
     * Set by the 700002 UI click. onTokenFailed and showSwitchFailedToast read it and clear it.
     */
    public boolean switchingLogin = false;
    public LoadingDialog loadingDialog;
    /**
     * Both dialogs are built lazily on first use and then reused, so their button handlers run
     * against the same instance they dismiss.
     */
    public ViewDialog fallbackDialog = null;
    public ViewDialog registeredDialog = null;

    /**
     * Masked copy of the signed-in user's phone, filled only in the two verify modes and shown
     * under the title.
     */
    public String maskedPhone = "";
    /**
     * Initial state of the SDK privacy checkbox; the 700003 UI click keeps it in step with the
     * user's choice.
     */
    public boolean privacyChecked = false;
    /**
     * Carrier label chosen in init; it stays empty when the carrier name matches none of the three
     * known codes.
     */
    public String sloganText = "";

    /**
     * Runs the whole setup in a fixed order: register on the app bus, read the mode and profile
     * from the intent, choose the title, create the SDK helper, choose the slogan, then show the
     * loader, configure the auth page and request the token. The slogan must be set before
     * configureAuthUi, which copies it into the page.
     */
    @Override
    public void init(Bundle bundle) {
        // Registration is needed for onEvent to receive LoginEvent2; onDestroy removes it.
        MyApplication.getBus().register(this);
        Uri myUri = null;
        boolean isScheme = false;
        String action = getIntent().getAction();
        // A VIEW intent carries the mode as a URI query parameter; any other launch carries it as
        // a string extra.
        isScheme = Intent.ACTION_VIEW.equals(action);
        if (isScheme) {
            myUri = getIntent().getData();
            if (null != myUri) {
                comeType = myUri.getQueryParameter("comeType");
            }
        } else {
            String comeTypeExtra = null;
            try {
                comeTypeExtra = getIntent().getStringExtra("comeType");
            } catch (Exception ignored) {
            }
            // Concatenating with an empty string turns a missing extra into the text "null". That
            // matches no mode, so no title, button text or navigation branch is chosen.
            comeType = "" + comeTypeExtra;
        }
        // Each third-party field is read in its own try so one failing read does not stop the
        // others; as with comeType, a missing extra becomes the text "null" and is forwarded in
        // that form to the next screens.
        String unionIdExtra = null;
        try {
            unionIdExtra = getIntent().getStringExtra("third_login_unionId");
        } catch (Exception ignored) {
        }
        unionId = "" + unionIdExtra;
        String usernameExtra = null;
        try {
            usernameExtra = getIntent().getStringExtra("third_login_username");
        } catch (Exception ignored) {
        }
        username = "" + usernameExtra;
        String typeExtra = null;
        try {
            typeExtra = getIntent().getStringExtra("third_login_type");
        } catch (Exception ignored) {
        }
        thirdLoginType = "" + typeExtra;
        String openIdExtra = null;
        try {
            openIdExtra = getIntent().getStringExtra("third_login_open_id");
        } catch (Exception ignored) {
        }
        openId = "" + openIdExtra;
        String nicknameExtra = null;
        try {
            nicknameExtra = getIntent().getStringExtra("third_login_nickname");
        } catch (Exception ignored) {
        }
        nickname = "" + nicknameExtra;
        String genderExtra = null;
        try {
            genderExtra = getIntent().getStringExtra("third_login_gender");
        } catch (Exception ignored) {
        }
        gender = "" + genderExtra;
        String userIconExtra = null;
        try {
            userIconExtra = getIntent().getStringExtra("third_login_usericon");
        } catch (Exception ignored) {
        }
        userIcon = "" + userIconExtra;
        // May be null when no user is signed in; the two verify modes then keep maskedPhone empty.
        UserDataEntity userDataEntity = UserManager.getInstance().getUserDataEntity();
        if ("find_pwd".equals(comeType)) {
            title = "找回密码";

        } else if ("third_bindphone".equals(comeType)) {
            title = "新用户绑定";

        } else if ("verify_phone_changebind".equals(comeType)) {
            title = "验证绑定手机";
            if (userDataEntity != null)
                maskedPhone = StringUtils.maskPhone(userDataEntity.getPhone());
        } else if ("bind_newphone".equals(comeType)) {
            title = "绑定手机号";

        } else if ("verify_phone_setpaypwd".equals(comeType)) {
            title = "验证绑定手机";
            if (userDataEntity != null)
                maskedPhone = StringUtils.maskPhone(userDataEntity.getPhone());
        }
        // Cleared so the first failure callback of this attempt can navigate.
        navigating = false;
        // Must run before the carrier lookup on the next line, which calls the helper this
        // creates.
        initVerifyHelper();
        // The empty-string prefix keeps a null carrier name from reaching equals; it then matches
        // none of the three codes and the slogan stays empty.
        String carrierName = "" + verifyHelper.getCurrentCarrierName();
        if ("CMCC".equals(carrierName)) {
            sloganText = "中国移动认证";
        } else if ("CUCC".equals(carrierName)) {
            sloganText = "中国联通认证";
        } else if ("CTCC".equals(carrierName)) {
            sloganText = "中国电信认证";
        }
        // The argument is not shown by showLoadingDialog; only the spinner dialog appears. It is
        // hidden by the token callbacks, the buttons or onBackPressed.
        showLoadingDialog("正在请求服务器");
        configureAuthUi();
        // The result arrives later on tokenResultListener, whose callbacks hop to the UI thread.
        verifyHelper.getLoginToken(this, 5000);
    }

    @Override
    public boolean isSecureScreen() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Any LoginEvent2 posted on the app bus closes this screen the same way the back key does.
     */
    public void onEvent(LoginEvent2 event) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Closes the SDK auth page as well as this activity, so neither spinner stays on screen. super
     * is not called; finish alone ends the activity.
     */
    @Override
    public void onBackPressed() {
        hideLoadingDialog();
        verifyHelper.hideLoginLoading();
        verifyHelper.quitLoginPage();
        finish();
    }

    /**
     * Builds the three SDK listeners and hands them to LoginHelper.createVerifyHelper, which
     * returns the helper stored in verifyHelper. The token listener carries the main flow: success
     * decodes the token on the server and routes by comeType, and failure opens a manual screen.
     * The click listener only updates the two flags the other paths read.
     */
    private void initVerifyHelper() {
        tokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The local spinner is hidden here only when the SDK auth activity is both
                        // alive and on top; otherwise it stays until a later path hides it.
                        if (ActivityUtils.isActivityExist(LoginAuthActivity.class) && ActivityUtils.isTopActivity(LoginAuthActivity.class)) {
                            hideLoadingDialog();
                        }
                        try {
                            // A malformed payload throws inside the try and is swallowed, which
                            // leaves the auth page and any loaders as they are.
                            UMTokenRet umTokenRet = JSON.parseObject(s, UMTokenRet.class);
                            String code = umTokenRet.getCode();
                            // The first test adds nothing to the second, so only the code 600000
                            // goes on. Any other code leaves the callback without further action.
                            if (!"600001".equals(code) && "600000".equals(code)) {
                                loginToken = umTokenRet.getToken();
                                String token = umTokenRet.getToken();
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", token);
                                // Sends the token to the server, which returns the verified mobile
                                // number, the record id used by every later call, whether an
                                // account exists and that account's username.
                                ApiClient.getInstance().create(BindInfoApi.class).decodeUmengToken(params).enqueue(new EntityCallback<BaseEntity<UmengTokenDecodeEntity>>() {
                                    @Override
                                    public void onFail(retrofit2.Call<BaseEntity<UmengTokenDecodeEntity>> call, Throwable error, int errCode) {
                                        // On network failure or a non-success reply the spinners
                                        // are hidden but the auth page stays open, so the user can
                                        // tap the button again.
                                        verifyHelper.hideLoginLoading();
                                        hideLoadingDialog();
                                    }

                                    @Override
                                    public void onOtherRet(BaseEntity<UmengTokenDecodeEntity> data, int errCode) {
                                        verifyHelper.hideLoginLoading();
                                        hideLoadingDialog();
                                    }

                                    @Override
                                    public void onAfter() {

                                    }

                                    @Override
                                    public void onSuc(BaseEntity<UmengTokenDecodeEntity> data) {
                                        // Both values are kept for later use: the record id for
                                        // the follow-up server calls, and the phone for the bind
                                        // and bind-exception paths.
                                        umengRecordId = data.getData().getUmeng_record_id();
                                        phone = data.getData().getMobile();
                                        // For password recovery an existing account leads to the
                                        // reset screen with the record id. Without one, the auth
                                        // page stays open and a toast says the account does not
                                        // exist.
                                        if (comeType.equals("find_pwd")) {
                                            if (1 == data.getData().getHas_account()) {
                                                Intent intent = new Intent(mContext, SetNewPasswordActivity.class);
                                                intent.putExtra("comeType", "umeng");
                                                intent.putExtra("umeng_record_id", umengRecordId);
                                                startActivity(intent);
                                                verifyHelper.hideLoginLoading();
                                                verifyHelper.quitLoginPage();
                                                finish();
                                            } else {
                                                verifyHelper.hideLoginLoading();
                                                Toast.makeText(mContext, "该手机号对应的账号不存在", Toast.LENGTH_SHORT).show();
                                            }
                                        } else if (comeType.equals("third_bindphone")) {
                                            verifyHelper.hideLoginLoading();
                                            if (1 == data.getData().getHas_account()) {
                                                //已有账号起弹框，跳转登录页面
                                                showRegisteredDialog(data.getData().getUsername());
                                            } else if (RegisterHelper.INSTANCE.isPhoneRegisterEnabled()) {
                                                //已开启手机注册，走静默注册
                                                RegisterHelper.INSTANCE.registerByThirdParty(mContext, gender, thirdLoginType, openId, unionId,
                                                        umengRecordId, "", new RegisterHelper.RegisterListener() {
                                                            @Override
                                                            public void onSuccess() {
                                                                // Posted on the default EventBus; onEvent listens on
                                                                // the bus from MyApplication.getBus().
                                                                EventBus.getDefault().post(new LoginEvent2(0));
                                                                verifyHelper.quitLoginPage();
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onFailure(@NonNull String message) {
                                                                Toast.makeText(OneClickVerifyPhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                                                                // The auth page stays open after a failed
                                                                // registration so the user can retry or switch.
                                                                verifyHelper.hideLoginLoading();
                                                            }
                                                        });
                                            } else {
                                                //走完善信息页面
                                                Intent intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                                                intent.putExtra("comeType", "umeng");
                                                intent.putExtra("umeng_record_id", umengRecordId);
                                                intent.putExtra("third_login_unionId", unionId);
                                                intent.putExtra("third_login_open_id", openId);
                                                intent.putExtra("third_login_type", thirdLoginType);
                                                intent.putExtra("third_login_username", username);
                                                intent.putExtra("third_login_nickname", nickname);
                                                intent.putExtra("third_login_gender", gender);
                                                intent.putExtra("third_login_usericon", userIcon);
                                                // The auth page is closed before the new screen
                                                // starts so it does not sit above it.
                                                verifyHelper.quitLoginPage();
                                                startActivity(intent);
                                                finish();
                                            }
                                        } else if (comeType.equals("verify_phone_changebind")) {
                                            // Both verify modes first confirm the number with the
                                            // server in navigateAfterVerify, which then moves on
                                            // to the matching next screen.
                                            navigateAfterVerify();
                                        } else if (comeType.equals("bind_newphone")) {
                                            // Binding a new phone first asks the server whether
                                            // the number is already tied to another user.
                                            queryBindInfo();
                                        } else if ("verify_phone_setpaypwd".equals(comeType)) {
                                            navigateAfterVerify();
                                        }
                                        // Clearing the listeners and custom views runs for every
                                        // branch, right after the branch is started. The
                                        // asynchronous register, bind and verify calls finish
                                        // later through their own callbacks, not through these
                                        // listeners.
                                        verifyHelper.setAuthListener(null);
                                        verifyHelper.setUIClickListener(null);
                                        verifyHelper.removeAuthRegisterViewConfig();
                                        verifyHelper.removeAuthRegisterXmlConfig();
                                    }
                                });
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        verifyHelper.hideLoginLoading();
                        hideLoadingDialog();
                        try {
                            UMTokenRet umTokenRet = JSON.parseObject(s, UMTokenRet.class);
                            if (umTokenRet != null) {
                                String code = umTokenRet.getCode();
                                // With code 700000 the attempt ends quietly: the page and activity
                                // close with no report and no fallback screen.
                                if ("700000".equals(code)) {
                                    verifyHelper.quitLoginPage();
                                    finish();
                                } else {
                                    // Every other failure code is reported with the SDK version,
                                    // the carrier slogan, the code and its message before falling
                                    // back.
                                    LoginHelper.reportLoginLog(mContext, verifyHelper.getVersion(), sloganText, code, umTokenRet.getMsg());
                                    Intent intent = null;
                                    if (comeType.equals("find_pwd")) {
                                        intent = new Intent(mContext, FindPasswordByPhoneActivity.class);
                                    } else if (comeType.equals("third_bindphone")) {
                                        intent = new Intent(mContext, ThirdLoginBindPhoneActivity.class);
                                        intent.putExtra("third_login_unionId", unionId);
                                        intent.putExtra("third_login_open_id", openId);
                                        intent.putExtra("third_login_type", thirdLoginType);
                                        intent.putExtra("third_login_username", username);
                                        intent.putExtra("third_login_nickname", nickname);
                                        intent.putExtra("third_login_gender", gender);
                                        intent.putExtra("third_login_usericon", userIcon);
                                    } else if (comeType.equals("verify_phone_changebind")) {
                                        intent = new Intent(mContext, VerifyBindPhoneActivity.class);
                                        // The record id sent here is whatever an earlier decode
                                        // stored, and stays null when no token in this session
                                        // reached onSuc.
                                        intent.putExtra("comeType", "oneclick");
                                        intent.putExtra("umeng_record_id", umengRecordId);
                                    } else if (comeType.equals("bind_newphone")) {
                                        intent = new Intent(mContext, BindPhoneActivity.class);
                                    } else if ("verify_phone_setpaypwd".equals(comeType)) {
                                        // After the 700002 click the pay-password mode shows the
                                        // fallback dialog instead of opening the manual screen
                                        // directly. The flag is consumed here so the next failure
                                        // goes straight to that screen.
                                        if (!switchingLogin) {
                                            intent = new Intent(mContext, VerifySetPayPwdActivity.class);
                                        } else {
                                            switchingLogin = false;
                                            showFallbackDialog();
                                        }
                                    }
                                    // navigating ensures only the first failure starts a screen.
                                    // When the fallback dialog was shown instead, intent stays
                                    // null and nothing starts.
                                    if (null != intent && !navigating) {
                                        navigating = true;
                                        // The pay-password mode skips the switch-failed toast; in
                                        // the other modes the toast shows only when switchingLogin
                                        // is set.
                                        if (!"verify_phone_setpaypwd".equals(comeType)) {
                                            showSwitchFailedToast();
                                        }
                                        verifyHelper.hideLoginLoading();
                                        verifyHelper.quitLoginPage();
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        };
        // The pre-login callbacks do nothing beyond posting an empty task to the UI thread.
        UMPreLoginResultListener preLoginResultListener = new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onTokenFailed(final String s, final String s1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        };
        // Handles the SDK's UI click events; only the two codes below change state and every other
        // code is ignored.
        UMAuthUIControlClickListener controlClickListener = new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String json) {
                if ("700002".equals(code)) {
                    // Marks that the user is switching and clears navigating, so the next token
                    // failure may navigate again.
                    switchingLogin = true;
                    navigating = false;
                } else if ("700003".equals(code)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The 700003 payload carries the new checkbox state under isChecked; a
                        // payload without it throws JSONException and the old value is kept.
                        privacyChecked = jsonObject.getBoolean("isChecked");
                    } catch (JSONException e) {
                    }
                }
            }
        };
        verifyHelper = LoginHelper.createVerifyHelper(this, tokenResultListener, preLoginResultListener, controlClickListener);
    }

    /**
     * Rebuilds the SDK auth page for the current mode. The old custom views are removed first so
     * repeated calls do not stack. Then up to three XML layouts are added: an app-name strip with
     * the slogan, a centre block with the other-number and bind-account buttons, and a top bar.
     * Last comes the UI config with offsets that differ between the two verify modes and the rest.
     */
    private void configureAuthUi() {
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.removeAuthRegisterViewConfig();
        // The two verify modes skip this strip; their slogan is drawn by the SDK's own slogan
        // field in the builder below.
        if (!"verify_phone_setpaypwd".equals(comeType) && !comeType.equals("verify_phone_changebind")) {
            verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder().setLayout(R.layout.layout_appname, new UMAbstractPnsViewDelegate() {
                @Override
                public void onViewCreated(View view) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Spacer height follows the number field offset. In these modes that is 120,
                    // so the spacer is 65 + 120 = 185 dp.
                    params.height = DensityUtils.dp2px(mContext, 65 + getNumFieldOffsetY());
                    findViewById(R.id.space_appname).setLayoutParams(params);
                    findViewById(R.id.appnameTv).setVisibility(View.GONE);
                    findViewById(R.id.btnLayout).setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams buttonSpaceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 10);
                    // The gap beside the slogan is the screen width less 190 dp; on a 360 dp wide
                    // screen that leaves 170 dp.
                    buttonSpaceParams.width = DensityUtils.getScreenWidth(OneClickVerifyPhoneActivity.this) - DensityUtils.dp2px(mContext, 190);
                    findViewById(R.id.space_btn).setLayoutParams(buttonSpaceParams);
                    TextView sloganView = (TextView) findViewById(R.id.btnTv);
                    sloganView.setText(sloganText);
                    sloganView.setTextColor(Color.parseColor("#999999"));
                    sloganView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
            }).build());
        }
        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder().setLayout(R.layout.layout_oneclick_center, new UMAbstractPnsViewDelegate() {
            @Override
            public void onViewCreated(View view) {
                RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                centerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                //居中
                centerLayoutParams.setMargins(DensityUtils.dp2px(mContext, 30), DensityUtils.dp2px(mContext, 100 + getLogBtnOffsetY()), DensityUtils.dp2px(mContext, 30), 0);
                findViewById(R.id.ll_oneclick_ac).setLayoutParams(centerLayoutParams);
                TextView changeBt = (TextView) findViewById(R.id.changeBt_oneclick_ac);
                // Label comes from getOtherPhoneButtonText, so an unknown mode shows an empty
                // button.
                changeBt.setText(getOtherPhoneButtonText());
                // Leaves one-tap verification for the manual screen of the current mode. The auth
                // page and this activity always close, even when no mode matched and intent is
                // null.
                changeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideLoadingDialog();
                        verifyHelper.hideLoginLoading();
                        Intent intent = null;
                        if (comeType.equals("find_pwd")) {
                            intent = new Intent(mContext, FindPasswordByPhoneActivity.class);
                        } else if (comeType.equals("third_bindphone")) {
                            intent = new Intent(mContext, ThirdLoginBindPhoneActivity.class);
                            intent.putExtra("third_login_open_id", openId);
                            intent.putExtra("third_login_type", thirdLoginType);
                            intent.putExtra("third_login_username", username);
                            intent.putExtra("third_login_unionId", unionId);
                            intent.putExtra("third_login_nickname", nickname);
                            intent.putExtra("third_login_gender", gender);
                            intent.putExtra("third_login_usericon", userIcon);
                        } else if (comeType.equals("verify_phone_changebind")) {
                            intent = new Intent(mContext, VerifyBindPhoneActivity.class);
                            // This path sends the extra value oneClick, while the token-failure
                            // path sends oneclick with the record id; the target screen receives
                            // whichever path ran.
                            intent.putExtra("comeType", "oneClick");

                        } else if (comeType.equals("bind_newphone")) {
                            intent = new Intent(mContext, BindPhoneActivity.class);
                        } else if ("verify_phone_setpaypwd".equals(comeType)) {
                            intent = new Intent(mContext, VerifySetPayPwdActivity.class);
                        }
                        verifyHelper.quitLoginPage();
                        if (null != intent) {
                            startActivity(intent);
                        }
                        finish();
                    }
                });
                // The bind-existing-account button exists only in third-party binding mode.
                if (comeType.equals("third_bindphone")) {
                    findViewById(R.id.bind_account_oneclick_ac).setVisibility(View.VISIBLE);
                    findViewById(R.id.bind_account_oneclick_ac).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideLoadingDialog();
                            verifyHelper.hideLoginLoading();
                            Intent intent = new Intent(mContext, BindAccountActivity.class);
                            intent.putExtra("third_login_username", username);
                            intent.putExtra("third_login_unionId", unionId);
                            intent.putExtra("third_login_open_id", openId);
                            intent.putExtra("third_login_type", thirdLoginType);
                            intent.putExtra("third_login_nickname", nickname);
                            intent.putExtra("third_login_gender", gender);
                            startActivity(intent);
                        }
                    });
                } else {
                    findViewById(R.id.bind_account_oneclick_ac).setVisibility(View.GONE);
                }

            }
        }).build());

        // Shared close action for the top bar: it hides the local spinner, quits the auth page and
        // finishes this activity, without the SDK spinner call that onBackPressed makes.
        View.OnClickListener topListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideLoadingDialog();
                verifyHelper.quitLoginPage();
                finish();
            }
        };
        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder().setLayout(R.layout.layout_onclick_top, new UMAbstractPnsViewDelegate() {
            @Override
            public void onViewCreated(View view) {
                LinearLayout.LayoutParams topparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The spacer matches the status-bar height because the page is drawn under the
                // status bar with the fullscreen layout flag set below.
                topparams.height = StatusBarUtil.getStatusBarHeight(OneClickVerifyPhoneActivity.this);
                findViewById(R.id.view_title_oneclick_ac).setLayoutParams(topparams);
                ((TextView) findViewById(R.id.title_oneclick_ac)).setText(title);
                TextView des = (TextView) findViewById(R.id.des_oneclick_ac);
                // Only the verify modes show the explanatory line with the masked phone; with no
                // signed-in user that line ends after the newline.
                if ("verify_phone_setpaypwd".equals(comeType) || comeType.equals("verify_phone_changebind")) {
                    String pre = "";
                    if ("verify_phone_setpaypwd".equals(comeType)) {
                        pre = "为了保障您的支付安全，我们将验证您的手机号码\n";
                    } else {
                        pre = "为了保障您的账号安全，我们将验证您的手机号码\n";
                    }
                    des.setVisibility(View.VISIBLE);
                    des.setText(pre + maskedPhone);
                } else {
                    des.setVisibility(View.GONE);
                }
                findViewById(R.id.rl_finish_title_oneclick_ac).setOnClickListener(topListener);
            }
        }).build());

        UMAuthUIConfig.Builder builder = new UMAuthUIConfig.Builder();
        // The verify modes show the SDK slogan at offset 230 and place the number at 250. The
        // other modes hide the slogan, put the number at getNumFieldOffsetY (120) and shift it 85
        // left so it sits beside the custom slogan strip.
        if ("verify_phone_setpaypwd".equals(comeType) || comeType.equals("verify_phone_changebind")) {
            builder
                    .setSloganHidden(false)
                    .setSloganText(sloganText)
                    .setSloganTextSize(12)
                    .setSloganTextColor(Color.parseColor("#999999"))
                    .setSloganOffsetY(230)
                    .setNumberSize(27)
                    .setNumberColor(Color.parseColor("#222222"))
                    .setNumFieldOffsetY(140 + 110);
        } else {
            builder
                    .setSloganHidden(true)

                    .setNumFieldOffsetY(getNumFieldOffsetY())

                    .setNumberFieldOffsetX(-85);

        }

        // Rounded button background filled with the skin's main colour; the 23 dp radius is about
        // half of the 45 dp button height.
        GradientDrawable rectShap = new GradientDrawable();
        rectShap.setCornerRadius(DensityUtils.dp2px(mContext, 23));
        rectShap.setColor(ConfigHelper.getColorMainInt(mContext));


        // Only API level 26 gets SCREEN_ORIENTATION_BEHIND; every other level passes 7.
        int orientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : 7;
        verifyHelper.setAuthUIConfig(
                builder
                        .setStatusBarColor(Color.WHITE)

                        .setLightColor(true)
                        .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

                        .setNavHidden(true)
                        .setWebNavTextColor(Color.BLACK)
                        .setWebNavReturnImgPath(getResources().getResourceName(R.mipmap.icon_arrow_left))

                        .setLogoHidden(true)
                        .setNumberSize(27)
                        .setNumberColor(Color.parseColor("#222222"))

                        .setLogBtnText(getOneClickButtonText())
                        .setLogBtnHeight(45)
                        .setLogBtnOffsetY(getLogBtnOffsetY())
                        .setLogBtnBackgroundDrawable(rectShap)

                        .setSwitchAccHidden(true)

                        .setAppPrivacyOne("《用户协议》", ConfigProvider.getInstance(this).getConfig().getOther_setting().getCopywriting().getService_provision_content())
                        .setAppPrivacyTwo("《隐私政策》", ConfigProvider.getInstance(this).getConfig().getOther_setting().getCopywriting().getPrivacy_policy())
                        .setAppPrivacyColor(Color.GRAY, Color.parseColor("#507DAF"))
                        .setPrivacyBefore("我已阅读并同意 ")

                        .setPrivacyState(privacyChecked)
                        .setCheckboxHidden(false)

                        .setAuthPageActIn("in_activity", "out_activity")
                        .setAuthPageActOut("in_activity", "out_activity")

                        .setVendorPrivacyPrefix("《")
                        .setVendorPrivacySuffix("》")
                        .setPrivacyOffsetY_B(15)
                        .setScreenOrientation(orientation)
                        .create());
    }

    /**
     * Login button offset: 260 by default, and 320 in the two verify modes to make room for the
     * description line. The centre block adds 100 to this value.
     */
    public final int getLogBtnOffsetY() {
        int yOffset = 260;
        if ("verify_phone_setpaypwd".equals(comeType) || comeType.equals("verify_phone_changebind")) {
            yOffset = 260 + 60;
        }
        return yOffset;
    }

    /**
     * Label for the one-tap button; an unmatched mode yields an empty label.
     */
    public final String getOneClickButtonText() {
        String texts = "";
        if (comeType.equals("find_pwd")) {
            texts = "本机号码一键找回";
        } else if (comeType.equals("third_bindphone")) {
            texts = "本机号码一键绑定";
        } else if (comeType.equals("verify_phone_changebind")) {
            texts = "本机号码一键验证";
        } else if (comeType.equals("bind_newphone")) {
            texts = "本机号码一键绑定";
        } else if ("verify_phone_setpaypwd".equals(comeType)) {
            texts = "本机号码一键验证";
        }
        return texts;
    }

    /**
     * Label for the switch-to-manual button; an unmatched mode yields an empty label.
     */
    public final String getOtherPhoneButtonText() {
        String texts = "";
        if (comeType.equals("find_pwd")) {
            texts = "其他手机号码找回";
        } else if (comeType.equals("third_bindphone")) {
            texts = "其他手机号码绑定";
        } else if (comeType.equals("verify_phone_changebind")) {
            texts = "其他手机号码验证";
        } else if (comeType.equals("bind_newphone")) {
            texts = "其他手机号码绑定";
        } else if ("verify_phone_setpaypwd".equals(comeType)) {
            texts = "其他手机号码验证";
        }
        return texts;
    }

    /**
     * Number field offset: 120 by default, 140 in the verify modes. The verify builder path sets
     * its own 250 instead, and the app-name spacer adds 65 to this value.
     */
    public final int getNumFieldOffsetY() {
        // 返回手机号码离标题栏的相对位置
        int offsetY = 120;
        if ("verify_phone_setpaypwd".equals(comeType) || comeType.equals("verify_phone_changebind")) {
            offsetY = 120 + 20;
        }
        return offsetY;
    }

    /**
     * Creates the dialog on first use and reuses it afterwards; msg is not passed on.
     */
    private void showLoadingDialog(String msg) {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing when no dialog was ever created, so it may be called from any path.
     */
    private void hideLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Looks up who, if anyone, already owns the verified number. The bind type is fixed before the
     * call: 1 when the signed-in user has no phone yet, 3 when one is set, so an empty stored
     * phone gives type 1.
     */
    public final void queryBindInfo() {
        String mobile = UserManager.getInstance().getPhone();
        int bindType = TextUtils.isEmpty(mobile) ? 1 : 3;
        Map<String, Object> params = new HashMap<>();
        params.put("umeng_record_id", umengRecordId);
        ApiClient.getInstance().create(BindInfoApi.class).getBindInfo(params).enqueue(new EntityCallback<BaseEntity<BindInfoEntity>>() {
            @Override
            public void onFail(retrofit2.Call<BaseEntity<BindInfoEntity>> call, Throwable error, int errCode) {
                verifyHelper.hideLoginLoading();
            }

            @Override
            public void onOtherRet(BaseEntity<BindInfoEntity> data, int errCode) {
                verifyHelper.hideLoginLoading();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(BaseEntity<BindInfoEntity> data) {
                BindInfoEntity bindInfo = data.getData();
                // A user id of 0 means no other user holds the number, so the bind goes ahead with
                // the type chosen above.
                if (bindInfo.getUser_id() == 0) {
                    bindPhone(bindType);
                } else {
                    verifyHelper.hideLoginLoading();
                    // Otherwise the conflict screen receives the server's record, filled in with
                    // the phone, the record id, the bind type and international numbers disabled.
                    BindInfoEntity bindInfoEntity = data.getData();
                    bindInfoEntity.setPhone(phone);
                    bindInfoEntity.setUmeng_record_id(umengRecordId);
                    bindInfoEntity.setBindType(bindType);
                    bindInfoEntity.setOpen_national(false);//是否开通国际
                    Intent intent = new Intent(mContext, BindExceptionActivity.class);
                    intent.putExtra("beanData", bindInfoEntity);
                    startActivity(intent);
                    verifyHelper.quitLoginPage();
                    finish();
                }
            }
        });
    }

    /**
     * Binds the verified number to the current account. On success it writes the phone to the
     * local user record, clears country and international code, persists it, refreshes settings,
     * drops web cookies, posts EmptyEntityE(0) on the app bus, and returns result 109 to the
     * caller. The SDK spinner is hidden in onAfter whether the call succeeds or not.
     */
    public final void bindPhone(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("umeng_record_id", umengRecordId);
        params.put("type", type);
        ApiClient.getInstance().create(BindInfoApi.class).bindPhoneByUmeng(params).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onFail(retrofit2.Call<BaseEntity<String>> call, Throwable error, int errCode) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int errCode) {

            }

            @Override
            public void onAfter() {
                verifyHelper.hideLoginLoading();
            }

            @Override
            public void onSuc(BaseEntity<String> data) {
                // Assumes a signed-in user; the empty-string prefix stores "null" if phone was
                // never set.
                UserDataEntity userData = UserManager.getInstance().getUserDataEntity();
                userData.setPhone("" + phone);
                userData.setCountry("");
                userData.setIntelcode("");
                DaoManager.getInstance().updateUser(userData);
                BaseSettingUtils.getInstance().refresh();
                SystemCookieUtil.removeCookie();
                MyApplication.getBus().post(new EmptyEntityE(0));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                    }
                });
                verifyHelper.quitLoginPage();
                setResult(109);
                finish();
            }
        });
    }

    /**
     * Confirms the verified number with the server as type 8, then opens the bind-phone screen
     * after a change-bind check or the new pay-password screen after a pay-password check. The SDK
     * spinner is hidden in onAfter for every outcome.
     */
    public final void navigateAfterVerify() {
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("type", 8);
            params.put("umeng_record_id", umengRecordId);
        } catch (Exception ignored) {
        }
        ApiClient.getInstance().create(AccountApiService.class).verifyByUmeng(params).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onFail(retrofit2.Call<BaseEntity<String>> call, Throwable error, int errCode) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int errCode) {
                // A non-success reply offers manual verification only in the pay-password mode;
                // the change-bind mode leaves the auth page open with nothing shown.
                if ("verify_phone_setpaypwd".equals(comeType))
                    showFallbackDialog();
            }

            @Override
            public void onAfter() {
                verifyHelper.hideLoginLoading();
            }

            @Override
            public void onSuc(BaseEntity<String> data) {
                verifyHelper.quitLoginPage();
                if (comeType.equals("verify_phone_changebind")) {
                    startActivity(new Intent(mContext, BindPhoneActivity.class));
                } else if ("verify_phone_setpaypwd".equals(comeType)) {
                    startActivity(new Intent(mContext, NewSetPayPwdActivity.class));
                }
                finish();
            }
        });
    }

    /**
     * Tells the user the number already belongs to the named account and offers cancel or go to
     * login. The dialog is built on the SDK auth page's context, so it appears above that page.
     */
    public final void showRegisteredDialog(String username) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (registeredDialog == null) {
                        Context context = MyApplication.umAuthContext;
                        // When that context is null the dialog is never built and the show call
                        // below throws; the catch then shows the same message as a toast.
                        if (context != null) {
                            ViewDialog.Builder builder = new ViewDialog.Builder(context);
                            builder.setContentViewLayout(R.layout.dialog_custom);
                            builder.theme = R.style.DialogTheme;
                            builder.setScrollableStyledText(R.id.content, "该手机已被 " + username + " 注册", 17, Color.parseColor("#000000"), false);
                            // Not cancelable, so it closes only through its two buttons.
                            builder.cancelable = false;
                            builder.setStyledText(R.id.cancel, "取消", 17, Color.parseColor("#007AFF"), false, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    registeredDialog.dismiss();
                                }
                            });
                            builder.setStyledTextAlt(R.id.ok, "前去登录", 17, Color.parseColor("#007AFF"), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Going to login closes both spinners, the auth page and this
                                    // activity before the login screen opens.
                                    registeredDialog.dismiss();
                                    verifyHelper.hideLoginLoading();
                                    hideLoadingDialog();
                                    verifyHelper.quitLoginPage();
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                    finish();
                                }
                            });
                            registeredDialog = builder.create();
                        }
                    }
                    registeredDialog.show();
                } catch (Exception e) {
                    Toast.makeText(mContext, "该手机已被 " + username + " 注册", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the switch-failed toast once per 700002 click, since it clears switchingLogin when it
     * fires.
     */
    public final void showSwitchFailedToast() {
        if (switchingLogin) {
            switchingLogin = false;
            AppToast.getInstance().show(mContext, title + "失败\n切换到其他方式！");
        }
    }

    /**
     * Offers manual verification after a one-tap failure in pay-password mode. navigating is
     * checked and set before posting, so repeated failures show the dialog once until a 700002
     * click clears the flag. Both buttons close the auth page and this activity; only the go
     * button opens VerifySetPayPwdActivity.
     */
    private void showFallbackDialog() {

        try {
            if (!navigating) {
                navigating = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (fallbackDialog == null) {
                            Context context = MyApplication.umAuthContext;
                            if (context != null) {
                                ViewDialog.Builder builder = new ViewDialog.Builder(context);
                                builder.setContentViewLayout(R.layout.dialog_custom);
                                builder.theme = R.style.DialogTheme;
                                builder.setScrollableStyledText(R.id.content, "一键验证失败去试试手动验证哦", 12, Color.parseColor("#000000"), false);
                                builder.cancelable = false;
                                builder.setStyledText(R.id.cancel, "取消", 17, Color.parseColor("#007AFF"), false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        fallbackDialog.dismiss();
                                        verifyHelper.hideLoginLoading();
                                        hideLoadingDialog();
                                        verifyHelper.quitLoginPage();
                                        finish();
                                    }

                                });
                                builder.setStyledTextAlt(R.id.ok, "前往", 17, Color.parseColor("#007AFF"), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        fallbackDialog.dismiss();
                                        verifyHelper.hideLoginLoading();
                                        hideLoadingDialog();
                                        verifyHelper.quitLoginPage();
                                        Intent intent = new Intent(mContext, VerifySetPayPwdActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                fallbackDialog = builder.create();
                            }
                        }
                        fallbackDialog.show();
                    }
                });
            }
        } catch (Exception e) {
            AppToast.getInstance().show(mContext, title + "失败\n请选择其他方式！");
        }
    }

    /**
     * Left empty, so this screen applies no theme of its own.
     */
    @Override
    public void setAppTheme() {
    }
}
