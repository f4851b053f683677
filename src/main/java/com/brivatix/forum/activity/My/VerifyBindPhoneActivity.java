/*
 * Runs the screen where a logged-in user proves they own their bound phone with an SMS code. init
 * waits for the base settings, then initViews runs findViews, setListeners and initData.
 * checkVerifyType asks the server which verification mode applies and then loads an image captcha,
 * shows a full-number prompt, opens the bind or one-click screen, or closes. The captcha response
 * sets sessKey and picCodeType, which gate the send and next buttons and go with the SMS request.
 * A correct SMS code then either marks the phone verified or, when needQueryBindExcept is set,
 * queries the number's binding and may open the binding-exception screen.
 */
package com.brivatix.forum.activity.My;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.brivatix.forum.activity.login.BindExceptionActivity;
import com.brivatix.forum.activity.login.OneClickVerifyPhoneActivity;
import com.brivatix.forum.entity.BaseResultEntity;
import com.brivatix.forum.entity.login.VerifyMyPhoneTypeEntity;
import com.brivatix.forum.entity.login.v5_0.BindInfoEntity;
import com.brivatix.forum.entity.login.v5_0.ImgVerifyCodeEntity;
import com.brivatix.forum.wedgit.FullLineTextView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.util.AccountSecurityUtils;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ClickUtils;

import user.UserManager;
import app.share.DialogFactory;
import app.http2.EntityCallback;
import okcallback.ResultCallback;
import app.forum.support.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Locale;

import app.http.ApiClient;

import okhttp3.Request;

import retrofit2.Call;

import api.BindInfoApi;
import api.AccountApiService;

