/*
 * Lets a signed-in user set or change the six-digit payment password after proving they own the
 * bound phone. On start, and when the user asks, it fetches an image captcha. The captcha response
 * supplies a session key and whether the captcha row is required. The SMS request then sends that
 * key with the typed captcha, and a successful send starts a 90-second countdown on the code
 * button. Submitting first checks the SMS code with the server, and only then sends the encoded
 * password and returns result code 108; onResume checks the phone binding on each resume.
 */
package com.brivatix.forum.activity.Setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.DialogRequestUtil;
import com.brivatix.forum.activity.My.BindPhoneActivity;
import com.brivatix.forum.activity.My.VerifyBindPhoneActivity;
import com.brivatix.forum.entity.login.v5_0.ImgVerifyCodeEntity;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtils;

import app.share.DialogFactory;

import java.util.HashMap;

import app.http.ApiClient;

import app.http2.EntityCallback;

import api.BindInfoApi;
import api.AccountApiService;

import user.UserManager;

import params.ParamsBuilder;

/**
 * 修改或者设置支付密码
 */
public class SetPayPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values passed to updateGetCodeButton to choose how the SMS code button looks; the countdown
     * length is in seconds and is turned into milliseconds when the timer is built.
     */
    public static final int STATE_READY = 1;
    public static final int STATE_RETRY = 2;
    public static final int STATE_COUNTDOWN = 3;
    public static final int COUNTDOWN_SECONDS = 90;

    public Toolbar toolbar;
    public LinearLayout picCodeLayout;
    public LinearLayout changePicLayout;
    public EditText picCodeInput;
    public EditText verifyCodeInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public ImageView picCodeImage;
    public Button nextButton;
    public Button getCodeButton;
    public TextView tipsText;
    public TextView changeMobileText;

    /**
     * Non-null only while a countdown runs; updateGetCodeButton treats a non-null timer as a lock
     * and ignores state changes.
     */
    public CountDownTimer countDownTimer;
    public ProgressDialog progressDialog;
    public Custom2btnDialog bindPhoneDialog;

    /**
     * Captcha switch from the last captcha response: 1 means the user must type the image code
     * before asking for an SMS, and 0 means the SMS is requested with an empty image code.
     */
    public int picVerifyOpen = 0;
    public String pendingValue;
    /**
     * Starts empty and is replaced by the key in each captcha response, so the SMS request carries
     * the key of the captcha now on screen.
     */
    public String sessKey = "";

    public InputMethodManager inputMethodManager=null;

    @Override
    public boolean isSecureScreen() {
        return true;
    }

    @Override
    public boolean needAntiHijackTip() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void backClick(View v){
        onBackPressed();
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Views must be looked up before the toolbar and listeners are used, since those fields
        // stay null until findViews runs; refreshPicCode then starts the first captcha fetch.
        setContentView(R.layout.activity_set_pay_password);
        setSlideBack();
        findViews();
        toolbar.setContentInsetsAbsolute(0,0);
        bindListeners();
        refreshPicCode();
        initTextHints();
    }

    /**
     * The next button is enabled only when the SMS code and both password fields are non-empty;
     * the image code field also triggers this check but does not change the result.
     */
    private void updateNextButtonState() {
        boolean enabled = !TextUtils.isEmpty(verifyCodeInput.getText())
                && !TextUtils.isEmpty(newPasswordInput.getText())
                && !TextUtils.isEmpty(confirmPasswordInput.getText());
        nextButton.setBackgroundResource(enabled ? R.drawable.corner_orange : R.drawable.corner_gray);
        nextButton.setEnabled(enabled);
    }

    private void startCountDown() {
        // Ticks once a second for 90000 ms, and each tick shows the whole seconds left; for
        // example, 89500 ms remaining shows 89.
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long remainingMillis) {
                getCodeButton.setText(String.format("%dS后重新获取", remainingMillis / 1000));
            }

            @Override
            public void onFinish() {
                // The timer field is cleared before calling updateGetCodeButton; otherwise its
                // guard would see a running timer and skip the switch to the retry state.
                countDownTimer = null;
                updateGetCodeButton(STATE_RETRY);
            }
        };
        countDownTimer.start();
    }

    private void bindListeners() {
        nextButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        changePicLayout.setOnClickListener(this);
        changeMobileText.setOnClickListener(this);
        picCodeInput.addTextChangedListener(textWatcher);
        verifyCodeInput.addTextChangedListener(textWatcher);
        newPasswordInput.addTextChangedListener(textWatcher);
        confirmPasswordInput.addTextChangedListener(textWatcher);
        toolbar.setOnTouchListener(touchListener);
    }

    private void findViews() {
        toolbar = findViewById(R.id.toolbar);
        picCodeLayout = findViewById(R.id.ll_pic_code);
        changePicLayout = findViewById(R.id.ll_change_pic);
        picCodeInput = findViewById(R.id.et_pic_code);
        verifyCodeInput = findViewById(R.id.et_verify_code);
        newPasswordInput = findViewById(R.id.et_password_new);
        confirmPasswordInput = findViewById(R.id.et_password_again);
        picCodeImage = findViewById(R.id.iv_pic_code);
        nextButton = findViewById(R.id.btn_next);
        getCodeButton = findViewById(R.id.btn_code);
        tipsText = findViewById(R.id.tv_tips);
        changeMobileText = findViewById(R.id.tv_change_mobile);
    }

    /**
     * The progress dialog is created once and reused, with a new message set for each request.
     */
    private void sendSmsCode(String picCode) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(getString(R.string.sending));
        ApiClient
                .getInstance()
                .create(AccountApiService.class)
                .getPayPasswordSmsCode(picCode, sessKey, 1)
                .enqueue(new EntityCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> entity) {
                        // Success disables the button and starts the 90-second countdown through
                        // the state switch.
                        updateGetCodeButton(STATE_COUNTDOWN);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> entity, int errorCode) {
                        // A rejected send fetches a fresh captcha with the current key and clears
                        // the typed image code, so the next attempt uses the new image.
                        isAllowOpenImageVerify_v5(sessKey);
                        picCodeInput.setText("");
                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<String>> call, Throwable throwable, int errorCode) {
                        Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                        // The spinner is dismissed here in onAfter rather than in each outcome
                        // callback.
                        progressDialog.dismiss();
                    }
                });
    }

    private void updateGetCodeButton(int state) {
        // While a countdown is active, every state request is ignored, so a second successful send
        // cannot start an overlapping timer.
        if (countDownTimer != null) {
            return;
        }
        if (state == STATE_READY) {
            getCodeButton.setBackgroundResource(R.drawable.corner_ddd_hollow);
            getCodeButton.setTextColor(getResources().getColor(R.color.color_999999));
            getCodeButton.setClickable(false);
            getCodeButton.setText(R.string.get_sms_code_with_space);
            return;
        }
        if (state == STATE_RETRY) {
            getCodeButton.setBackgroundResource(R.drawable.corner_orange_hollow);
            getCodeButton.setTextColor(getResources().getColor(R.color.color_ff6633));
            getCodeButton.setClickable(true);
            getCodeButton.setText(R.string.get_sms_code_with_space);
            return;
        }
        // The countdown state shows the full 90 seconds at once, before the first tick replaces
        // the text.
        if (state == STATE_COUNTDOWN) {
            getCodeButton.setBackgroundResource(R.drawable.corner_ddd_hollow);
            getCodeButton.setTextColor(getResources().getColor(R.color.color_999999));
            getCodeButton.setClickable(false);
            getCodeButton.setText(String.format("%dS后重新获取", COUNTDOWN_SECONDS));
            startCountDown();
        }
    }

    private void initTextHints() {
        changeMobileText.setText("更换手机号");
        verifyCodeInput.setHint("请输入短信中的验证码");
    }

    /**
     * Shows the loading view if the base class provides one; the captcha callbacks either dismiss
     * it or turn it into a failure view with a retry action.
     */
    public final void refreshPicCode() {
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        isAllowOpenImageVerify_v5(sessKey);
    }

    /**
     * Two chained requests share one progress dialog, and each callback dismisses it itself
     * because both onAfter hooks are empty.
     */
    public final void submitNewPayPassword(final String smsCode, final String password) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
        }
        progressDialog.setMessage("正在提交中。。。");
        // The SMS code is checked first (as on the verify screen); only then is the password set.
        UserDataEntity user = UserManager.getInstance().getUserDataEntity();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("code", smsCode);
        // When no user is signed in, the phone is sent as an empty string.
        params.put("phone", user == null ? "" : user.getPhone() + "");
        DialogRequestUtil
                .requestService(progressDialog, AccountApiService.class)
                .checkSmsCode(params)
                .enqueue(new EntityCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> checked) {
                        DialogRequestUtil
                                .requestService(progressDialog, AccountApiService.class)
                                .setPayPassword(UrlRouter.encode(password))
                                .enqueue(new EntityCallback<BaseEntity<String>>() {
                                    @Override
                                    public void onSuc(BaseEntity<String> entity) {
                                        progressDialog.dismiss();
                                        Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
                                        // Result code 108 is returned to the calling screen before
                                        // this one closes.
                                        setResult(108);
                                        finish();
                                    }

                                    @Override
                                    public void onOtherRet(BaseEntity<String> entity, int errorCode) {
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onFail(retrofit2.Call<BaseEntity<String>> call, Throwable throwable, int errorCode) {
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onAfter() {

                                    }
                                });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> entity, int errorCode) {
                        progressDialog.dismiss();
                        // A rejected SMS code shows the server's message and stops, so the
                        // password request is never sent.
                        Toast.makeText(mContext, entity.getText(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<String>> call, Throwable throwable, int errorCode) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the button after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, so after the user returns from the bind-phone screen, the tips text
        // or dialog matches the current binding; nothing is shown when no user is signed in.
        UserDataEntity user = UserManager.getInstance().getUserDataEntity();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getPhone())) {
                // The bound number is masked before it appears in the tips text.
                tipsText.setText("为保障您的支付安全，我们将会发送验证码至您绑定的手机 ".concat(StringUtils.maskPhone(user.getPhone())));
            } else {
                if (bindPhoneDialog == null) {
                    bindPhoneDialog = new Custom2btnDialog(mContext);
                }
                bindPhoneDialog.showInfo("还没有绑定手机号，是否立即去绑定？", "去绑定", "取消");
                bindPhoneDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindPhoneDialog.dismiss();
                        Intent intent = new Intent(mContext, BindPhoneActivity.class);
                        startActivity(intent);
                    }
                });
                bindPhoneDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindPhoneDialog.dismiss();
                        // Declining to bind closes this screen, since no SMS code can be sent
                        // without a bound phone.
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next: {
                String input = verifyCodeInput.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    Toast.makeText(mContext, "请填写验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String inputPassword = newPasswordInput.getText().toString();
                if (TextUtils.isEmpty(inputPassword)) {
                    Toast.makeText(mContext, "请填写密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String confirmPassword = confirmPasswordInput.getText().toString();
                if (TextUtils.isEmpty(confirmPassword)) {
                    Toast.makeText(mContext, "请填写密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checks run in this order: empty code, empty password, empty confirmation,
                // mismatch, then length; for example, "12345" typed twice passes the match check
                // but fails the six-digit check.
                if (!inputPassword.equals(confirmPasswordInput.getText().toString())) {
                    Toast.makeText(mContext, "输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (inputPassword.length() != 6) {
                    Toast.makeText(mContext, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitNewPayPassword(input, inputPassword);
                break;
            }

            case R.id.ll_change_pic: {
                // Tapping the image requests a new captcha and clears the typed code, so the input
                // matches the new image.
                isAllowOpenImageVerify_v5(sessKey);
                picCodeInput.setText("");
                break;
            }

            case R.id.btn_code: {
                // With the captcha off, the SMS is requested with an empty image code; with it on,
                // an empty image code field blocks the request and shows a prompt.
                if (picVerifyOpen == 0) {
                    sendSmsCode("");
                } else {
                    String picInput = picCodeInput.getText().toString();
                    if (TextUtils.isEmpty(picInput)) {
                        Toast.makeText(mContext, "请先填写图形验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        sendSmsCode(picInput);
                    }
                }
                break;
            }

            case R.id.tv_change_mobile: {
                Intent changMobileIntent = new Intent(mContext, VerifyBindPhoneActivity.class);
                startActivity(changMobileIntent);
            }
        }
    }

    /**
     * Sends the current key and receives a new key, the captcha switch and the image; if the
     * response has no data, the key and the switch keep their old values.
     */
    public void isAllowOpenImageVerify_v5(String key) {
        HashMap params = ParamsBuilder.create("sessKey", key);
        ApiClient.getInstance().create(BindInfoApi.class).getImageVerifyCode(params).enqueue(new EntityCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> result) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                    }
                    if (result.getData() != null) {
                        sessKey = result.getData().getSessKey();
                        picVerifyOpen = result.getData().getOpen();
                        if (picVerifyOpen == 1) {// 后台开启了图形验证码
                            // The captcha arrives as a JPEG data URI; the prefix is stripped and
                            // the remaining Base64 text is decoded into a bitmap.
                            byte[] decodedString = Base64.decode(result.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            picCodeImage.setImageBitmap(decodedByte);
                        } else {
                            // When the server turns the captcha off, the whole image-code row is
                            // hidden.
                            picCodeLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> result, int errorCode) {
                if (mLoadingView != null) {
                    // Failures replace the loading view with an error view, and tapping it retries
                    // the fetch with the current key.
                    mLoadingView.showFailedView(false, result.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isAllowOpenImageVerify_v5(sessKey);
                        }
                    });
                }
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable throwable, int errorCode) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(errorCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isAllowOpenImageVerify_v5(sessKey);
                        }
                    });
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }


    /**
     * Shared by all four input fields; only the after-change hook does work, recomputing the next
     * button.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButtonState();
        }
    };

    /**
     * A touch-down on the toolbar hides the soft keyboard of the focused field; returning false
     * leaves the event to other handlers.
     */
    public View.OnTouchListener touchListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (SetPayPasswordActivity.this.getCurrentFocus() != null
                        && SetPayPasswordActivity.this.getCurrentFocus().getWindowToken() != null) {
                    // The input method service is looked up once and kept for later touches.
                    if (inputMethodManager==null){
                        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(SetPayPasswordActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };
}
