/*
 * Runs a phone-number and SMS-code login screen whose layout, country-code row and optional image
 * captcha depend on server-side settings. init picks a layout from the skin config, binds views,
 * wires listeners and then requests base settings; onBaseSettingReceived lays out the country row
 * and fetches the captcha, which sets sessKey and imgVerifyOpen. Tapping the get-code label runs
 * submitSmsCode and verifySmsCode, and setGetCodeState with startCountdown locks the label for 90
 * seconds. Tapping login runs smsLogin and then loginBySmsCode, which saves the account, closes
 * stacked activities through ActivityStack and finishes with result 1001. When privacyRequired is
 * set, an unticked privacy checkbox routes both requests through a confirmation dialog.
 */
package com.brivatix.forum.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.EditTextUtil;
import com.brivatix.forum.activity.Chat.TintedImageUtil;
import com.brivatix.forum.activity.Forum.InputTextCheck;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.entity.login.CountryDetailEntity;
import com.brivatix.forum.entity.login.v5_0.ImgVerifyCodeEntity;
import com.brivatix.forum.util.AccountUtils;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.ThirdPartyLogin;
import com.brivatix.forum.wedgit.WarningView;
import com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog3;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.util.basesetting.observer.BaseSettingObserver_LoginSmsActivity;
import com.cyrofen.base.util.AdStatisticsUtils;
import com.cyrofen.base.util.AccountSecurityUtils;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.wedgit.LoadingView;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.bean.config.Login;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.DensityUtils;

import app.forum.support.ActivityStack;
import app.forum.support.ContactValidator;
import app.forum.support.LoginImageLoader;
import support.PrivacyTextStyler;

import app.share.DialogFactory;

import app.http2.EntityCallback;

import java.util.HashMap;
import java.util.Map;

import app.http.ApiClient;

import retrofit2.Call;

import api.BindInfoApi;

import user.UserManager;

import api.NewsApiHolder;

/**
 * 短信登录
 */
public class LoginSmsActivity extends BaseActivity implements View.OnClickListener, BaseSettingObserver_LoginSmsActivity {

