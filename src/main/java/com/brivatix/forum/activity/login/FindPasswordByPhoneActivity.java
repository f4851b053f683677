/*
 * Lets a user who forgot their password prove control of a phone number, then hands that number to
 * SetNewPasswordActivity. The form has a phone field, an optional image captcha and an SMS code.
 * init waits for base settings before setupPage wires listeners, picks either the country-prefix
 * layout or the fixed-China layout, and asks the server with an empty session key whether a
 * captcha is needed. The sessKey and open flag the server returns are kept in fields, and every
 * later captcha refresh and SMS request reuses them. Text watchers keep the SMS button and the
 * next button in step with the fields. After a successful send, a 90-second CountDownTimer locks
 * the SMS button. A country picked in SelectCountryActivity comes back over the event bus.
 */
package com.brivatix.forum.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.http2.EntityCallback;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.EditTextUtil;
import com.brivatix.forum.activity.Forum.InputTextCheck;
import com.brivatix.forum.entity.login.CountryDetailEntity;
import com.brivatix.forum.entity.login.v5_0.ImgVerifyCodeEntity;
import com.brivatix.forum.wedgit.WarningView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.wedgit.LoadingView;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.forum.support.ContactValidator;

import app.share.DialogFactory;

import java.util.HashMap;

import app.http.ApiClient;

import api.BindInfoApi;

import params.ParamsBuilder;

/**
 * Acts as the single click and focus listener for its views; both callbacks branch on the view id,
 * so any new view registered here needs its own case.
 */
