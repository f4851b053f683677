/*
 * Runs the screen where a logged-in user binds a phone number to their account. init reads the
 * launch extras, checks the login state and asks for base settings. When the settings arrive,
 * onBaseSettingReceived sets up the country and prefix fields, the listeners, the image captcha
 * and the titles. The captcha response sets verifyMode and sessionKey, and those two values then
 * decide whether sending an SMS code and binding need the captcha text. Sending goes through
 * requestSmsCode and a 90-second countdown; binding goes submitBind, then checkPhoneRegistered,
 * then either submitPhoneBind or BindExceptionActivity, and finish reports the outcome to a
 * webview caller through the event bus.
 */
package com.brivatix.forum.activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import user.UserManager;

import api.BindInfoApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.http2.EntityCallback;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.brivatix.forum.activity.Chat.EditTextUtil;
import com.brivatix.forum.activity.Forum.InputTextCheck;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.login.BindExceptionActivity;
import com.brivatix.forum.activity.login.SelectCountryActivity;
import com.brivatix.forum.entity.login.CountryDetailEntity;
import com.brivatix.forum.entity.login.v5_0.BindInfoEntity;
import com.brivatix.forum.entity.login.v5_0.ImgVerifyCodeEntity;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.wedgit.ScrollTextDialog;
import com.cyrofen.base.apiservice.InitService;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.cyrofen.base.entity.user.FindPwdEntity;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.util.basesetting.observer.BaseSettingObserver_BindPhoneActivity;
import com.cyrofen.base.wedgit.LoadingView;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import db.DaoManager;

import app.share.DialogFactory;

import app.event.EmptyEntityE;

import app.http.ApiClient;

import java.util.HashMap;

import params.ParamsBuilder;

import app.forum.support.ContactValidator;

import retrofit2.Call;

