/*
 * Lets a user who arrived through a third-party login attach a phone number, then either register
 * or continue to a profile screen. init reads the third-party identity from Intent extras and
 * waits until base settings are loaded. It then fetches the image-captcha state, which sets
 * isOpenImg and sessKey. isOpenImg decides whether the captcha row is shown and which send method
 * runs. Sending a code goes through requestSmsCode with a BindCallback, which starts the resend
 * countdown through setGetMessageState. The Next button runs submitBind and then bindPhone. Each
 * captcha fetch replaces the shared sessKey, and each send request passes it back.
 */
package com.brivatix.forum.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.EditTextUtil;
import com.brivatix.forum.activity.Forum.InputTextCheck;
import com.brivatix.forum.entity.login.CountryDetailEntity;
import com.brivatix.forum.entity.login.v5_0.ImgVerifyCodeEntity;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.RegisterHelper;
import com.brivatix.forum.wedgit.WarningView;
import com.brivatix.forum.wedgit.ScrollTextDialog;
import com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog3;
import com.cyrofen.base.apiservice.InitService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.user.FindPwdEntity;
import com.cyrofen.base.util.DefaultBus;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.StringUtils;

import api.BindInfoApi;
import app.http2.EntityCallback;
import app.share.DialogFactory;
import event.LoginEvent2;
import app.forum.support.ActivityStack;
import app.forum.support.ContactValidator;
import helper.PrivacyLinkUtil;
import app.event.EmptyEntityL;
import app.http.ApiClient;
import params.ParamsBuilder;
import preference.PreferenceHelper;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ThirdLoginBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    public static final String KEY_PHONE = "phone";
    public static final int PHONE_LENGTH = 11;
    /**
     * Length of the resend lockout. startCountdown turns it into 90000 ms, ticking every 1000 ms.
     */
    public static final int COUNTDOWN_SECONDS = 90;
    /**
     * STATE_RESET and STATE_READY both render a clickable send button. STATE_COUNTDOWN disables
     * the button and starts the timer.
     */
    public static final int STATE_RESET = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_COUNTDOWN = 3;

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_check_sms)
    EditText etSmsCode;
    @BindView(R.id.tv_get_message)
    TextView tvGetMessage;
    @BindView(R.id.btn_next)
    VariableStateButton btnNext;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_select_privacy_login)
    ImageView ivPrivacy;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.rl_check)
    RelativeLayout rlCaptcha;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_check)
    EditText etCaptcha;
    @BindView(R.id.imv_check)
    ImageView imvCaptcha;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.country_divider)
    View countryDivider;
    @BindView(R.id.v_phone_divider)
    View vPhoneDivider;
    @BindView(R.id.v_check_divider)
    View vCaptchaDivider;
    @BindView(R.id.v_sms_divider)
    View vSmsDivider;
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;

    /**
     * Copied from the captcha reply's open flag. A value of 1 shows the captcha row, makes the
     * captcha required before sending, and selects sendSmsCodeWithCaptcha. Any other value uses
     * sendSmsCode. It is 0 until the first reply arrives.
     */
    public int isOpenImg = 0;
    /**
     * Shown by sendSmsCode and sendSmsCodeWithCaptcha, and dismissed by BindCallback.onAfter.
     */
    public ProgressDialog progressDialog;
    /**
     * Shown by bindPhone and dismissed in that request's onAfter.
     */
    public ProgressDialog requestDialog;
    public String sessKey;  // 图形验证码接口返回，下次请求时传给后端
    /**
     * Created in initView. BindCallback and DismissClickListener use it to report error code 705.
     */
    public ScrollTextDialog scrollTextDialog;
    /**
     * The third-party identity fields are filled from Intent extras in init. They are forwarded to
     * BindAccountActivity, RegisterHelper or ThirdLoginFillUserInfoActivity.
     */
    public String mUsername;
    public String mUnionId;
    public String mType;
    public String mOpenId;
    public String mNickname;
    public String mGender;
    public String mUsericon;
    /**
     * Non-null only while a countdown runs. setGetMessageState ignores every state change while it
     * is set, and onFinish clears it.
     */
    public CountDownTimer countDownTimer;

    @Override
    public boolean isSecureScreen() {
        return true;
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_identify_phone);
        setSlideBack();
        // Views must be bound before initView runs, because initView configures every bound view.
        ButterKnife.bind(this);
        // Registration lets the two onEvent methods receive bus events. The check avoids
        // registering twice, and onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        initView();

        mUnionId = getIntent().getStringExtra("third_login_unionId");
        LogUtils.e("ThirdLoginBindPhoneActivity", "init===>>mUnionId: " + mUnionId);
        mUsername = getIntent().getStringExtra("third_login_username");
        mType = getIntent().getStringExtra("third_login_type");
        mOpenId = getIntent().getStringExtra("third_login_open_id");
        mNickname = getIntent().getStringExtra("third_login_nickname");
        mGender = getIntent().getStringExtra("third_login_gender");
        mUsericon = getIntent().getStringExtra("third_login_usericon");
        LogUtils.e("ThirdLoginBindPhoneActivity", "init===>mNickname==>" + mNickname + "\n" + "third_login_gender===>" + mGender);
        // prepareSmsLogin reads the country-code setting, so it waits for the settings. If they
        // are not loaded yet, a loading page is shown until the observer fires.
        if (BaseSettingUtils.getInstance().isSettingLoaded()) {
            prepareSmsLogin();
        } else {
            mLoadingView.showLoadingPage(true);
            BaseSettingUtils.getInstance().registerObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean needToRefreshUI) {
                    mLoadingView.dismissLoadingView();
                    prepareSmsLogin();
                }
            });
        }
        // The tip request does not depend on the settings and runs right away.
        getTip(this);
    }

    private void prepareSmsLogin() {
        // This loading state is cleared by the captcha fetch's onSuc or onOtherRet, or replaced by
        // the failure view in onFail.
        mLoadingView.showLoading();

        // 获取图片验证码
        getAllowOpenImageVerify_v5("");

        setupPhoneInputHints();
    }

    /**
     * Next becomes clickable only when both the phone and SMS code fields are non-empty. All three
     * text watchers call this method. submitBind checks the values again, so this only controls
     * the button.
     */
    private void updateNextButtonState() {
        String phoneNum = "" + etPhone.getText().toString();
        etCaptcha.getText().toString();
        String code = "" + etSmsCode.getText().toString();
        if (isOpenImg == 0) {
            if (StringUtils.isEmpty(phoneNum) || StringUtils.isEmpty(code)) {
                btnNext.setClickable(false);
                return;
            }
            btnNext.setClickable(true);
        } else {
            if (StringUtils.isEmpty(phoneNum) || StringUtils.isEmpty(code)) {
                btnNext.setClickable(false);
                return;
            }
            btnNext.setClickable(true);
        }
    }

    /**
     * When the country-code setting is 1, shows the country row with the default name and dial
     * prefix. It also caps the phone length at ContactValidator's maximum for that prefix.
     * Otherwise it hides the row and uses the maximum for CHINA_CODE.
     */
    private void setupCountryViews() {
        if (BaseSettingUtils.getInstance().getOpenCountryCode() == 1) {
            rlCountry.setVisibility(View.VISIBLE);
            countryDivider.setVisibility(View.VISIBLE);
            tvCountryName.setText(BaseSettingUtils.getInstance().getDefaultCountryName());
            tvPhone.setText(BaseSettingUtils.getInstance().getDefaultMobilePrefix());
            // tv_country_name is not in the @OnClick list, so this listener is what routes its
            // taps to the tv_country_name case in onClick.
            tvCountryName.setOnClickListener(this);

            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ContactValidator.getPhoneMaxLength(BaseSettingUtils.getInstance().getDefaultMobilePrefix()))});
        } else {
            rlCountry.setVisibility(View.GONE);
            countryDivider.setVisibility(View.GONE);
            tvPhone.setText(ResUtils.getString(R.string.login_sms_account));
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ContactValidator.getPhoneMaxLength(ContactValidator.CHINA_CODE))});
        }
    }

    private void initView() {
        // Starts unchecked, matching privacyAgreed's initial false.
        ivPrivacy.setImageResource(R.mipmap.ic_privacy_noselected);
        PrivacyLinkUtil.INSTANCE.setPrivacyLinks(tvRead, tvPrivacy, tvService);
        scrollTextDialog = new ScrollTextDialog(mContext);
        // Stays unclickable until updateNextButtonState sees both fields filled.
        btnNext.setClickable(false);
        // The label changes when phone registration is enabled. This matches bindPhone's success
        // path, which then registers instead of opening the profile screen.
        if (RegisterHelper.INSTANCE.isPhoneRegisterEnabled()) {
            btnNext.setText("注册");
        }
        // Hidden until a captcha reply reports isOpenImg as 1.
        rlCaptcha.setVisibility(View.GONE);
        progressDialog = DialogFactory.createProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.sending));

        requestDialog = DialogFactory.createProgressDialog(mContext);
        requestDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        requestDialog.setMessage("请求中...");

        // countDownTimer is still null here, so this initial state is applied.
        setGetMessageState(STATE_RESET);
        setupCountryViews();
        rlFinish.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows a toast on each change that leaves non-numeric text. The text itself is
                // kept.
                if (!SpanLinkUtil.isNumeric(charSequence.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // A non-empty phone field sets READY and an empty one sets RESET. During a
                // countdown setGetMessageState ignores both.
                if (isOpenImg == 0) {
                    if (!StringUtils.isEmpty(editable.toString())) {
                        setGetMessageState(STATE_READY);
                    } else {
                        setGetMessageState(STATE_RESET);
                    }
                } else {
                    if (!StringUtils.isEmpty(editable.toString())) {
                        setGetMessageState(STATE_READY);
                    } else {
                        setGetMessageState(STATE_RESET);
                    }
                }


                updateNextButtonState();

            }
        });


        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Resets the send button only when the phone field is empty and a captcha is
                // required. Every other case sets READY.
                if (InputTextCheck.isTextEmpty(etPhone) && isOpenImg != 0) {
                    setGetMessageState(STATE_RESET);
                } else {
                    setGetMessageState(STATE_READY);
                }
                updateNextButtonState();
            }
        });

        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The SMS code field only affects the Next button.
                updateNextButtonState();
            }
        });
        // Each field's focus listener recolors that field's underline divider.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vPhoneDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    vPhoneDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        etCaptcha.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vCaptchaDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    vCaptchaDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        etSmsCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vSmsDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    vSmsDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
    }

    private void setupPhoneInputHints() {
        // With country codes enabled, tvPhone keeps the dial prefix set by setupCountryViews.
        // Otherwise the label is replaced here.
        if (BaseSettingUtils.getInstance().getOpenCountryCode() != 1) {
            tvPhone.setText(getString(R.string.verify_phone));
        }
        etPhone.setHint("输入" + getString(R.string.verify_phone));
        tvSmsCode.setText("短信验证码");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * Toggled by the checkbox, and set to true by the send-code privacy dialog's OK. The dialog in
     * submitBind calls bindPhone directly without changing this flag.
     */
    public boolean privacyAgreed = false;

    @Override
    @OnClick({R.id.rl_finish, R.id.tv_get_message, R.id.tv_privacy, R.id.tv_service, R.id.iv_select_privacy_login, R.id.btn_next, R.id.tv_bind_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.iv_select_privacy_login:
                if (privacyAgreed) {
                    privacyAgreed = false;
                    ivPrivacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyAgreed = true;
                    ivPrivacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.tv_service:
                IntentHelper.openServiceProvision(mContext);
                break;
            case R.id.tv_privacy:
                IntentHelper.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_get_message:
                // Checks run in this order: phone, then the captcha when required, then privacy
                // consent. Any failed check stops the send.
                if (InputTextCheck.isTextEmpty(etPhone)) {
                    warningView.showWarning("请填写手机号");
                    return;
                }
                if (isOpenImg == 1) {
                    if (InputTextCheck.isTextEmpty(etCaptcha)) {
                        warningView.showWarning("请填写验证码");
                        return;
                    }
                }

                if (!privacyAgreed) {
                    PrivacyPolicyDialog3 privacyPolicyDialog = new PrivacyPolicyDialog3(mContext);
                    // On confirm, records consent and sends. isOpenImg is read at that moment to
                    // pick the send method.
                    privacyPolicyDialog.showWithOkListener(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            privacyAgreed = true;
                            ivPrivacy.setImageResource(R.mipmap.ic_privacy_selected);
                            if (isOpenImg == 1) {
                                sendSmsCodeWithCaptcha();
                            } else {
                                sendSmsCode();
                            }
                            return null;
                        }
                    });
                    return;
                }
                if (isOpenImg == 1) {
                    sendSmsCodeWithCaptcha();
                } else {
                    sendSmsCode();
                }
                break;
            case R.id.tv_bind_account:
                // 绑定已有账号页面
                Intent intent = new Intent(mContext, BindAccountActivity.class);
                intent.putExtra("third_login_username", mUsername);
                intent.putExtra("third_login_unionId", mUnionId);
                intent.putExtra("third_login_open_id", mOpenId);
                intent.putExtra("third_login_type", mType);
                intent.putExtra("third_login_nickname", mNickname);
                intent.putExtra("third_login_gender", mGender);
                mContext.startActivity(intent);
                break;
            case R.id.btn_next:
                submitBind();
                break;
            // Reached only through the listener set in setupCountryViews. The chosen country comes
            // back through onEvent(CountryDetailEntity).
            case R.id.tv_country_name:
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Validates the input and then binds. With country codes enabled, the prefix shown in tvPhone
     * is joined to the number with a space: "+86" and "13800000000" give "+86 13800000000".
     * Otherwise the trimmed field text is used alone. The validity check runs before the emptiness
     * checks, and the privacy gate comes last.
     */
    private void submitBind() {
        String phoneNum;
        boolean match = true;
        if (BaseSettingUtils.getInstance().getOpenCountryCode() == 1) {
            match = ContactValidator.isPhoneValid(tvPhone.getText().toString().trim(), etPhone.getText().toString());
            phoneNum = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            match = ContactValidator.isPhoneValid(ContactValidator.CHINA_CODE, etPhone.getText().toString());
            phoneNum = EditTextUtil.getTrimmedText(etPhone);
        }
        String code = etSmsCode.getText().toString();
        if (!match) {
            warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
            return;
        }
        if (StringUtils.isEmpty(phoneNum)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }
        if (!privacyAgreed) {
            PrivacyPolicyDialog3 privacyPolicyDialog = new PrivacyPolicyDialog3(mContext);
            // phoneNum and code are captured as they are now, so edits made while the dialog is
            // open are not sent.
            privacyPolicyDialog.showWithOkListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    bindPhone(phoneNum, code);
                    return null;
                }
            });
            return;
        }
        bindPhone(phoneNum, code);
    }

    /**
     * Applies a country choice delivered over the bus. The prefix written into tvPhone is what
     * submitBind and the send methods later read back. A null event is ignored.
     */
    public void onEvent(CountryDetailEntity countryDetailEntity) {
        if (countryDetailEntity != null) {
            tvCountryName.setText(countryDetailEntity.getCountry());
            String prefix = countryDetailEntity.getMobile_prefix();
            tvPhone.setText(prefix);

        }

    }


    /**
     * Package-private so BindCallback can call it. Any state value other than the three constants
     * matches no case and changes nothing. Because startCountdown sets countDownTimer, a second
     * COUNTDOWN request during a run is ignored.
     */
    void setGetMessageState(int state) {
        // 倒计时进行中时不改变按钮状态
        if (this.countDownTimer != null) {
            return;
        }

        String message;
        switch (state) {
            case STATE_RESET:
            case STATE_READY:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
            case STATE_COUNTDOWN:
                tvGetMessage.setClickable(false);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                // Shows the full duration, for example "90秒后重获", until the first tick replaces it.
                message = COUNTDOWN_SECONDS + "秒后重获";
                tvGetMessage.setText(message);
                startCountdown();
                break;
        }
    }

    private void startCountdown() {
        // Ticks every second over 90000 ms. onTick receives the remaining milliseconds, and
        // integer division truncates them: 89999 shows as 89.
        this.countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String text = millisUntilFinished / 1000 + "秒后重获";
                tvGetMessage.setText(text);

            }

            @Override
            public void onFinish() {
                // The field must be cleared before the call below. Otherwise setGetMessageState's
                // guard would return early and leave the button disabled with the last tick's
                // text.
                ThirdLoginBindPhoneActivity.this.countDownTimer = null;
                setGetMessageState(STATE_READY);
            }
        }.start();
    }


    /**
     * Used when no captcha is required. It builds the phone the same way submitBind does and sends
     * the current SMS code field as "code". The smsFlow value true stops BindCallback from
     * touching the captcha fields.
     */
    public final void sendSmsCode() {
        String phoneNum;
        if (BaseSettingUtils.getInstance().getOpenCountryCode() == 1) {
            phoneNum = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phoneNum = EditTextUtil.getTrimmedText(etPhone);
        }
        String code = etSmsCode.getText().toString();
        progressDialog.show();
        requestSmsCode(phoneNum, code, true);
    }

    /**
     * Used when a captcha is required. The captcha text is sent as "code", and the SMS field is
     * cleared first. smsFlow false makes BindCallback refresh the captcha on failure.
     */
    public final void sendSmsCodeWithCaptcha() {
        String phoneNum;
        if (BaseSettingUtils.getInstance().getOpenCountryCode() == 1) {
            phoneNum = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phoneNum = EditTextUtil.getTrimmedText(etPhone);
        }
        String captcha = etCaptcha.getText().toString();
        etSmsCode.setText("");
        progressDialog.show();
        requestSmsCode(phoneNum, captcha, false);
    }

    // 请求发送短信验证码
    public final void requestSmsCode(String phone, String code, boolean phoneRadio) {
        // The request carries the phone, the code (either the SMS field or the captcha), a fixed
        // type of 0, and the sessKey from the latest captcha reply. sessKey is null if no reply
        // has succeeded yet.
        HashMap<String, Object> data = new HashMap<>(); data.put(KEY_PHONE, phone); data.put("code", code);
        data.put("type", 0);
        data.put("sessKey", sessKey);
        ApiClient.getInstance().create(BindInfoApi.class)
                .sendVerifyCode(data)
                .enqueue(new BindCallback(ThirdLoginBindPhoneActivity.this,
                        phoneRadio));
    }

    // 绑定手机号
    public final void bindPhone(String phone, String code) {
        requestDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", code);
        ApiClient.getInstance().create(BindInfoApi.class)
                .bindPhone(params)
                .enqueue(new EntityCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> entity) {
                        // 绑定成功后
                        if (entity.getRet() == 0) {
                            if (RegisterHelper.INSTANCE.isPhoneRegisterEnabled()) {
                                RegisterHelper.INSTANCE.registerByThirdParty(mContext,
                                        mGender,
                                        mType,
                                        mOpenId,
                                        mUnionId,
                                        "",
                                        phone,
                                        new RegisterHelper.RegisterListener() {
                                            @Override
                                            public void onSuccess() {
                                                finish();
                                                DefaultBus.INSTANCE.post(new LoginEvent2(0));
                                            }

                                            @Override
                                            public void onFailure(@NonNull String message) {
                                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            } else {
                                // Otherwise the user is marked as logged in, and the profile
                                // screen opens with the phone and identity. This activity stays
                                // open.
                                PreferenceHelper.getInstance().putBoolean("is_logined", true);
                                Intent intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                                intent.putExtra("comeType", "phone");
                                intent.putExtra(KEY_PHONE, phone);
                                intent.putExtra("third_login_unionId", mUnionId);
                                intent.putExtra("third_login_open_id", mOpenId);
                                intent.putExtra("third_login_type", mType);
                                intent.putExtra("third_login_username", mUsername);
                                intent.putExtra("third_login_nickname", mNickname);
                                intent.putExtra("third_login_gender", mGender);
                                intent.putExtra("third_login_usericon", mUsericon);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<String>> call, Throwable t, int errCode) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> entity, int errCode) {
                        // 若绑定失败，刷新图形验证码并清空输入
                        getAllowOpenImageVerify_v5(sessKey);
                        etCaptcha.setText("");
                    }

                    @Override
                    public void onAfter() {
                        requestDialog.dismiss();
                    }
                });
    }

    // 获取图形验证码
    public void getAllowOpenImageVerify_v5(String sesskey) {
        // Sends the given session key. Callers pass the current sessKey so that a refresh
        // continues the same session.
        HashMap<String, Object> data = ParamsBuilder.build("sessKey", sesskey);
        ApiClient.getInstance().create(BindInfoApi.class)
                .getImgVerifyCode(data)
                .enqueue(new EntityCallback<BaseEntity<ImgVerifyCodeEntity>>() {

                    @Override
                    public void onSuc(BaseEntity<ImgVerifyCodeEntity> entity) {
                        try {
                            // Replaces the shared sessKey and isOpenImg. Later sends and click
                            // branches read both fields.
                            sessKey = entity.getData().getSessKey();
                            isOpenImg = entity.getData().getOpen();
                            if (isOpenImg == 1) {
                                rlCaptcha.setVisibility(View.VISIBLE);
                                // The captcha arrives as a data URI. Removing the exact jpeg
                                // prefix leaves base64 text, which is decoded to bytes for
                                // BitmapFactory.
                                String data = entity.getData().getCaptcha();
                                data = data.replace("data:image/jpeg;base64,", "");
                                byte[] decode = Base64.decode(data, Base64.DEFAULT);
                                imvCaptcha.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
                                // Tapping the image fetches a new captcha for the current session.
                                imvCaptcha.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getAllowOpenImageVerify_v5(sessKey);
                                    }
                                });
                            } else {
                                rlCaptcha.setVisibility(View.GONE);
                            }
                            // Clears the loading state shown by prepareSmsLogin. An exception
                            // earlier in this block, such as from a missing data object, is
                            // swallowed and skips this step.
                            mLoadingView.dismissLoadingView();
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int errCode) {
                        try {
                            if (mLoadingView != null) {
                                // Replaces the loading view with a failure view, where a tap
                                // repeats this fetch.
                                mLoadingView.showFailed(errCode);
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getAllowOpenImageVerify_v5(sessKey);
                                    }
                                });
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> entity, int errCode) {
                        // Other ret codes only clear the loading view. The previous captcha state
                        // stays as it was.
                        mLoadingView.dismissLoadingView();
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * Fetches the login tip and renders it as HTML. The second setMovementMethod call replaces the
     * first, so links in the tip respond to taps. An empty tip hides the view but keeps its space.
     */
    public void getTip(Context context) {
        ApiClient.getInstance().create(InitService.class)
                .findPwd()
                .enqueue(new EntityCallback<BaseEntity<FindPwdEntity>>() {

                    @Override
                    public void onSuc(BaseEntity<FindPwdEntity> entity) {
                        if (!TextUtils.isEmpty(entity.getData().getLogin_tip())) {
                            tvTip.setVisibility(View.VISIBLE);
                            tvTip.setMovementMethod(ScrollingMovementMethod.getInstance());
                            tvTip.setMovementMethod(LinkMovementMethod.getInstance());
                            tvTip.setText(Html.fromHtml(entity.getData().getLogin_tip()));
                        } else {
                            tvTip.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<FindPwdEntity>> call, Throwable t, int errCode) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<FindPwdEntity> entity, int errCode) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed here and removed in onDestroy.
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Cancelling stops further ticks from writing to this activity's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * A bus event that refreshes the captcha and also clears both code fields.
     */
    public void onEvent(EmptyEntityL entity) {
        // 刷新图形验证码
        getAllowOpenImageVerify_v5(sessKey);
        etCaptcha.setText("");
        etSmsCode.setText("");
    }

}