public class FindPasswordByPhoneActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.divider_country)
    View dividerCountry;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.divider_phone)
    View dividerPhone;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.icon_check)
    TextView iconCheck;
    @BindView(R.id.et_check)
    EditText etCheck;
    @BindView(R.id.imv_check)
    ImageView imvCheck;
    @BindView(R.id.divider_pic_code)
    View dividerPicCode;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.et_check_sms)
    EditText etCheckSms;
    @BindView(R.id.divider_sms_code)
    View dividerSmsCode;
    @BindView(R.id.tv_get_message)
    TextView tvGetMessage;
    @BindView(R.id.btn_next_step)
    VariableStateButton btnNextStep;
    @BindView(R.id.linear_name)
    LinearLayout linearName;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Holds the server's open flag: 0 means no captcha row, 1 means the captcha row is shown. The
     * SMS click handler and requestSmsCode read it to decide whether the captcha text is required.
     */
    public int imageVerifyMode = 0;  //图片验证码加载,1为open

    public ProgressDialog loadingDialog;

    /**
     * The three states are passed to updateGetMessageButton; only STATE_COUNTING disables the
     * button and starts the timer.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_COUNTING = 3;
    /**
     * Stays non-null for the whole countdown. updateGetMessageButton ignores every call while it
     * is set, so text watchers cannot re-enable the SMS button mid-countdown.
     */
    public CountDownTimer countDownTimer;
    /**
     * Converted to milliseconds when the timer is built: 90 * 1000L = 90000 ms total, ticking
     * every 1000 ms.
     */
    public static final int COUNTDOWN_SECONDS = 90;
    /**
     * Shared by the verify and send requests; each request's onAfter dismisses it, whatever the
     * outcome.
     */
    public ProgressDialog progressDialog;



    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_password_by_phone);
        // Binding must follow setContentView so the annotated views exist. Bus registration is
        // paired with the unregister in onDestroy and lets onEvent receive country choices.
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();
        // setupPage reads the country switch, the default prefix and the hint from
        // BaseSettingUtils, so it only runs once settings are loaded. Otherwise the overlay covers
        // the page, and the callback runs setupPage whether success is true or false.
        if (BaseSettingUtils.getInstance().isSettingLoaded()) {
            setupPage();
        } else {
            mLoadingView.showLoadingView(true);
            BaseSettingUtils.getInstance().fetchBaseSetting(new BaseSettingObserver() {
                public void onBaseSettingReceived(boolean success) {
                    mLoadingView.dismissLoadingView();
                    setupPage();
                }
            });
        }
    }

    /**
     * Clickability depends only on the phone and SMS-code fields both being non-empty. For
     * example, a filled phone with an empty SMS code leaves the button unclickable, in either
     * captcha mode.
     */
    private void updateNextButtonState() {
        String phone = "" + etPhone.getText().toString();
        String verify = etCheck.getText().toString();
        String pwd =  "" + etCheckSms.getText().toString();

        if (imageVerifyMode == 0){
            if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(pwd)) {
                btnNextStep.setClickable(false);
            } else{
                btnNextStep.setClickable(true);
            }

        } else {
            if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(pwd)) {
                btnNextStep.setClickable(false);
            } else{
                btnNextStep.setClickable(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // tv_country_name only reaches this switch in country-code mode, because setupCountryArea
        // registers its listener only there.
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_country_name:
                Intent intent = new Intent(FindPasswordByPhoneActivity.this, SelectCountryActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get_message:
                // Checks the phone first, then the captcha text only when mode is 1;
                // requestSmsCode still runs the full number and captcha validation afterwards.
                if (InputTextCheck.isTextEmpty(etPhone)) {
                    Toast.makeText(mContext, "请填写手机号", Toast.LENGTH_SHORT).show();
                } else if(imageVerifyMode == 1 && InputTextCheck.isTextEmpty(etCheck)){
                    Toast.makeText(mContext, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                }else{
                    requestSmsCode();
                }
                break;
            case R.id.btn_next_step:
                submitNextStep();
                break;
        }
    }

    private void startCountdown() {
        // Each tick shows the whole seconds left by integer division. For example, 45300 ms
        // remaining shows 45.
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {


            @Override
            public void onTick(long millisUntilFinished) {
                tvGetMessage.setText(millisUntilFinished / 1000 + "秒后重获");
            }

            @Override
            public void onFinish() {
                // Must be cleared before the state update, because updateGetMessageButton does
                // nothing while the timer field is non-null.
                countDownTimer = null;
                updateGetMessageButton(STATE_READY);
            }
        };
        countDownTimer.start();
    }
    private void setupPage() {
        // Keeps the soft keyboard hidden when the form first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setListener();
        initViews();
        // setupCountryArea runs before setupTexts, so in the non-country mode the label written by
        // setupTexts replaces the one written here.
        setupCountryArea();  //设置国家
        // The overlay stays up until the captcha request's onAfter dismisses it.
        mLoadingView.showLoading();  //显示加载中动画
        isAllowOpenImageVerify_v5("");  //向后台发送空sesskey，判断是否需要图片验证码
        setupTexts();
        setupHintText();
    }

    private void setupTexts() {
        // In country-code mode tvPhone keeps the dialing prefix, because requestSmsCode and
        // submitNextStep read it back as part of the number; only the other mode gets a plain
        // label.
        if (BaseSettingUtils.getInstance().getCountryCodeSwitch() != 1) {
            tvPhone.setText(getString(R.string.verify_phone));
        }

        tvTitle.setText(String.format("%s找回密码", getString(R.string.verify_phone)));
        etPhone.setHint(String.format( "请输入%s", getString(R.string.verify_phone)));
        tvSmsCode.setText(String.format("%s验证码", getString(R.string.sms)));
        // Limits the phone field to a phone keypad; the digit-only toast in the watcher still
        // covers pasted text.
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }
    private void setupHintText() {
        // An empty hint from settings hides the row. Otherwise the hint gets clickable link spans
        // in the given color before it is displayed.
        String hint = BaseSettingUtils.getInstance().getPhoneHint();
        if (TextUtils.isEmpty(hint)) {
            tvHint.setVisibility(View.GONE);
        }else {
            tvHint.setVisibility(View.VISIBLE);
            SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(hint);
            SpanLinkUtil.applyLinkSpan(mContext, tvHint, clickableHtmlBuilder, R.color.color_507daf);
            tvHint.setText(clickableHtmlBuilder);
        }
    }

    private void setListener() {
        rlFinish.setOnClickListener(this);
        tvGetMessage.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);

        // The phone watcher warns on non-digit input, moves the SMS button between idle and ready,
        // and re-checks the next button.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Runs on every edit, so each change that still leaves a non-digit character raises
               // another toast.
               if (!SpanLinkUtil.isDigitsOnly(s.toString())) {
                   Toast.makeText(getToastContext(FindPasswordByPhoneActivity.this), "手机号码必须为纯数字",  Toast.LENGTH_SHORT).show();
               }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty phone sets the SMS button to ready, and an empty one sets it to
                // idle; during a countdown both calls are ignored.
                if (FindPasswordByPhoneActivity.getImageVerifyMode(FindPasswordByPhoneActivity.this) == 0) {
                    if (!StringUtils.isEmpty(s.toString())) {
                        FindPasswordByPhoneActivity.setGetMessageState(FindPasswordByPhoneActivity.this,2);
                    } else {
                        FindPasswordByPhoneActivity.setGetMessageState(FindPasswordByPhoneActivity.this,1);
                    }
                } else{
                    if (!StringUtils.isEmpty(s.toString())) {
                        setGetMessageState(FindPasswordByPhoneActivity.this,2);
                    } else {
                        setGetMessageState(FindPasswordByPhoneActivity.this,1);
                    }
                }
                FindPasswordByPhoneActivity.refreshNextButton(FindPasswordByPhoneActivity.this);
            }
        });

        // A captcha edit re-derives the SMS button state from the phone field, not from the
        // captcha text itself.
        etCheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!InputTextCheck.isTextEmpty(etPhone)){
                    setGetMessageState(FindPasswordByPhoneActivity.this,2);
                } else{
                    setGetMessageState(FindPasswordByPhoneActivity.this,1);
                }
                FindPasswordByPhoneActivity.refreshNextButton(FindPasswordByPhoneActivity.this);
            }
        });

        // The SMS-code field only affects the next button.
        etCheckSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                FindPasswordByPhoneActivity.refreshNextButton(FindPasswordByPhoneActivity.this);
            }
        });

        // All three inputs share onFocusChange, which highlights the divider under the focused
        // field.
        etPhone.setOnFocusChangeListener(this);
        etCheck.setOnFocusChangeListener(this);
        etCheckSms.setOnFocusChangeListener(this);
    }

    public static void setImageVerifyMode(FindPasswordByPhoneActivity findPasswordByPhoneActivity, int i) {
        findPasswordByPhoneActivity.imageVerifyMode = i;
    }

    /**
     * Sends the current sessKey and receives a fresh sessKey plus the open flag. It runs at setup
     * with an empty key, after a tap on the captcha image, on the overlay's retry, and when a send
     * returns a non-zero result.
     */
    public void isAllowOpenImageVerify_v5(String sessKey) {
        HashMap<String, String> map = ParamsBuilder.build("sessKey", sessKey);
        ApiClient.getInstance().create(BindInfoApi.class).getImageVerifyCode(map).enqueue(new EntityCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onAfter() {
                // Runs after success or failure, so the overlay from setupPage is always removed.
                getLoadingView(FindPasswordByPhoneActivity.this).dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> data) {
                try {
                    // Stored before anything else so the next sendSmsCode sends the key that
                    // belongs to the captcha now shown.
                    setSessKey(FindPasswordByPhoneActivity.this, data.getData().getSessKey());
                    imageVerifyMode = data.getData().getOpen();
                    if (imageVerifyMode == 1) {
                        rlCheck.setVisibility(View.VISIBLE);
                        // Strips the JPEG data-URI prefix before Base64 decoding, then decodes the
                        // bytes into a bitmap for the captcha view.
                        byte[] decodedString = Base64.decode(data.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                        Bitmap b = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        imvCheck.setImageBitmap(b);
                        // Tapping the image re-requests with the current sessKey, which replaces
                        // both the image and the stored key.
                        imvCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isAllowOpenImageVerify_v5(getSessKey(FindPasswordByPhoneActivity.this));
                            }
                        });
                    }else {
                        rlCheck.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> data, int ret) {
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable error, int code) {
                // Shows the overlay's failure state; its retry listener, set in initViews, calls
                // this request again.
                getLoadingViewForVerify(FindPasswordByPhoneActivity.this).showFailed(9999);
            }
        });
    }



    public static String getSessKey(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.sessKey;
    }

    public static void setSessKey(FindPasswordByPhoneActivity findPasswordByPhoneActivity, String s) {
        findPasswordByPhoneActivity.sessKey = s;
    }

    public static void setCountDownTimer(FindPasswordByPhoneActivity findPasswordByPhoneActivity, CountDownTimer timer) {
        findPasswordByPhoneActivity.countDownTimer = timer;
    }

    /**
     * Stays empty until the first captcha response arrives, and is replaced on every later
     * response.
     */
    public String sessKey = "";

    public static void refreshNextButton(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        findPasswordByPhoneActivity.updateNextButtonState();
    }

    public static void setGetMessageState(FindPasswordByPhoneActivity findPasswordByPhoneActivity, int i) {
        findPasswordByPhoneActivity.updateGetMessageButton(i);
    }

    /**
     * Applies a button state only when no countdown is running. IDLE and READY both leave the
     * button clickable with the same label. COUNTING makes it unclickable and starts the timer.
     * Any other value changes nothing.
     */
    private void updateGetMessageButton(int state) {
        if (this.countDownTimer == null){
            switch (state){
                case STATE_IDLE:
                    tvGetMessage.setClickable(true);
                    tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                    tvGetMessage.setText(R.string.get_sms_code_with_space);
                    break;
                case STATE_READY:
                    tvGetMessage.setClickable(true);
                    tvGetMessage.setTextColor(Color.parseColor("#507DAF"));
                    tvGetMessage.setText(R.string.get_sms_code_with_space);
                    break;
                case STATE_COUNTING:
                    tvGetMessage.setClickable(false);
                    tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                    // Fills the gap until the timer's first tick replaces the label.
                    tvGetMessage.setText("90秒后重获");
                    startCountdown();
                    break;
            }
        }
    }

    public static void initPageAfterSettings(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        findPasswordByPhoneActivity.setupPage();
    }

    public static Context getIntentContext(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.mContext;
    }

    public static Context getToastContext(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.mContext;
    }

    public static LoadingView getLoadingView(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.mLoadingView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each field swaps its own divider between the selected and unselected colors; any other
        // view id changes nothing.
        switch (v.getId()) {
            case R.id.et_check_sms:
                if (hasFocus){
                    dividerSmsCode.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    dividerSmsCode.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
                break;
            case R.id.et_check:
                if (hasFocus){
                    dividerPicCode.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    dividerPicCode.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
                break;
            case R.id.et_phone:
                if (hasFocus){
                    dividerPhone.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    dividerPhone.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
                break;
        }
    }

    public static LoadingView getLoadingViewForVerify(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.mLoadingView;
    }

    public static LoadingView getLoadingViewForInit(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.mLoadingView;
    }

    private void setupCountryArea() {
        // In country-code mode the prefix comes from settings, and the phone length limit is
        // derived from that default prefix; otherwise the limit comes from the fixed China code.
        // Either way the filter is set once here.
        if (BaseSettingUtils.getInstance().getCountryCodeSwitch() == 1) {
            rlCountry.setVisibility(View.VISIBLE);
            dividerCountry.setVisibility(View.VISIBLE);
            tvCountryName.setText(BaseSettingUtils.getInstance().getDefaultCountryName());
            tvPhone.setText(BaseSettingUtils.getInstance().getDefaultMobilePrefix());
            // The only place the country name gets a click listener, which makes the picker
            // reachable only in this mode.
            tvCountryName.setOnClickListener(this);
            InputFilter[] filters = {new InputFilter.LengthFilter(
                    ContactValidator.getPhoneMaxLength(BaseSettingUtils.getInstance().getDefaultMobilePrefix())
            )};
            etPhone.setFilters(filters);
        } else {
            rlCountry.setVisibility(View.GONE);
            dividerCountry.setVisibility(View.GONE);
            tvPhone.setText(ResUtils.getStringRes(R.string.login_sms_account));
            InputFilter[] filters = {new InputFilter.LengthFilter(
                    ContactValidator.getPhoneMaxLength(ContactValidator.CHINA_CODE)
            )};
            etPhone.setFilters(filters);
        }
    }

    private void submitNextStep() {
        String phone = null;
        if (BaseSettingUtils.getInstance().getCountryCodeSwitch() == 1) {
            // Joins prefix and number with one space, so prefix P and number N send "P N". The
            // same form is built in requestSmsCode and is passed on to SetNewPasswordActivity.
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
            if (!ContactValidator.isPhoneValid(tvPhone.getText().toString().trim(), etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            phone = EditTextUtil.getTrimmedText(etPhone);
            if (!ContactValidator.isPhoneValid(ContactValidator.CHINA_CODE, etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        String smsCode = EditTextUtil.getTrimmedText(etCheckSms);
        // An empty SMS code returns without any warning; the next button is normally unclickable
        // in that case anyway.
        if (StringUtils.isEmpty(smsCode)) {
            return;
        }
        // The dialog is shown before the request so that onAfter has something to dismiss.
        progressDialog.setMessage("验证中...");
        progressDialog.show();
        verifyPhoneCode(phone, smsCode);
    }

    private void verifyPhoneCode(String phone, String smsCode) {
        // Sends the composed phone and the trimmed SMS code under the keys phone and verifyCode.
        HashMap params = new HashMap<String, Object>(); params.put("phone", phone); params.put("verifyCode", smsCode);
        ApiClient.getInstance().create(BindInfoApi.class).checkVerifyCode(params).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }

            @Override
            public void onSuc(BaseEntity<String> data) {
                // Only a zero ret opens the new-password screen with the phone and a comeType of
                // "phone", then finishes so Back does not return to this form. Other results only
                // dismiss the dialog.
                if (data.getRet() == 0) {
                    Intent intent = new Intent(getIntentContext(FindPasswordByPhoneActivity.this), SetNewPasswordActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("comeType", "phone");
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {

            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<String>> call, Throwable error, int code) {

            }
        });
    }

    private void initViews() {
        // The next button starts unclickable until both watched fields have text.
        btnNextStep.setClickable(false);
        ResUtils.getString(R.string.has_qq);
        ResUtils.getString(R.string.has_weixin);
        ResUtils.getString(R.string.has_weibo);

        progressDialog = DialogFactory.createProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Works here because countDownTimer is still null, so the idle state is applied.
        updateGetMessageButton(STATE_IDLE);

        // This later dialog, built from the activity itself, is the one the field keeps for both
        // requests.
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // A retry from the overlay's failure state requests the captcha again with whatever
        // sessKey is stored.
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAllowOpenImageVerify_v5(getSessKey(FindPasswordByPhoneActivity.this));
            }
        });
    }

    private void requestSmsCode() {
        String phone = tvPhone.getText().toString();
        if (BaseSettingUtils.getInstance().getCountryCodeSwitch() == 1) {
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
            // Country-code mode validates the raw prefix and number texts, while the other mode
            // validates the trimmed number against the China code.
            if (!ContactValidator.isPhoneValid(tvPhone.getText().toString(), etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            phone = EditTextUtil.getTrimmedText(etPhone);
            if (!ContactValidator.isPhoneValid(ContactValidator.CHINA_CODE, phone)) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }

        String verifyCode = null;
        // verifyCode stays null when no captcha is shown, and is sent as null under the code key.
        if (imageVerifyMode == 1) {
            verifyCode = etCheck.getText().toString();
            if (StringUtils.isEmpty(verifyCode)) {
                warningView.showWarning(getResources().getString(R.string.check_verify_code));
                return;
            }
        }
        // Clears any earlier SMS code so it cannot be submitted with a new one; the watcher then
        // makes the next button unclickable.
        etCheckSms.setText("");
        progressDialog.setMessage(getString(R.string.sending));
        progressDialog.show();
        sendSmsCode(phone, verifyCode);
    }

    private void sendSmsCode(String phone, String verifyCode) {
        // Sends the phone, the captcha text, the fixed type value 5 and the stored sessKey from
        // the last captcha response.
        HashMap params = new HashMap<String, Object>(); params.put("phone", phone); params.put("code", verifyCode);
        params.put("type", 5);
        params.put("sessKey",sessKey);
        ApiClient.getInstance().create(BindInfoApi.class).sendVerifyCode(params).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                getProgressDialog(FindPasswordByPhoneActivity.this).dismiss();
            }


            @Override
            public void onSuc(BaseEntity<String> data) {
                try {
                    if (data.getRet() == 0) {
                        // Only a zero ret starts the countdown; the request's onAfter has already
                        // been set up to dismiss the dialog.
                        setGetMessageState(FindPasswordByPhoneActivity.this, STATE_COUNTING);
                    }
                } catch (Resources.NotFoundException e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {
                //失败，重新刷新图片验证码
                isAllowOpenImageVerify_v5(getSessKey(FindPasswordByPhoneActivity.this));//图片验证码加载
                //清空图片验证码
                etCheck.setText("");
            }
            // A transport failure leaves the SMS button as it was; only onAfter's dismiss runs.
            @Override
            public void onFail(retrofit2.Call<BaseEntity<String>> call, Throwable error, int code) {

            }
        });
    }

    public static ProgressDialog getProgressDialog(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.progressDialog;
    }

    public static int getImageVerifyMode(FindPasswordByPhoneActivity findPasswordByPhoneActivity) {
        return findPasswordByPhoneActivity.imageVerifyMode;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in init so the bus stops delivering to a destroyed
        // activity.
        MyApplication.getBus().unregister(this);
    }

    /**
     * Receives the country chosen in SelectCountryActivity. The new prefix goes into tvPhone,
     * where requestSmsCode and submitNextStep read it. A null entity is ignored.
     */
    public void onEvent(CountryDetailEntity detailEntity) {
        if (detailEntity != null) {
            tvCountryName.setText(detailEntity.getCountry());
            String phone = detailEntity.getMobile_prefix();
            tvPhone.setText(phone);
        }
    }
}