/**
 * Acts as its own click, focus and base-setting listener; requestBaseSetting(this) calls back into
 * onBaseSettingReceived, which is where most of the screen is set up.
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, BaseSettingObserver_BindPhoneActivity {
    /**
     * How long the send button stays locked after a code is sent; startCountDown turns it into 90
     * * 1000 = 90000 ms with one tick per 1000 ms.
     */
    public static final int COUNTDOWN_SECONDS = 90;
    public static final int PHONE_MAX_LENGTH = 11;

    /**
     * Values for setSendButtonState: READY and RETRY both leave the button clickable and differ
     * only in text colour, while COUNTDOWN locks it and starts the timer.
     */
    public static final int STATE_READY = 1;
    public static final int STATE_RETRY = 2;
    public static final int STATE_COUNTDOWN = 3;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_phone_title)
    TextView tv_phone_title;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.divider_phone)
    View divider_phone;
    @BindView(R.id.edit_sms_code)
    TextView edit_sms_code;
    @BindView(R.id.btn_send_sms)
    Button btn_send_sms;
    @BindView(R.id.divider_sms_code)
    View divider_sms_code;
    @BindView(R.id.btn_bind)
    Button btn_bind;
    @BindView(R.id.ll_pic_code)
    LinearLayout ll_pic_code;
    @BindView(R.id.edit_check)
    EditText edit_check;
    @BindView(R.id.img_check)
    ImageView img_check;
    @BindView(R.id.divider_pic_code)
    View divider_pic_code;
    @BindView(R.id.ll_change_pic)
    LinearLayout ll_change_pic;
    @BindView(R.id.ll_manager)
    LinearLayout ll_manager;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_verify_code)
    TextView tvVerifyCode;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.ll_national)
    LinearLayout ll_national;
    @BindView(R.id.tv_national)
    TextView tv_national;
    @BindView(R.id.divider_national)
    View divider_national;
    @BindView(R.id.line)
    View line;

    /**
     * Created once in init; requestSmsCode and checkPhoneRegistered show it, and their callbacks
     * dismiss it (for a bind, the dismissal happens in submitPhoneBind's onAfter).
     */
    public ProgressDialog progressDialog;

    /**
     * Stays 0 until a captcha response replaces it with getOpen(); the value 1 shows the
     * image-captcha row, requires its text before sending an SMS code, and is also needed before
     * the bind button is enabled.
     */
    public int verifyMode = 0;
    /**
     * Copied from the "webview_bind_phone" extra; when true, finish posts a
     * QfH5_JumpBindMobileEvent carrying the bind result.
     */
    public boolean isWebviewBind = false;
    /**
     * Becomes true only when the base settings report open-national greater than 0; it decides
     * whether submitBind checks the number against the selected prefix and puts "prefix number" in
     * the request.
     */
    public boolean nationalEnabled = false;
    /**
     * Reset to 0 on every bind click and set to 1 just before finishing after a successful bind,
     * so finish can report success or failure.
     */
    public int bindResult = 0;
    /**
     * Non-null only while a countdown runs; setSendButtonState ignores every call during that
     * time, so text watchers cannot unlock the button early.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set true only when the activity was opened with ACTION_VIEW as the root of its task; in that
     * case onBackPressed goes to the main screen instead of just finishing.
     */
    public boolean isLaunchedAsRoot = false;
    public String functionName;
    public String tag;
    public ScrollTextDialog verifyDialog;
    /**
     * Starts empty and is replaced by the key returned with each captcha; it is sent with every
     * SMS request and every captcha reload.
     */
    public String sessionKey = "";
    /**
     * Holds the phone number returned by isBindPhone, not an id; while it is null or empty,
     * submitBind uses bind type 1, otherwise type 3.
     */
    public String userId;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bindphone);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        setSlideBack();
        // Each extra is read in its own try block, so a failure reading one leaves only that value
        // at its default (false or null).
        boolean isBindPhone = false;
        try {
            Intent intent = getIntent();
            isBindPhone = intent.getBooleanExtra("webview_bind_phone", false);
        } catch (Exception e) { }
        String functionName = null;
        isWebviewBind = isBindPhone;
        try {
            Intent intent = getIntent();
            functionName = intent.getStringExtra("functionName");
        } catch (Exception e){}
        String tag = null;
        this.functionName = functionName;
        try {
            Intent intent = getIntent();
            tag = intent.getStringExtra("tag");
        } catch (Exception e){}
        this.tag = tag;
        // The dialog is built only once, even if init runs again, and is shared by every request
        // that shows it.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setMessage(getString(R.string.sending));
        }

        // When not logged in, the failed state opens the login screen on tap, and the return skips
        // the settings request; onResume retries it once the user comes back logged in.
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
            if (!UserManager.getInstance().isLogin()) {
                mLoadingView.showFailed(1122);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                });
                return;
            }
        }

        // Only a view-intent launch sets isLaunchedAsRoot, based on whether this activity is the
        // task root at that moment; any other launch leaves it false.
        Intent intent = getIntent();
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            if (isTaskRoot()) {
                isLaunchedAsRoot = true;
            } else {
                isLaunchedAsRoot = false;
            }
        }

        // The rest of the setup (listeners, captcha, titles) waits for onBaseSettingReceived;
        // getTip runs independently of it.
        BaseSettingUtils.getInstance().requestBaseSetting(this);
        getTip(this);
    }


    /**
     * Requests the findPwd data and shows its login tip as HTML in tv_tip with clickable links;
     * failures and other return codes leave the view unchanged.
     */
    public void getTip(Context context) {
        ApiClient.getInstance().create(InitService.class).findPwd().enqueue(new EntityCallback<BaseEntity<FindPwdEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable t, int response) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(BaseEntity<FindPwdEntity> bean) {
                // An empty tip uses INVISIBLE, not GONE, so the tip area keeps its space in the
                // layout.
                if (!TextUtils.isEmpty(bean.getData().getLogin_tip())) {
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // Only one movement method is active at a time, so this call replaces the
                    // scrolling one and the links become clickable.
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_tip.setText(Html.fromHtml(bean.getData().getLogin_tip()));
                } else {
                    tv_tip.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> bean, int response) {

            }
        });
    }

    /**
     * Attaches the text and focus listeners and puts the send button in its initial state; it is
     * called from onBaseSettingReceived after the settings have arrived.
     */
    private void initView() {
        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = s.toString();
                // Shows a toast on each edit that leaves text SpanLinkUtil does not count as
                // numeric; the text itself is not changed.
                if (!SpanLinkUtil.isNumeric(phone)) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the bind button first, then highlights the send button (RETRY) when a
                // number is present or resets it (READY) when the field is empty;
                // setSendButtonState ignores both while a countdown runs.
                updateBindButtonState();
                if (verifyMode == 0) {
                    if (!StringUtils.isEmpty(s.toString())) {
                        setSendButtonState(STATE_RETRY);
                    } else {
                        setSendButtonState(STATE_READY);
                    }
                } else {
                    if (!StringUtils.isEmpty(s.toString())) {
                        setSendButtonState(STATE_RETRY);
                    } else {
                        setSendButtonState(STATE_READY);
                    }
                }

            }
        });
        edit_sms_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change to the SMS code can enable or disable the bind button.
                updateBindButtonState();
            }
        });
        ll_manager.setOnClickListener(this);
        edit_phone.setOnFocusChangeListener(this);
        edit_check.setOnFocusChangeListener(this);
        edit_sms_code.setOnFocusChangeListener(this);
        // Starts the send button in its plain clickable state.
        setSendButtonState(STATE_READY);
    }

    /**
     * The annotation wires send, bind and finish, while ll_manager and tv_national are set up by
     * hand with setOnClickListener(this); all five ids end up in this switch.
     */
    @OnClick({R.id.btn_send_sms, R.id.btn_bind,  R.id.btn_finish})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_manager:
                openChatSupport();
                break;
            case R.id.btn_finish:
                onBackPressed();
                break;
            case R.id.tv_national:
                Intent countryIntent = new Intent(this, SelectCountryActivity.class);
                startActivity(countryIntent);
                break;
            // Sending needs a number first; in captcha mode 1 it also needs captcha text, and any
            // verifyMode other than 0 or 1 sends nothing.
            case R.id.btn_send_sms:
                if (TextUtils.isEmpty(edit_phone.getText())) {
                    Toast.makeText(mContext, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (verifyMode == 1) {
                    if (TextUtils.isEmpty(edit_check.getText().toString())) {
                        Toast.makeText(mContext, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                        sendSmsWithImageCheck();
                } else if (verifyMode == 0) {
                    sendSmsCode();
                }
                break;
            case R.id.btn_bind:
                // Clears any earlier result so a finish without a successful bind reports failure.
                bindResult = 0;
                submitBind();
                break;

        }
    }

    /**
     * Uses the current sessionKey, which is still empty on the first call made from
     * onBaseSettingReceived.
     */
    public final void loadImageCheck() {
        getAllowImageCheck_v5(sessionKey);
    }

    /**
     * Sends an SMS code without captcha refresh on failure. With open-national set to 1, the
     * number is checked against the shown prefix and sent as "prefix number" (prefix "+44" and
     * number "7700900123" give "+44 7700900123"); otherwise the trimmed number is checked against
     * CHINA_CODE and sent alone.
     */
    public final void sendSmsCode() {
        String national = tv_phone_title.getText().toString();
        String code = edit_check.getText().toString();
        String phone = "";
        if (BaseSettingUtils.getInstance().getOpenNational() == 1) {
            phone = tv_phone_title.getText().toString().trim() + " " + edit_phone.getText().toString().trim();
            if (!ContactValidator.isPhoneValid(national, edit_phone.getText().toString())) {
                Toast.makeText(mContext, getResources().getString(R.string.mobile_num_no_full), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            phone = EditTextUtil.getTrimmedText(edit_phone);
            if (!ContactValidator.isPhoneValid(ContactValidator.CHINA_CODE, phone)) {
                Toast.makeText(mContext, getResources().getString(R.string.mobile_num_no_full), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Any text in the captcha field is sent as the code even in this mode; false means a
        // failed request does not reload the captcha.
        requestSmsCode(phone, code, 4, false);
    }

    /**
     * Same checks and phone formatting as sendSmsCode, but passes true so that a failed request
     * reloads the captcha and clears its input.
     */
    public final void sendSmsWithImageCheck() {
        String national = tv_phone_title.getText().toString();
        String code = edit_check.getText().toString();
        String phone_number = "";
        if (BaseSettingUtils.getInstance().getOpenNational() == 1) {
            phone_number = tv_phone_title.getText().toString().trim() + " " + edit_phone.getText().toString().trim();
            if (!ContactValidator.isPhoneValid(national, edit_phone.getText().toString())) {
                Toast.makeText(mContext, getResources().getString(R.string.mobile_num_no_full), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            phone_number = EditTextUtil.getTrimmedText(edit_phone);
            if (!ContactValidator.isPhoneValid(ContactValidator.CHINA_CODE, phone_number)) {
                Toast.makeText(mContext, getResources().getString(R.string.mobile_num_no_full), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        requestSmsCode(phone_number, code, 4, true);
    }

    /**
     * Enables the bind button only when both the phone and the SMS code fields have text and, in
     * captcha mode 1, the trimmed captcha text is also present; any other combination disables it.
     */
    public final void updateBindButtonState() {
        if (!TextUtils.isEmpty(edit_phone.getText()) && !TextUtils.isEmpty(edit_sms_code.getText())) {
            if (verifyMode == 1) {
                if (!TextUtils.isEmpty(edit_check.getText().toString().trim())) {
                    btn_bind.setClickable(true);
                    btn_bind.setEnabled(true);
                } else {
                    btn_bind.setEnabled(false);
                    btn_bind.setClickable(false);
                }
            } else {
                btn_bind.setEnabled(true);
                btn_bind.setClickable(true);
            }
        } else {
            btn_bind.setEnabled(false);
            btn_bind.setClickable(false);
        }
    }

    /**
     * phone_code here receives the SMS code from submitBind, not a dialing prefix. A user_id of 0
     * from the bind-info lookup continues to submitPhoneBind with the dialog still showing; any
     * other id passes all inputs to BindExceptionActivity and closes this screen.
     */
    public final void checkPhoneRegistered(final String phone_code, final int bindType, final String phone_value, final String country, final String phonePrefix) {
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone_value);
        params.put("phone_code", phone_code);
        ApiClient.getInstance().create(BindInfoApi.class).getBindInfo(params).enqueue(new EntityCallback<BaseEntity<BindInfoEntity>>() {
            // onAfter does nothing in this request, so each non-success path dismisses the dialog
            // itself; the success path that continues binding leaves it for submitPhoneBind.
            @Override
            public void onFail(Call<BaseEntity<BindInfoEntity>> call, Throwable t, int response) {
                progressDialog.dismiss();
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onSuc(BaseEntity<BindInfoEntity> bean) {
                if (bean.getData().getUser_id() == 0) {
                    submitPhoneBind(phone_code, bindType, phone_value, country, phonePrefix);
                } else {
                    progressDialog.dismiss();
                    BindInfoEntity dataEntity = bean.getData();
                    dataEntity.setPhone(phone_value);
                    dataEntity.setPhone_code(phone_code);
                    dataEntity.setBindType(bindType);
                    dataEntity.setOpen_national(nationalEnabled);
                    dataEntity.setCountry(country);
                    dataEntity.setPhonePrefix(phonePrefix);
                    // The webview flag, functionName and tag go along so the exception screen can
                    // continue the webview flow.
                    dataEntity.setWebview_bind_phone(isWebviewBind);
                    dataEntity.setFunctionName(functionName);
                    dataEntity.setTag(tag);
                    Intent intent = new Intent(mContext, BindExceptionActivity.class);
                    intent.putExtra("beanData", dataEntity);
                    startActivity(intent);
                    // finish runs with bindResult still 0, so a webview caller receives a
                    // not-successful event at this point.
                    finish();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<BindInfoEntity> bean, int response) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sends the verify-code request with the current sessionKey and ver 2. On ret 0 the countdown
     * starts; on other returns other than 1009 the send button goes back to RETRY and, in captcha
     * mode, the captcha is reloaded and cleared.
     */
    public final void requestSmsCode(String phone, String code, int type, boolean isImageCheck) {
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("type", type);
        params.put("sessKey", sessionKey);
        params.put("ver", 2);
        ApiClient.getInstance().create(BindInfoApi.class).sendVerifyCode(params).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int response) {

            }

            @Override
            public void onAfter() {
                // The dialog is dismissed in onAfter, so it closes after every outcome, including
                // onFail, which does nothing else.
                progressDialog.dismiss();
            }

            @Override
            public void onSuc(BaseEntity<String> bean) {
                if (bean.getRet() == 0) {
                    setSendButtonState(STATE_COUNTDOWN);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> bean, int response) {
                String text = bean.getText();
                // For this response code the method returns early, leaving the button and the
                // captcha as they are.
                if (response == 1009) {
                    return;
                }
                if (isImageCheck) {
                    // refresh the image captcha after a failed request
                    getAllowImageCheck_v5(sessionKey);
                    edit_check.setText("");
                }
                setSendButtonState(STATE_RETRY);
            }
        });
    }

    /**
     * Does nothing while countDownTimer is set, and ignores values other than the three state
     * constants.
     */
    public final void setSendButtonState(int buttonState) {
        if (countDownTimer != null) {
            return;
        }
        if (buttonState == STATE_READY) {
            btn_send_sms.setClickable(true);
            btn_send_sms.setTextColor(getResources().getColor(R.color.color_666666));
            btn_send_sms.setText("获取验证码");
        } else if (buttonState == STATE_COUNTDOWN) {
            btn_send_sms.setClickable(false);
            btn_send_sms.setTextColor(getResources().getColor(R.color.color_666666));
            // Shows the full 90 seconds at once, because the first tick comes only after the timer
            // starts.
            btn_send_sms.setText(String.format("%d秒后重获", COUNTDOWN_SECONDS));
            startCountDown();
        } else if (buttonState == STATE_RETRY) {
            btn_send_sms.setClickable(true);
            btn_send_sms.setTextColor(getResources().getColor(R.color.color_507daf));
            btn_send_sms.setText("获取验证码");
        }
    }

    /**
     * Ticks every second and shows the whole seconds left, rounded down (89500 ms shows 89).
     * onFinish clears the field before asking for RETRY, because setSendButtonState would ignore
     * the call while the timer is still set.
     */
    public final void startCountDown() {
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_send_sms.setText(String.format("%d秒后重获", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                setSendButtonState(STATE_RETRY);
            }
        };
        countDownTimer.start();
    }

    /**
     * Checks the login, the number and the SMS code, then passes them to checkPhoneRegistered.
     * With nationalEnabled, the number is checked against the shown prefix and sent as "prefix
     * number"; otherwise it is checked against CHINA_CODE and sent as typed.
     */
    public final void submitBind() {
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        String phone = edit_phone.getText().toString();
        String national = tv_national.getText().toString();
        // With national mode off, this holds the prompt text set by updateTitleTexts rather than a
        // dialing code; submitPhoneBind stores an empty intelcode in that case.
        String phone_code = tv_phone_title.getText().toString();
        String smsCode = edit_sms_code.getText().toString();
        // userId is filled asynchronously in onBaseSettingReceived, so a bind started before that
        // response arrives uses type 1.
        final int bindType = TextUtils.isEmpty(userId) ? 1 : 3;
        if (StringUtils.isEmpty(phone.trim())) {
            Toast.makeText(mContext, R.string.input_phone, Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (nationalEnabled) {
                if (!ContactValidator.isPhoneValid(phone_code, phone)) {
                    Toast.makeText(mContext, R.string.mobile_num_no_full, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (!ContactValidator.isPhoneValid(ContactValidator.CHINA_CODE, phone)) {
                    Toast.makeText(mContext, R.string.mobile_num_no_full, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        if (StringUtils.isEmpty(smsCode)) {
            Toast.makeText(mContext, R.string.input_sms_code, Toast.LENGTH_SHORT).show();
            return;
        }

        final String phone_value = nationalEnabled ? phone_code + " " + phone : phone;
        final String country = national;
        final String phonePrefix = phone_code;
        // The SMS code takes the first parameter of checkPhoneRegistered.
        final String phone_code1 = smsCode;
        checkPhoneRegistered(phone_code1, bindType, phone_value, country, phonePrefix);
    }

    /**
     * Posts the code, type and phone. On ret 0 it updates the cached user, saves it, refreshes the
     * settings, removes cookies, posts EmptyEntityE(0), sets the result to 109 and finishes; other
     * outcomes only close the dialog.
     */
    public final void submitPhoneBind(String code, final int type, final String phone, final String country, final String intelcode) {
        HashMap<String, Object> params = ParamsBuilder.of("code", code);
        params.put("type", type);
        params.put("phone", phone);
        ApiClient.getInstance().create(BindInfoApi.class).bindPhone(params).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int response) {

            }

            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }

            @Override
            public void onSuc(BaseEntity<String> bean) {
                if (bean.getRet() == 0) {
                    UserManager manager = UserManager.getInstance();
                    UserDataEntity dataEntity = manager.getUserDataEntity();
                    // Country and intelcode are stored only in national mode and blanked
                    // otherwise, so the saved user never keeps a prefix the number was not bound
                    // with.
                    dataEntity.setPhone(phone + "");
                    if (nationalEnabled) {
                        dataEntity.setCountry(country + "");
                        dataEntity.setIntelcode(intelcode + "");
                    } else {
                        dataEntity.setCountry("");
                        dataEntity.setIntelcode("");
                    }
                    DaoManager.getInstance().updateUser(dataEntity);
                    BaseSettingUtils.getInstance().refresh();
                    SystemCookieUtil.removeCookie();
                    EmptyEntityE bindPhoneSuccessEntity = new EmptyEntityE(0);
                    MyApplication.getBus().post(bindPhoneSuccessEntity);
                    Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                    // Set before finish so the overridden finish reports a successful bind to a
                    // webview caller.
                    bindResult = 1;
                    setResult(109);
                    BindPhoneActivity.this.finish();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> bean, int response) {

            }
        });
    }


    /**
     * Opens a chat with the support account from the base settings; fast repeat taps are ignored,
     * a logged-out user is sent to login, and a service uid of 0 or less only shows a toast.
     */
    public final void openChatSupport() {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }

        int uid = BaseSettingUtils.getInstance().getServiceUid();
        if (uid > 0) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", String.valueOf(uid));
            intent.putExtra("nickname", BaseSettingUtils.getInstance().getServiceName());
            intent.putExtra("headimagename", BaseSettingUtils.getInstance().getServiceAvatar());
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext, "数据初始化失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching the button after the activity
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Colours the underline of the focused field as selected and reverts it when the field loses
     * focus.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.edit_phone:
                if (hasFocus) {
                    divider_phone.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    divider_phone.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
                break;
            case R.id.edit_check:
                if (hasFocus) {
                    divider_pic_code.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    divider_pic_code.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
                break;
            case R.id.edit_sms_code:
                if (hasFocus) {
                    divider_sms_code.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    divider_sms_code.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
                break;
        }

    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Event-bus handler for a chosen country: it shows the country and its prefix and replaces the
     * number field's filters with a length limit for that prefix, which also drops any earlier
     * length filter.
     */
    public void onEvent(CountryDetailEntity countryDetailEntity) {
        if (null != countryDetailEntity) {
            tv_national.setText(countryDetailEntity.getCountry());
            String phonePrefix = countryDetailEntity.getMobile_prefix();
            tv_phone_title.setText(phonePrefix);

            InputFilter[] inputFilterLength = {new InputFilter.LengthFilter(ContactValidator.getPhoneMaxLength(countryDetailEntity.getMobile_prefix()))};
            edit_phone.setFilters(inputFilterLength);
        }

    }

    /**
     * Covers the return from the login screen opened by the failed state: once logged in, the
     * settings request runs again and setup continues from there.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mLoadingView != null && mLoadingView.isShowFailed() && UserManager.getInstance().isLogin()) {
            mLoadingView.showLoading(false);
            BaseSettingUtils.getInstance().requestBaseSetting(this);
        }
    }

    /**
     * Calls super.finish first, then, for webview launches, posts the result event; with a null
     * functionName the string concatenation sends the literal text "null".
     */
    @Override
    public void finish() {
        super.finish();
        LogUtils.e("BindPhoneActivity", "finish");
        if (isWebviewBind) {
            QfH5_JumpBindMobileEvent event = new QfH5_JumpBindMobileEvent(tag);
            if (bindResult == 1) {
                event.setBindSuccess(true);
            } else if (bindResult == 0) {
                event.setBindSuccess(false);
            }
            event.setFunctionName("" + functionName);
            MyApplication.getBus().post(event);
        }
    }

    /**
     * On success it fetches the bound phone into userId, sets up the national fields and the
     * length filter, and then runs initView, loadImageCheck and updateTitleTexts; on failure it
     * shows a failed state whose tap requests the settings again.
     */
    @Override
    public void onBaseSettingReceived(boolean isSuccess) {
        if (isSuccess) {
            ApiClient.getInstance().create(UserService.class).isBindPhone(0).enqueue(new EntityCallback<BaseEntity<UserDataEntity>>() {
                @Override
                public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int response) {

                }

                @Override
                public void onAfter() {

                }

                @Override
                public void onSuc(BaseEntity<UserDataEntity> bean) {
                    String phone = bean.getData().getPhone();
                    UserManager.getInstance().setPhone(phone);
                    userId = UserManager.getInstance().getPhone();
                }

                @Override
                public void onOtherRet(BaseEntity<UserDataEntity> bean, int response) {

                }
            });

            //是否打开国家
            if (BaseSettingUtils.getInstance().getOpenNational() > 0) {
                nationalEnabled = true;
                ll_national.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                //初始化国家、区号信息
                tv_national.setText(BaseSettingUtils.getInstance().getDefaultCountry());
                tv_phone_title.setText(BaseSettingUtils.getInstance().getDefaultMobilePrefix());
                tv_national.setOnClickListener(this);
                divider_national.setVisibility(View.VISIBLE);
            } else {
                divider_national.setVisibility(View.GONE);
            }
            //进行限制输入长度
            InputFilter[] inputFilterLength = {new InputFilter.LengthFilter(ContactValidator.getPhoneMaxLength(BaseSettingUtils.getInstance().getDefaultMobilePrefix()))};
            edit_phone.setFilters(inputFilterLength);

            initView();
            loadImageCheck();
            // Runs after the prefix has been set, and only overwrites tv_phone_title with a prompt
            // when national mode is off, so the selected prefix is kept.
            updateTitleTexts();
        } else {
            if (mLoadingView != null) {
                mLoadingView.showFailed(9998);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseSettingUtils.getInstance().requestBaseSetting(BindPhoneActivity.this);
                    }
                });
            }
        }
    }

    /**
     * Builds the title and label texts from string resources and makes the number field use the
     * phone keypad.
     */
    public final void updateTitleTexts() {
        tvTitle.setText(String.format("绑定%s", getString(R.string.verify_phone)));
        if (!nationalEnabled) {
            tv_phone_title.setText(String.format("请输入%s", getString(R.string.verify_phone)));
        }
        tvVerifyCode.setText(String.format("%s验证码", getString(R.string.sms)));
        tvManager.setText(R.string.phone_can_not_receive_code);
        edit_phone.setHint("请输入手机号码");
        edit_phone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * A view-intent launch at the task root goes to the main screen; any other launch just
     * finishes, which still posts the webview event when needed.
     */
    @Override
    public void onBackPressed() {
        if (isLaunchedAsRoot) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }


    /**
     * Loads the image captcha for the given key. On ret 0 it stores the mode and the new key; in
     * mode 1 it shows the decoded image and wires the reload link and a watcher on the captcha
     * field. Failures show the failed state, and tapping it retries with the current key.
     */
    public void getAllowImageCheck_v5(final String sessionKey) {
        HashMap<String, Object> params = ParamsBuilder.of("sessKey", sessionKey);

        ApiClient.getInstance().create(BindInfoApi.class).getImageVerifyCode(params).enqueue(new EntityCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int response) {
                mLoadingView.showFailed(response);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAllowImageCheck_v5(BindPhoneActivity.this.sessionKey);
                    }
                });
            }

            @Override
            public void onAfter() {
                // Removes the loading view shown since init, whatever the outcome, because the
                // captcha request is the last step of setup.
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> bean) {
                if (bean.getRet() == 0) {
                    verifyMode = bean.getData().getOpen();
                    BindPhoneActivity.this.sessionKey = bean.getData().getSessKey();
                    // Called right after the mode changes, because switching to mode 1 makes the
                    // captcha text a requirement for the bind button.
                    updateBindButtonState();
                    if (verifyMode == 1) {
                        ll_pic_code.setVisibility(View.VISIBLE);
                        // The captcha arrives as a data URI; the JPEG header is stripped before
                        // Base64 decoding into bitmap bytes.
                        byte[] decodedString = Base64.decode(bean.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                        img_check.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                        ll_change_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears the old answer before requesting a new image, since it
                                // cannot match the new captcha.
                                edit_check.setText("");
                                getAllowImageCheck_v5(BindPhoneActivity.this.sessionKey);
                            }
                        });

                        edit_check.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Typing a captcha highlights the send button when a number is
                                // present and refreshes the bind button's state.
                                if (!InputTextCheck.isTextEmpty(edit_phone)) {
                                    setSendButtonState(STATE_RETRY);
                                } else {
                                    setSendButtonState(STATE_READY);
                                }
                                updateBindButtonState();
                            }
                        });
                    } else {
                        ll_pic_code.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> bean, int response) {
                // Shows the failed state with the server's ret code instead of the HTTP response
                // code used in onFail.
                mLoadingView.showFailed(bean.getRet());
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAllowImageCheck_v5(BindPhoneActivity.this.sessionKey);
                    }
                });
            }
        });
    }
}