public class VerifyBindPhoneActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Length of the resend lockout: startCountDown multiplies it by 1000, giving 90000 ms, and
     * STATE_THREE shows it as the first label before the first tick.
     */
    public static final int SMS_COUNTDOWN_SECONDS = 90;
    public static final int CODE_LENGTH = 4;

    /**
     * 验证页面的分类
     */
    @IntDef({VerifyType.TYPE_ONE, VerifyType.TYPE_TWO, VerifyType.TYPE_NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VerifyType {
        /**
         * 当前无需处理
         */
        int TYPE_NONE = 0;
        /**
         * 更改绑定信息 分类一
         */
        int TYPE_ONE = 1;
        /**
         * 更改绑定信息 分类二
         */
        int TYPE_TWO = 2;
    }

    /**
     * 验证页面的状态
     */
    @IntDef({VerifyState.STATE_ONE, VerifyState.STATE_TWO, VerifyState.STATE_THREE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VerifyState {
        /**
         * 点击发送验证码
         */
        int STATE_ONE = 1;

        /**
         * 倒计时
         */
        int STATE_TWO = 2;

        /**
         * 再次获取
         */
        int STATE_THREE = 3;
    }

    /**
     * 来自已登录用户的异常绑定查询请求
     * 注：该条件为true时，需要调取异常绑定接口
     */
    public boolean needQueryBindExcept = false;

    //是否需要显示图片验证码
    public int picCodeType = 0;
    /**
     * Holds the mode number from the server's verify-type response, set in checkVerifyType before
     * the switch acts on it. onClick skips the empty-code check whenever this is not TYPE_NONE.
     * The server may return 3, which VerifyType does not name.
     */
    public int verifyType = VerifyType.TYPE_NONE;
    /**
     * Starts empty and is replaced by the key from every successful captcha response. It is sent
     * with the next captcha fetch and with requestSmsCode, so the SMS request always carries the
     * latest key.
     */
    public String sessKey = "";

    //国家部分
    public LinearLayout nationalLayout;
    public View phoneLine, nationalDivider;
    public TextView nationalText, phoneTitle;

    //左侧手机号
    public TextView phoneText;

    //可输入的phone
    public TextView phoneInput;
    /**
     * Hint line that is made visible only by showChangeNumberHint, showing the masked current
     * number.
     */
    public FullLineTextView phoneHint;
    public ImageView picCodeImage;
    public EditText picCodeInput;
    public EditText smsCodeInput;
    public LinearLayout changePicLayout;
    public LinearLayout picCodeLayout;

    public VariableStateButton nextButton;
    public Button sendSmsButton;
    /**
     * Created lazily by verifySmsCode or sendSmsCode and then reused by both and by bindPhone, so
     * only one dialog instance exists per screen.
     */
    public ProgressDialog progressDialog;
    /**
     * Non-null only while a resend countdown runs. updateSendSmsButton treats it as a lock and
     * ignores every state change until onFinish clears it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Fetched from the system on the first toolbar touch and cached for later touches.
     */
    public InputMethodManager inputMethodManager;
    public View picCodeDivider, smsCodeDivider;
    public LinearLayout managerLayout;
    public LinearLayout smsCodeLayout;


    public TextView smsCodeText, managerText;
    public Toolbar toolbar;
    public TextView titleText;

    //必须修改的View
    public View[] dividers;

    /**
     * Enables next only if the SMS code field has text and, when the captcha is active
     * (picCodeType 1), the trimmed captcha text is also non-empty. For example, with the code
     * "1234" and the captcha "  " it stays disabled; with picCodeType 0 the code alone is enough.
     * Both enabled and clickable are set so the button looks and acts the same.
     */
    private void updateNextButtonState() {
        if (TextUtils.isEmpty(smsCodeInput.getText())) {
            nextButton.setEnabled(false);
            nextButton.setClickable(false);
        } else {
            if (picCodeType == 1) {
                if (!TextUtils.isEmpty(picCodeInput.getText().toString().trim())) {
                    nextButton.setClickable(true);
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setClickable(false);
                }
            } else {
                nextButton.setEnabled(true);
                nextButton.setClickable(true);
            }
        }
    }

    private void startCountDown() {
        // Ticks every 1000 ms for 90000 ms in total. Each tick shows whole seconds left by integer
        // division, so 89500 ms reads as 89.
        countDownTimer = new CountDownTimer(SMS_COUNTDOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendSmsButton.setText(String.format(Locale.CHINA, "%d秒后重获", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Must be cleared before the state change below, because updateSendSmsButton
                // returns at once while a timer reference exists and would leave the countdown
                // label in place.
                countDownTimer = null;
                // After the lockout the button goes back to the clickable blue "获取验证码" state.
                updateSendSmsButton(VerifyState.STATE_TWO);
            }
        };
        countDownTimer.start();
    }

    /**
     * Binds every view field. It must run before setListeners and initData, which use these
     * fields. needQueryBindExcept has to be read from the intent first, because it changes the
     * next button's label here.
     */
    private void findViews() {
        nextButton = findViewById(R.id.btn_next);
        if (needQueryBindExcept) {
            nextButton.setText("验证手机号");
        }
        sendSmsButton = findViewById(R.id.btn_send_sms);
        phoneText = findViewById(R.id.tv_phone);
        phoneInput = findViewById(R.id.et_phone);
        phoneHint = findViewById(R.id.tv_input_phone_hint);
        picCodeImage = findViewById(R.id.iv_pic_code);
        picCodeInput = findViewById(R.id.et_pic_code);
        smsCodeInput = findViewById(R.id.et_sms_code);

        changePicLayout = findViewById(R.id.ll_change_pic);
        managerLayout = findViewById(R.id.ll_manager);

        picCodeLayout = findViewById(R.id.ll_pic_code);

        //国家选项
        nationalLayout = findViewById(R.id.ll_national);
        nationalText = findViewById(R.id.tv_national);
        phoneTitle = findViewById(R.id.tv_phone_title);
        phoneLine = findViewById(R.id.line);
        nationalDivider = findViewById(R.id.divider_national);
        picCodeDivider = findViewById(R.id.divider_pic_code);
        smsCodeDivider = findViewById(R.id.divider_sms_code);


        titleText = findViewById(R.id.tv_title);

        smsCodeLayout = findViewById(R.id.ll_sms_code);
        smsCodeText = findViewById(R.id.tv_sms_code);
        managerText = findViewById(R.id.tv_manager);


        // Group of views that showChangeNumberHint hides together: the masked phone text, the
        // captcha row and the SMS row with their dividers.
        dividers = new View[]{phoneText, picCodeLayout, picCodeDivider, smsCodeLayout, smsCodeDivider};
    }

    /**
     * 执行绑定操作
     */
    private void bindPhone(String phoneCode, int bindType, String phone, String country, String phonePrefix) {
        // progressDialog is non-null here because bindPhone is only reached from verifySmsCode's
        // success path, which creates the dialog first.
        progressDialog.show();
        // phone_code carries the SMS code the user entered. phone may already carry the
        // international prefix that onClick added.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("phone_code", phoneCode);
        ApiClient.getInstance().create(BindInfoApi.class).getBindInfo(params).enqueue(new EntityCallback<BaseEntity<BindInfoEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<BindInfoEntity>> call, Throwable t, int errorType) {
                progressDialog.dismiss();
            }

            @Override
            public void onOtherRet(BaseEntity<BindInfoEntity> response, int ret) {
                progressDialog.dismiss();
            }

            @Override
            public void onSuc(BaseEntity<BindInfoEntity> response) {
                //成功绑定后确认 未被占用，否则跳转异常页面
                if (response.getData() != null && (response.getData().getUser_id() != null && response.getData().getUser_id() == UserManager.getInstance().getUid())) {
                    Toast.makeText(mContext, "验证成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    progressDialog.dismiss();
                    // The returned binding info is filled with the phone, the SMS code, the bind
                    // type, the national-switch flag, the country and the prefix, so the exception
                    // screen gets everything it needs in one "beanData" extra.
                    BindInfoEntity bindInfoEntity = response.getData();
                    bindInfoEntity.setPhone(phone);
                    bindInfoEntity.setPhone_code(phoneCode);
                    bindInfoEntity.setBindType(bindType);
                    bindInfoEntity.setOpen_national(BaseSettingUtils.getInstance().getOpenNational() > 0);
                    bindInfoEntity.setCountry(country);
                    bindInfoEntity.setPhonePrefix(phonePrefix);
                    Intent intent = new Intent(mContext, BindExceptionActivity.class);
                    intent.putExtra("beanData", bindInfoEntity);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Applies a visual state to the send button unless a countdown is running. STATE_ONE is gray
     * and clickable, STATE_TWO is blue and clickable, and STATE_THREE is gray, not clickable and
     * starts the countdown. This lock stops captcha-text changes or captcha refreshes from
     * overwriting the countdown label.
     */
    private void updateSendSmsButton(@VerifyState int state) {
        if (countDownTimer != null) {
            return;
        }
        switch (state) {
            case VerifyState.STATE_ONE:
                sendSmsButton.setClickable(true);
                sendSmsButton.setTextColor(getResources().getColor(R.color.color_666666));
                sendSmsButton.setText("获取验证码");
                break;
            case VerifyState.STATE_TWO:
                sendSmsButton.setClickable(true);
                sendSmsButton.setTextColor(getResources().getColor(R.color.color_507daf));
                sendSmsButton.setText("获取验证码");
                break;
            case VerifyState.STATE_THREE:
                sendSmsButton.setClickable(false);
                sendSmsButton.setTextColor(getResources().getColor(R.color.color_666666));
                sendSmsButton.setText(String.format(Locale.CHINA, "%d秒后重获", SMS_COUNTDOWN_SECONDS));
                // startCountDown sets countDownTimer, so later calls are ignored until onFinish
                // clears it.
                startCountDown();
                break;
            default:
                break;
        }
    }

    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify_bind_phone);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        setSlideBack();
        if (getIntent() != null) {
            needQueryBindExcept = getIntent().getBooleanExtra("needQueryBindExcept", false);
        }
        if (BaseSettingUtils.getInstance().isLoaded()) {
            initViews();
        } else {
            mLoadingView.showLoading(true);
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean isBaseSettingLoaded) {
                    mLoadingView.dismissLoadingView();
                    initViews();
                }
            });
        }
    }

    /**
     * Order matters: the views must exist before the listeners are attached and before initData
     * fills them and starts the verify-type request.
     */
    public final void initViews() {
        findViews();
        setListeners();
        initData();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setListeners() {
        nextButton.setOnClickListener(this);
        sendSmsButton.setOnClickListener(this);
        changePicLayout.setOnClickListener(this);
        managerLayout.setOnClickListener(this);
        picCodeInput.setOnFocusChangeListener(this);
        smsCodeInput.setOnFocusChangeListener(this);
        // Touching the toolbar hides the soft keyboard. The captcha field gets its own text
        // watcher later, only when a captcha is actually shown.
        toolbar.setOnTouchListener(hideKeyboardListener);
        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the next button after every edit of the SMS code.
                updateNextButtonState();
            }
        });
    }

    public final void initData() {
        showPhoneInfo();
        checkVerifyType();
    }

    /**
     * Shows the account's phone in masked form. The country and prefix rows appear only when the
     * national-number switch from the base settings is positive.
     */
    public final void showPhoneInfo() {
        UserDataEntity userDataEntity = UserManager.getInstance().getUserDataEntity();
        int isNationalOpen = BaseSettingUtils.getInstance().getOpenNational();
        phoneText.setText(StringUtils.maskPhone(userDataEntity.getPhone()));
        if (isNationalOpen > 0) {
            showNationalInfo();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        String smsCode;
        String phone;
        switch (v.getId()) {
            case R.id.btn_next:
                //首先验证短信验证码
                smsCode = smsCodeInput.getText().toString();
                phone = phoneInput.getText().toString();

                // An empty input field, which is the normal case outside the full-number mode,
                // falls back to the account's stored phone.
                if (TextUtils.isEmpty(phone)) {
                    UserDataEntity userDataEntity = UserManager.getInstance().getUserDataEntity();
                    phone = userDataEntity.getPhone();
                }
                // With national numbers on, the prefix shown in phoneTitle is joined by a space.
                // For example, the prefix "86" and the phone "123" give "86 123".
                if (BaseSettingUtils.getInstance().getOpenNational() > 0) {
                    phone = phoneTitle.getText().toString() + " " + phone;
                }
                //验证短信验证码
                if (verifyType != VerifyType.TYPE_NONE || !TextUtils.isEmpty(smsCode)) {
                    verifySmsCode(smsCode, phone);
                } else {
                    Toast.makeText(mContext, "请填写验证码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_send_sms:
                //根据是否需要图片验证码，做请求
                String picCode = picCodeInput.getText().toString();
                // While the captcha is active, sending is refused until captcha text is entered,
                // because requestSmsCode sends it with sessKey.
                if (picCodeType == 1 && StringUtils.isEmpty(picCode)) {
                    Toast.makeText(mContext, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendSmsCode(picCode);
                break;
            case R.id.ll_change_pic:
                // Fetches a fresh image with the current key and clears the old answer, so a stale
                // answer is not sent with the new key.
                getAllowImageCheck_v5(sessKey);
                picCodeInput.setText("");
                break;
            case R.id.ll_manager:
                // Ignores rapid repeat taps so that one tap does not open two chat screens.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // 打开聊天
                int uid = BaseSettingUtils.getInstance().getManagerUid();
                // A chat opens only when the base settings give a positive manager uid. It is
                // started from the top activity with the manager's nickname and avatar.
                if (uid > 0) {
                    Intent intent = new Intent(ActivityUtils.getContext(), ChatActivity.class);
                    intent.putExtra("uid", String.valueOf(uid));
                    intent.putExtra("nickname", BaseSettingUtils.getInstance().getManagerNickname());
                    intent.putExtra("headimagename", BaseSettingUtils.getInstance().getManagerAvatar());
                    ActivityUtils.instance.getTopActivity().startActivity(intent);
                }
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_pic_code:
                if (hasFocus) {
                    picCodeDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    picCodeDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
                break;
            case R.id.et_sms_code:
                if (hasFocus) {
                    smsCodeDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    smsCodeDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
                break;
        }
    }


    @Override
    public void setAppTheme() {
        //do nothing
        return;
    }

    /**
     * 获取图片验证码
     */
    public void getAllowImageCheck_v5(String sessKey) {
        HashMap params = new HashMap<>();
        params.put("sessKey", sessKey);
        ApiClient.getInstance().create(BindInfoApi.class).getImageCaptcha(params).enqueue(new EntityCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onAfter() {
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int errorType) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(errorType);
                    // The retry reads the sessKey field when tapped, not the argument, so it uses
                    // whatever key was last stored.
                    mLoadingView.setOnFailedClickListener(view -> getAllowImageCheck_v5(VerifyBindPhoneActivity.this.sessKey));
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> response, int ret) {
                if (mLoadingView != null) {
                    mLoadingView.showFailedWithRet(false, response.getRet());
                    mLoadingView.setOnFailedClickListener(view -> getAllowImageCheck_v5(VerifyBindPhoneActivity.this.sessKey));
                }
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> response) {
                if (response.getRet() == 0) {
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                    }
                    if (response.getData() != null) {
                        VerifyBindPhoneActivity.this.sessKey = response.getData().getSessKey();
                        picCodeType = response.getData().getOpen();
                        // picCodeType has just changed, so the next button's rule is re-applied at
                        // once.
                        updateNextButtonState();
                        if (picCodeType == 1) {
                            // base64转bitmap
                            byte[] bytes = Base64.decode(response.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                            picCodeImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                            // The send button starts gray until captcha text is entered. The call
                            // has no effect while a countdown is running.
                            updateSendSmsButton(VerifyState.STATE_ONE);
                            picCodeInput.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    updateNextButtonState();
                                    // Trimmed captcha text switches the send button to blue, and
                                    // clearing it returns the button to gray. Both also refresh
                                    // the next button.
                                    if (s.toString().trim().length() > 0) {
                                        updateSendSmsButton(VerifyState.STATE_TWO);
                                    } else {
                                        updateSendSmsButton(VerifyState.STATE_ONE);
                                    }
                                }
                            });
                        } else {
                            // With the captcha off (open not 1), the captcha row is hidden and
                            // sending needs no captcha text.
                            picCodeLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns false so the touch still reaches the toolbar's normal handling after the keyboard is
     * hidden.
     */
    public View.OnTouchListener hideKeyboardListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };

    /**
     * Shows the loading state, then requests the captcha with the current key. checkVerifyType
     * uses this for mode 0, for unknown modes and as the fallback for mode 3.
     */
    public final void retryLoadPicCode() {
        if (mLoadingView != null) {
            mLoadingView.startLoading();
        }
        getAllowImageCheck_v5(sessKey);
    }

    /**
     * Checks the SMS code with type "8", the same type sendSmsCode uses to request it. onAfter
     * always dismisses the dialog. On ret 0 it either queries the binding state through bindPhone
     * or reports the phone as verified and closes the screen.
     */
    public final void verifySmsCode(final String phoneCode, final String phone) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
        }
        final String title = getString(R.string.sending);
        progressDialog.setMessage(title);
        progressDialog.show();
        new ResultCallback<BaseResultEntity>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onResponse(BaseResultEntity baseResultEntity) {
            }
        };

        EntityCallback<BaseEntity<String>> callback = new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errorType) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> response, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<String> response) {
                if (response.getRet() == 0) {
                    //最终确定是否为用户本人账号操作
                    if (needQueryBindExcept) {
                        //查询手机号绑定状况
                        //进入查询手机号绑定状况页
                        String country = nationalText.getText().toString();
                        String phoneTxt = phoneTitle.getText().toString();
                        // Passes bind type 1 and the same SMS code and phone string that were just
                        // verified.
                        bindPhone(phoneCode, 1, phone, country, phoneTxt);
                    } else {
                        AccountSecurityUtils.onPhoneVerified(mContext);
                        finish();
                    }
                }
            }
        };
        HashMap params = new HashMap<>();
        try {
            params.put("type", "8");
            params.put("code", phoneCode);
            params.put("phone", "" + phone);
        } catch (Exception e1) {
        }
        ApiClient.getInstance().create(AccountApiService.class).checkSmsCode(params).enqueue(callback);
    }

    /***
     * 发送短信验证码
     */
    public final void sendSmsCode(String picCode) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
        }
        String sending = "发送中...";
        progressDialog.setMessage(sending);
        progressDialog.show();
        new ResultCallback<BaseResultEntity>() {
            @Override
            public void onError(Request request, Exception e, int errorType) {
                progressDialog.dismiss();
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResultEntity o) {
                progressDialog.dismiss();
                if (o.getRet() == 0) {
                    // 已发送
                    smsCodeInput.setText("");
                    updateSendSmsButton(VerifyState.STATE_THREE);
                    getAllowImageCheck_v5(sessKey);
                } else {
                    getAllowImageCheck_v5(sessKey);
                    picCodeInput.setText("");
                }
            }
        };
        ApiClient.getInstance().create(AccountApiService.class).requestSmsCode(picCode, sessKey, 8).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errorType) {
                progressDialog.dismiss();
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<String> response, int ret) {
                progressDialog.dismiss();
                getAllowImageCheck_v5(sessKey);
                picCodeInput.setText("");
            }

            @Override
            public void onSuc(BaseEntity<String> response) {
                progressDialog.dismiss();
                smsCodeInput.setText("");
                // STATE_THREE disables the button and starts the countdown, unless one is already
                // running.
                updateSendSmsButton(VerifyState.STATE_THREE);
            }
        });
    }

    public final void refreshVerifyType() {
        checkVerifyType();
    }

    /**
     * Makes the country row, line and divider visible. It uses the user's saved country and prefix
     * when the saved country is non-empty, and otherwise the defaults from the base settings.
     */
    public final void showNationalInfo() {
        //设置默认数据
        UserDataEntity userDataEntity = UserManager.getInstance().getUserDataEntity();
        String country = BaseSettingUtils.getInstance().getDefaultCountry();
        String intelCode = BaseSettingUtils.getInstance().getDefaultIntelCode();
        nationalLayout.setVisibility(View.VISIBLE);
        phoneLine.setVisibility(View.VISIBLE);
        nationalDivider.setVisibility(View.VISIBLE);
        if (userDataEntity != null && !TextUtils.isEmpty(userDataEntity.getCountry())) {
            nationalText.setText(userDataEntity.getCountry());
            phoneTitle.setText(userDataEntity.getIntelcode());
        } else {
            nationalText.setText(country);
            phoneTitle.setText(intelCode);
        }
    }

    /**
     * 当前手机号显示手机号方式
     */
    public final void showChangeNumberHint() {
        UserDataEntity userDataEntity = UserManager.getInstance().getUserDataEntity();
        phoneInput.setVisibility(View.VISIBLE);
        phoneHint.setVisibility(View.VISIBLE);
        phoneHint.setMText(String.format("更换新号码前，请输入你的原手机号%s的完整号码以验证身份", StringUtils.maskPhone(userDataEntity.getPhone())));
        managerText.setText("忘记手机号？请联系");
        ViewUtils.setVisibilityAll(dividers, View.GONE);
    }

    public final void retryLoadPicCodeAgain() {
        retryLoadPicCode();
    }

    /**
     * 跳转到绑定页面
     */
    public final void goBindPhone() {
        Intent intentToPic = new Intent(mContext, BindPhoneActivity.class);
        startActivity(intentToPic);
        finish();
    }

    /**
     * 开始检查验证方式
     */
    public final void checkVerifyType() {
        if (mLoadingView != null) {
            mLoadingView.startLoading();
        }
        String comeType = getIntent().getStringExtra("comeType");
        if (comeType != null && "oneClick".equals(comeType)) {
            ApiClient.getInstance().create(BindInfoApi.class).getOneClickVerifyType(0).enqueue(new EntityCallback<BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData>>() {
                @Override
                public void onAfter() {

                }

                @Override
                public void onFail(Call<BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData>> call, Throwable t, int errorType) {
                    mLoadingView.showFailed(errorType);
                }

                @Override
                public void onOtherRet(BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData> response, int ret) {
                    if (response.getRet() == 1) {
                        onBackPressed();
                    }
                }

                @Override
                public void onSuc(BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData> response) {
                    if (response.getRet() == 0) {
                        int type = response.getData().getType();
                        // Stored before branching so that later taps on next in onClick see the
                        // mode.
                        verifyType = type;
                        switch (type) {
                            case 0:
                                retryLoadPicCode();
                                break;
                            case 1:
                                mLoadingView.dismissLoadingView();
                                showChangeNumberHint();
                                break;
                            case 2:
                                goBindPhone();
                                break;
                            default:
                                retryLoadPicCode();
                                break;
                        }
                    }
                }
            });
        } else {
            ApiClient.getInstance().create(BindInfoApi.class).getVerifyMyPhoneType().enqueue(new EntityCallback<BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData>>() {
                @Override
                public void onAfter() {

                }

                @Override
                public void onFail(Call<BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData>> call, Throwable t, int errorType) {
                    mLoadingView.showFailed(errorType);
                }

                @Override
                public void onOtherRet(BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData> response, int ret) {
                    if (response.getRet() == 1) {
                        onBackPressed();
                    }
                }

                @Override
                public void onSuc(BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData> response) {
                    if (response.getRet() == 0) {
                        int type = response.getData().getType();
                        verifyType = type;
                        switch (type) {
                            case 0:
                                retryLoadPicCode();
                                break;
                            case 1:
                                mLoadingView.dismissLoadingView();
                                showChangeNumberHint();
                                break;
                            case 2:
                                goBindPhone();
                                break;
                            case 3:
                                // Mode 3 moves to the one-click verification screen, tagged
                                // "verify_phone_changebind", when one-click is available on this
                                // device. Otherwise it falls back to the captcha and SMS flow.
                                if (AccountSecurityUtils.isOneClickAvailable(mContext)) {
                                    Intent intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                                    intent.putExtra("comeType", "verify_phone_changebind");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    retryLoadPicCode();
                                }
                                break;
                            default:
                                retryLoadPicCode();
                                break;
                        }
                    }
                }
            });
        }
    }
}