    /**
     * Views injected by ButterKnife.bind in init; they stay null until then, so listeners and
     * settings callbacks must only run after binding.
     */
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_country)
    TextView tv_country;
    /**
     * When the country option is on, tv_phone holds the international prefix that is joined to the
     * typed digits before validation and sending; otherwise style "1" uses it as a plain label.
     */
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rl_country)
    RelativeLayout rl_country;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.btn_login)
    VariableStateButton btn_login;
    @BindView(R.id.tv_get_message)
    TextView tv_get_message;
    @BindView(R.id.et_check_sms)
    EditText et_check_sms;

    /**
     * rl_check holds the image captcha input and picture; it is shown only when the captcha reply
     * reports the captcha as open.
     */
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.tv_regist_login)
    TextView registTv;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.rl_check_sms)
    RelativeLayout rlCheckSms;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;
    @BindView(R.id.tv_service)
    TextView tvService;

    /**
     * Non-null only while the resend countdown runs; setGetCodeState treats it as a lock and
     * ignores every state change until onFinish clears it.
     */
    public CountDownTimer countDownTimer;
    /**
     * progressDialog covers the send-code request and is closed in its onAfter;
     * loginProgressDialog covers the login request and is closed on each outcome of
     * loginBySmsCode.
     */
    public ProgressDialog progressDialog;
    public ProgressDialog loginProgressDialog;

    public Context context;
    public Activity activity;
    public int imgVerifyOpen = 0;//0 不启用 1启用
    /**
     * Captcha session key taken from the image-code reply; it is sent back with each send-code
     * request and each captcha refresh, and the first captcha request sends it empty.
     */
    public String sessKey = "";
    public ThirdPartyLogin taskManager;
    /**
     * Login layout style from the skin config; "1" selects the no-background layout with separate
     * divider views, any other value the background layout. It stays "2" when the config has no
     * login block.
     */
    public String loginStyle = "2";
    /**
     * Looked up only for the style "1" layout; the focus listeners that recolor them are installed
     * only for that style as well.
     */
    public View phoneDivider, codeImageDivider, smsDivider;
    //是否必须阅读隐私政策
    public boolean privacyRequired = false;
    //是否勾选隐私政策
    public boolean privacyChecked = false;

    /**
     * Makes the login button clickable only when each needed field has text: phone and SMS code,
     * plus the image code when imgVerifyOpen is 1. The text watchers call it after every change in
     * the three inputs.
     */
    private void refreshLoginButton() {
        String phone = et_phone.getText().toString() + "";
        String imgCheck = et_check.getText().toString() + "";
        String smsCheck = et_check_sms.getText().toString() + "";

        if (imgVerifyOpen == 0) {
            // 图形验证码未开启
            if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(smsCheck)) {
                btn_login.setClickable(false);
            } else {
                btn_login.setClickable(true);
            }
        } else {
            // 图形验证码开启
            // 请先输入手机号、图形验证码 和 短信验证码
            if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(smsCheck) || StringUtils.isEmpty(imgCheck)) {
                btn_login.setClickable(false);
            } else {
                btn_login.setClickable(true);
            }
        }
    }

    /**
     * Runs once base settings arrive. With international codes on, it shows the country row filled
     * with the default country and prefix, moves the login button and title down, and caps the
     * phone length by that default prefix's maximum; otherwise it caps input at 11 characters. The
     * cap is not recomputed when onEvent switches the prefix.
     */
    private void setupCountryLayout() {
        if (BaseSettingUtils.getInstance().getInternationalCodeOpen() == 1) {
            // 显示国家选项
            rl_country.setVisibility(View.VISIBLE);
            tv_country.setText(BaseSettingUtils.getInstance().getDefaultCountry());
            tv_phone.setText(BaseSettingUtils.getInstance().getDefaultMobilePrefix());
            rl_country.setOnClickListener(this);

            // 更新登录按钮位置
            ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) btn_login.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils.dp2px(this, 25), 0, 0);
            btn_login.setLayoutParams(layoutParams);

            // 设置最大长度
            InputFilter[] filters = {new InputFilter.LengthFilter(ContactValidator.getPhoneMaxLength(BaseSettingUtils.getInstance().getDefaultMobilePrefix()))};
            et_phone.setFilters(filters);

            // 更新标题位置
            ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            marginLayoutParams.setMargins(0, DensityUtils.dp2px(this, 35), 0, 0);
            tvTitle.setLayoutParams(marginLayoutParams);
        } else {
            // 隐藏国家选项
            rl_country.setVisibility(View.GONE);
            // Without the country row, style "1" reuses tv_phone as a fixed label instead of a
            // prefix.
            if (loginStyle.equals("1")) {
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.setText("手机号");
            } else {
                tv_phone.setVisibility(View.GONE);
            }
            // 设置最大长度
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            et_phone.setFilters(filters);
        }
    }

    /**
     * Counts down COUNT_DOWN_SECONDS (90 s) in one-second ticks; each tick shows whole seconds by
     * integer division, e.g. 45300 ms left shows "45秒后重获".
     */
    private void startCountdown() {
        countDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_message.setText(millisUntilFinished / 1000 + "秒后重获");
            }

            @Override
            public void onFinish() {
                // The timer is cleared before the reset, because setGetCodeState returns early
                // while countDownTimer is non-null and would otherwise drop the switch to state 2
                // (STATE_READY).
                countDownTimer = null;
                setGetCodeState(2);
            }
        }.start();
    }

    /**
     * Asks the server to send the SMS code. The image captcha answer goes out as "code" together
     * with sessKey, and type is fixed at 2 on this screen. Ret 709 opens registration with the
     * phone filled in; any other non-zero ret refreshes the captcha when it is open and clears the
     * typed captcha answer.
     */
    private void verifySmsCode(String phone, String imgCheck) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", imgCheck);
        params.put("type", 2);
        params.put("sessKey", sessKey);
        ApiClient.getInstance().create(BindInfoApi.class).sendVerifyCode(params).enqueue(new EntityCallback<BaseEntity<String>>() {

            @Override
            public void onSuc(BaseEntity<String> entity) {
                try {
                    // Only ret 0 counts as sent; STATE_COUNTDOWN makes the label unclickable and
                    // starts the timer.
                    if (entity.getRet() == 0) {
                        setGetCodeState(3);
                    }
                } catch (Resources.NotFoundException e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> objectBaseEntity, int ret) {
                if (ret == 709) {
                    gotoRegister(true);
                } else {
                    // 更新验证码
                    if (imgVerifyOpen == 1) {
                        isAllowOpenImageVerify_v5(sessKey);
                    }

                    et_check.setText("");
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errType) {
            }

            // Closes the sending dialog that submitSmsCode showed before the request.
            @Override
            public void onAfter() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Validates before sending: with international codes on, the phone becomes prefix, space,
     * digits, e.g. "+1" and "5551234" give "+1 5551234", and is checked against that prefix;
     * otherwise the trimmed digits are checked against ContactValidator.CHINA_CODE. A failed
     * check, or an empty captcha answer while the captcha is open, shows a warning and sends
     * nothing.
     */
    private void submitSmsCode() {
        String phoneNumber;
        // 开启了国际区号
        String imgCheckCode;
        if (BaseSettingUtils.getInstance().getInternationalCodeOpen() == 1) {
            phoneNumber = tv_phone.getText().toString().trim() + " " + et_phone.getText().toString().trim();
            if (!ContactValidator.isPhoneValid(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            phoneNumber = EditTextUtil.getTrimmedText(et_phone);
            if (!ContactValidator.isPhoneValid(ContactValidator.CHINA_CODE, et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        // 图形验证码
        if (imgVerifyOpen == 1) {
            // The captcha answer is read as typed, without trimming; with the captcha off, null is
            // put into the request map as the code.
            imgCheckCode = et_check.getText().toString();// 输入的图形验证码
            if (StringUtils.isEmpty(imgCheckCode)) {
                warningView.showWarning(getResources().getString(R.string.check_verify_code));
                return;
            }
        } else {
            imgCheckCode = null;
        }
        progressDialog.show();
        // Clearing the old SMS code before requesting a new one also makes the SMS watcher run
        // refreshLoginButton, which leaves the login button unclickable.
        et_check_sms.setText("");
        verifySmsCode(phoneNumber, imgCheckCode);

    }

    /**
     * Runs at the end of init after setListener; the login button starts unclickable and the
     * get-code label starts idle, even when a phone was prefilled.
     */
    private void initDialogs() {
        btn_login.setClickable(false);
        progressDialog = DialogFactory.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.sending));

        loginProgressDialog = DialogFactory.create(this);
        loginProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginProgressDialog.setMessage("正在登录");

        setGetCodeState(STATE_IDLE);
    }

    /**
     * Locks or unlocks the phone field, captcha field and register and forgot links while a login
     * request runs; the SMS field and the buttons are not touched. Exceptions thrown here are
     * swallowed.
     */
    private void enableInputs(boolean enabled) {
        try {
            if (enabled) {
                et_phone.setEnabled(true);
                tv_regist.setEnabled(true);
                tv_forget.setEnabled(true);
                et_check.setEnabled(true);
            } else {
                et_phone.setEnabled(false);
                et_check.setEnabled(false);
                tv_regist.setEnabled(false);
                tv_forget.setEnabled(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * States for the get-code label: IDLE with no phone typed, READY with a phone typed, COUNTDOWN
     * after the server accepted a send.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_COUNTDOWN = 3;
    public static final int COUNT_DOWN_SECONDS = 90;

    /**
     * 根据当前的状态 设置获取验证码按钮状态
     */
    private void setGetCodeState(int state) {
        if (countDownTimer != null)
            return;
        if (state == STATE_IDLE) {
            tv_get_message.setClickable(true);
            if (loginStyle.equals("1")) {
                tv_get_message.setTextColor(Color.parseColor("#4c9ee8"));
            } else {
                tv_get_message.setTextColor(Color.parseColor("#99FFFFFF"));
            }
            tv_get_message.setText(R.string.get_sms_code);
        } else if (state == STATE_READY) {
            tv_get_message.setClickable(true);
            tv_get_message.setTextColor(Color.parseColor("#507daf"));
            tv_get_message.setText(R.string.get_sms_code);
        } else if (state == STATE_COUNTDOWN) {
            tv_get_message.setClickable(false);
            if (loginStyle.equals("1")) {
                tv_get_message.setTextColor(Color.parseColor("#554c9ee8"));
            } else {
                tv_get_message.setTextColor(Color.WHITE);
            }
            // Shown until the first tick replaces it; this literal 90 has to be kept equal to
            // COUNT_DOWN_SECONDS by hand.
            tv_get_message.setText("90秒后重获");
            startCountdown();
        }
    }

    /**
     * Called only from the successful login paths. When this is the last activity left, the main
     * tab screen is started first so the app does not close.
     */
    private void finishActivity() {
        if (ActivityUtils.isLastActivity()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        // 1001 is set only on the login success path.
        setResult(1001);
        // Finishes through the activity field set in init, which refers to this same instance.
        this.activity.finish();
    }

    /**
     * Routes the links and buttons to onClick and keeps the get-code label and login button in
     * step with the three inputs; style "1" also colors each input's divider while it has focus.
     */
    private void setListener() {
        tv_regist.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        registTv.setOnClickListener(this);
        tv_get_message.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only warns when SpanLinkUtil.isNumeric rejects the text; the text itself is left
                // unchanged.
                if (!SpanLinkUtil.isNumeric(s.toString())) {
                    Toast.makeText(context, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone text alone decides READY or IDLE; during a countdown setGetCodeState
                // ignores both.
                if (!StringUtils.isEmpty(s.toString())) {
                    setGetCodeState(STATE_READY);
                } else {
                    setGetCodeState(STATE_IDLE);
                }

                refreshLoginButton();
            }
        });
        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The captcha watcher recomputes the label state from the phone field too, so
                // edits in either field leave the label in the same state.
                if (!InputTextCheck.isTextEmpty(et_phone)) {
                    setGetCodeState(STATE_READY);
                } else {
                    setGetCodeState(STATE_IDLE);
                }

                refreshLoginButton();
            }
        });
        et_check_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                refreshLoginButton();
            }
        });

        if (loginStyle.equals("1")) {
            et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        codeImageDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        codeImageDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        smsDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        smsDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

        }

    }

    /**
     * Validates the phone the same way as submitSmsCode, then requires a non-empty SMS code and
     * lets AccountUtils.shouldInterceptLogin stop the attempt. If consent is required and
     * unticked, the request runs only from the dialog's OK action; either way the inputs are
     * locked and the login dialog is shown before loginBySmsCode. intelCode is empty when
     * international codes are off.
     */
    public final void smsLogin() {
        String intelCode;
        String phone;
        if (BaseSettingUtils.getInstance().getInternationalCodeOpen() == 1) {
            intelCode = tv_phone.getText().toString().trim();
            phone = intelCode + " " + et_phone.getText().toString().trim();
        } else {
            phone = EditTextUtil.getTrimmedText(et_phone);
            intelCode = "";
        }
        if (BaseSettingUtils.getInstance().getInternationalCodeOpen() == 1) {
            if (!ContactValidator.isPhoneValid(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else if (!ContactValidator.isPhoneValid(ContactValidator.CHINA_CODE, et_phone.getText().toString())) {
            warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
            return;
        }
        String smsCode = et_check_sms.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }
        if (StringUtils.isEmpty(smsCode)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }
        if (AccountUtils.shouldInterceptLogin(context, phone)) {
            return;
        }
        if (privacyRequired && !privacyChecked) {
            // On this path the OK action does not call setPrivacyChecked, so the checkbox image
            // and privacyChecked stay unticked after the user agrees.
            new PrivacyPolicyDialog3(mContext).showWithOkListener(
                    () -> {
                        enableInputs(false);
                        loginProgressDialog.show();
                        String country = tv_country.getText().toString();
                        loginBySmsCode(phone, smsCode, intelCode, country);
                        return null;
                    }
            );
            return;
        }
        enableInputs(false);
        loginProgressDialog.show();
        loginBySmsCode(phone, smsCode, intelCode, tv_country.getText().toString());
    }

    /**
     * Sends only phone and verifyCode; country and intelCode are kept for the locally saved user.
     * On ret 0 the rest runs 1000 ms later, posted on btn_login: set country data, report the
     * user, notify the news API, log into IM when enabled, then save the account, close stacked
     * activities and finish. Other rets and failures close the dialog and unlock the inputs for
     * another try.
     */
    public final void loginBySmsCode(String phone, String smsCode, String intelCode, String country) {

        Map<String, Object> params = new HashMap();
        params.put("phone", phone);
        params.put("verifyCode", smsCode);

        ApiClient.getInstance().create(BindInfoApi.class).smsLogin(params).enqueue(new EntityCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onSuc(final BaseEntity<UserDataEntity> entity) {
                if (entity.getRet() == 0) {
                    btn_login.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UserDataEntity userData = entity.getData();
                            // 保存国际区号信息
                            if (BaseSettingUtils.getInstance().getInternationalCodeOpen() == 1) {
                                userData.setCountry(country + "");
                                userData.setIntelcode(intelCode + "");
                            } else {
                                userData.setCountry("");
                                userData.setIntelcode("");
                            }
                            // 通过“登录类型（注册方式）”上报用户数据
                            AdStatisticsUtils.reportUserData(context, userData, "phone");
                            NewsApiHolder.Companion.getApi().appLoginV2(userData.getUser_id() + "");

                            // IM success and failure run the same save-and-finish steps, so a
                            // failed IM login still completes the app login; the callback only
                            // decides when those steps run.
                            if (UserManager.getInstance().isImEnabled()) {
                                AccountUtils.loginIm(true, new AccountUtils.ImLoginCallback() {
                                    @Override
                                    public void onSuccess() {
                                        AccountUtils.saveLoginType("SMS", userData.getUser_id());
                                        AccountUtils.saveAccountInfo(userData, phone);
                                        AccountUtils.updateLocalUser(userData);
                                        LoginActivity.getImAccount(false, userData.getUser_id());
                                        // finishAll runs before finishActivity, whose
                                        // isLastActivity check then decides whether to start the
                                        // main tab screen.
                                        ActivityStack.getInstance().finishAll();
                                        finishActivity();
                                        loginProgressDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        AccountUtils.saveAccountInfo(userData, phone);
                                        AccountUtils.saveLoginType("SMS", userData.getUser_id());
                                        AccountUtils.updateLocalUser(userData);
                                        LoginActivity.getImAccount(false, userData.getUser_id());
                                        ActivityStack.getInstance().finishAll();
                                        finishActivity();
                                        loginProgressDialog.dismiss();
                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });
                            } else {
                                AccountUtils.saveAccountInfo(userData, phone);
                                AccountUtils.saveLoginType("SMS", userData.getUser_id());
                                AccountUtils.updateLocalUser(userData);
                                LoginActivity.getImAccount(false, userData.getUser_id());
                                ActivityStack.getInstance().finishAll();
                                finishActivity();
                                loginProgressDialog.dismiss();
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> objectBaseEntity, int ret) {
                loginProgressDialog.dismiss();

                enableInputs(true);

            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int errType) {
                enableInputs(true);
                loginProgressDialog.dismiss();
            }

            @Override
            public void onAfter() {
            }
        });

    }

    /**
     * Receives a chosen country on the app bus registered in init; it replaces the shown country
     * name and the prefix in tv_phone, which smsLogin and submitSmsCode read. Null events are
     * ignored.
     */
    public void onEvent(CountryDetailEntity country_entity) {
        if (country_entity != null) {
            tv_country.setText(country_entity.getCountry());// 国家名称
            String mobile_prefix = country_entity.getMobile_prefix();// 手机号国际区号
            tv_phone.setText(mobile_prefix);
        }
    }

    /**
     * Stores the flag and swaps the checkbox image; style "1" shows the mipmap as is, other styles
     * tint it white through TintedImageUtil.
     */
    public final void setPrivacyChecked(Boolean isChecked) {
        privacyChecked = isChecked;
        if (isChecked) {
            privacyChecked = true;
            if ("1".equals(loginStyle)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected);
                TintedImageUtil.setTintedImage(context, R.color.white, drawable, iv_privacy);
            }
        } else {
            if ("1".equals(loginStyle)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected);
                TintedImageUtil.setTintedImage(context, R.color.white, drawable, iv_privacy);
            }
        }
    }

    /**
     * Pushes this screen onto ActivityStack so a later finishAll can reach it; onDestroy removes
     * it again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);
    }


    /**
     * Chooses the layout before binding: only a config style of "1" gives the no-background layout
     * and its divider views, while a missing login block or any exception while reading the config
     * falls back to activity_sms_login.
     */
    @Override
    public void init(Bundle savedInstanceState) {

        try {
            Login login = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                loginStyle = login.getStyle();
                if (loginStyle.equals("1")) {
                    setContentView(R.layout.activity_sms_login_nobg);
                    phoneDivider = findViewById(R.id.v_edit_num);
                    codeImageDivider = findViewById(R.id.v_edit_codeIv);
                    smsDivider = findViewById(R.id.v_edit_codeSms);
                } else {
                    setContentView(R.layout.activity_sms_login);
                }
            } else {
                setContentView(R.layout.activity_sms_login);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_sms_login);
        }
        ButterKnife.bind(this);
        // Registering after ButterKnife.bind means onEvent only runs once the views it writes to
        // are bound.
        MyApplication.getBus().register(this);
        setSlideBack();

        activity = this;
        context = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if ("1".equals(loginStyle)) {
            this.iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected);
            TintedImageUtil.setTintedImage(context, R.color.white, drawable, iv_privacy);
        }
        // A caller may prefill the phone; it is set before the watchers are attached, so it does
        // not change the label or button state. canStPrivacy defaults to true, so consent is
        // required unless the caller passes false.
        if (getIntent() != null) {
            String phone = getIntent().getStringExtra("phone");
            if (!StringUtils.isEmpty(phone)) {
                et_phone.setText(phone);
            }
            privacyRequired = getIntent().getBooleanExtra("canStPrivacy", true);
            if (privacyRequired) {
                tvDescPrivacy.setText("我已阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
        }

        PrivacyTextStyler.Companion.applyPrivacyStyle(tvDescPrivacy, tvService, tvPrivacy);

        setListener();
        initDialogs();
        // The loading view stays up until the captcha request's onAfter dismisses it, or turns
        // into a retry prompt if the base settings request fails.
        mLoadingView.showLoading(false);
        LoginImageLoader.setLoginBackground(givBg);

        // 注册基础配置更新通知
        BaseSettingUtils.getInstance().requestBaseSetting(this);
    }

    /**
     * 获取5.0图形验证码
     */
    public void isAllowOpenImageVerify_v5(String key) {
        // Fetches the captcha state for key, which is empty on the first call and the current
        // sessKey on refreshes. The reply sets sessKey and imgVerifyOpen; when open, the captcha
        // arrives as a JPEG data URI, so its prefix is stripped before Base64 decoding into a
        // bitmap. An exception while reading the reply is swallowed and leaves whatever was
        // already updated.
        Map<String, Object> params = new HashMap<>();
        params.put("sessKey", key);

        ApiClient.getInstance().create(BindInfoApi.class).getImageVerifyCode(params)
                .enqueue(new EntityCallback<BaseEntity<ImgVerifyCodeEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ImgVerifyCodeEntity> result) {
                        try {
                            sessKey = result.getData().getSessKey();
                            imgVerifyOpen = result.getData().getOpen();
                            if (imgVerifyOpen == 1) {
                                rl_check.setVisibility(View.VISIBLE);
                                byte[] decode = Base64.decode(result.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                imv_check.setImageBitmap(bitmap);
                                // Each refresh installs a new listener; it reads sessKey when
                                // tapped, so a refresh always sends the latest key.
                                imv_check.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isAllowOpenImageVerify_v5(sessKey);
                                    }
                                });
                            } else {
                                rl_check.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> imgVerifyCodeEntityBaseEntity, int ret) {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int errType) {

                    }

                    @Override
                    public void onAfter() {
                        mLoadingView.dismissLoadingView();
                    }
                });
    }


    @Override
    @OnClick({R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                smsLogin();
                break;
            case R.id.iv_select_privacy_login:
                if (this.privacyChecked) {
                    setPrivacyChecked(false);
                } else {
                    setPrivacyChecked(true);
                }
                break;
            case R.id.rl_country: // 国家选择
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_forget:
                AccountSecurityUtils.openForgetPassword(this);
                break;
            case R.id.tv_get_message:
                // Get-code flow: a phone is required, and a captcha answer when the captcha is
                // open; then, if consent is required but unticked, the dialog's OK ticks the box
                // and sends, otherwise the request is sent at once.
                if (InputTextCheck.isTextEmpty(et_phone)) {
                    Toast.makeText(activity, "请填写手机号", Toast.LENGTH_SHORT).show();

                    return;
                }
                if (imgVerifyOpen == 1) {
                    if (InputTextCheck.isTextEmpty(et_check)) {
                        Toast.makeText(activity, "请先输入图片验证码", Toast.LENGTH_SHORT).show();

                        return;
                    }
                }
                if (privacyRequired && !privacyChecked) {
                    new PrivacyPolicyDialog3(mContext).showWithOkListener(
                            () -> {
                                setPrivacyChecked(true);
                                submitSmsCode();
                                return null;
                            }
                    );
                    return;
                }
                submitSmsCode();
                break;
            case R.id.tv_password_login:
                // Switching to password login forwards fill_account (default true), sets
                // check_login false and isPwd true, and closes this screen.
                Intent actIntent = new Intent(this, LoginActivity.class);
                if (getIntent() != null) {
                    actIntent.putExtra("fill_account", getIntent().getBooleanExtra("fill_account", true));
                }
                actIntent.putExtra("check_login", false);
                actIntent.putExtra("isPwd", true);
                startActivity(actIntent);
                finish();
                break;
            case R.id.tv_privacy: //查看隐私政策
                IntentHelper.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_regist:
                gotoRegister(false);
                break;
            case R.id.tv_regist_login:
                gotoRegister(false);
                break;
            case R.id.tv_service: //查看用户协议
                IntentHelper.openUserAgreement(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Undoes the bus registration from init and the stack push from onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        if (taskManager != null) {
            taskManager.dismissDialog();
        }
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (taskManager != null) {
            taskManager.dismissDialog();
        }
    }

    /**
     * Back only finishes, without setResult, so the caller receives the default result rather than
     * 1001.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * A register type other than 1 or 2 opens RegistUserInfoActivity with consent required;
     * otherwise one-click registration is used when available, else phone verification. fillPhone
     * passes the typed digits without the prefix and is true only on the ret 709 path of
     * verifySmsCode.
     */
    public final void gotoRegister(boolean fillPhone) {
        if (BaseSettingUtils.getInstance().getRegisterType() != 1 && BaseSettingUtils.getInstance().getRegisterType() != 2) {
            startActivity(new Intent(context, RegistUserInfoActivity.class).putExtra("canStPrivacy", true));
            return;
        }
        Intent registerIntent;
        if (AccountSecurityUtils.isOneClickLoginAvailable(activity)) {
            registerIntent = new Intent(activity, OneClickRegisterActivity.class);
        } else {
            registerIntent = new Intent(activity, RegistIdentifyPhoneActivity.class);
        }
        if (fillPhone) {
            registerIntent.putExtra("phone", et_phone.getText().toString());
        }
        startActivity(registerIntent);
    }

    /**
     * Acts only when the skin config asks for a white login status bar; style "1" then gets dark
     * status icons. The style is read through LoginActivity, not from the loginStyle field.
     */
    @Override
    public void setAppTheme() {
        if (ConfigHelper.isLoginStatusWhite(this)) {
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }

    /**
     * Callback for the settings request made at the end of init. On success it lays out the
     * country row and requests the first captcha with an empty key; on failure the loading view
     * offers a retry that repeats the settings request.
     */
    @Override
    public void onBaseSettingReceived(boolean success) {
        if (success) {
            setupCountryLayout();
            // 请求图形验证码
            isAllowOpenImageVerify_v5("");
        } else {
            mLoadingView.showFailed(false, "数据请求失败");
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseSettingUtils.getInstance().requestBaseSetting(LoginSmsActivity.this);
                }
            });
        }
    }

}
