/*
 * Verifies the signed-in user by SMS code before opening NewSetPayPwdActivity to set a payment
 * password. On init it requests an image captcha. The response stores sessionKey and
 * imageVerifyOpen, which decide whether tapping get-code needs captcha text. A successful SMS send
 * starts a 90-second countdown on the get-code label. Tapping next posts the typed code with the
 * stored phone. Success opens the password screen and finishes this one, while a server rejection
 * refreshes the captcha. One progressDialog serves both requests, and onResume either shows the
 * masked bound phone or asks the user to bind one.
 */
package com.brivatix.forum.activity;

import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.DialogRequestUtil;
import com.brivatix.forum.activity.My.VerifyBindPhoneActivity;
import com.brivatix.forum.entity.login.v5_0.ImgVerifyCodeEntity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.AccountSecurityUtils;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.FormatUtils;
import com.wangjing.utilslibrary.LogUtils;

import app.share.DialogFactory;

import java.util.HashMap;

import app.http.ApiClient;

import app.http2.EntityCallback;

import api.BindInfoApi;
import api.AccountApiService;

import params.ParamsBuilder;

import retrofit2.Call;

import user.UserManager;

public class VerifySetPayPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used both for the timer length (90 × 1000 ms) and for the first label text, 90S后重获.
     */
    public static final int COUNT_DOWN_SECONDS = 90;
    public static final int STATE_DISABLED = 1;//不可点击
    public static final int STATE_ENABLED = 2;//可点击
    public static final int STATE_COUNTING = 3;//倒计时
    /**
     * Overwritten by every captcha response, so a get-code tap before the first response sends no
     * captcha text.
     */
    public int imageVerifyOpen = 0;// 0 无图形验证码 1 有图形验证码
    /**
     * Starts empty and is replaced by the sessKey of every captcha response. It is sent both with
     * the next captcha request and with sendSmsCode.
     */
    public String sessionKey = "";
    /**
     * Non-null only while a countdown runs. setCodeButtonState ignores every call while it is set,
     * onFinish clears it, and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;

    public EditText etPicCode;
    public EditText etSmsCode;
    public TextView tvGetCode;
    public VariableStateButton btnNext;
    public TextView tvTips;
    public TextView tvChangeMobile;
    public Toolbar toolbar;
    public LinearLayout llChangePic;
    public LinearLayout llPicCode;
    public ImageView ivPicCode;
    public InputMethodManager inputMethodManager;
    /**
     * Created on first use by either the SMS send or the code check, then reused by both.
     */
    public ProgressDialog progressDialog;
    /**
     * Built once and reused on later resumes. Its button listeners are reattached on each resume.
     */
    public Custom2btnDialog bindPhoneDialog;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify_set_pay_pwd);
        setSlideBack();
        // initView must run first, because the toolbar and the listener targets are null until
        // findViewById fills them.
        initView();
        toolbar.setContentInsetsAbsolute(0, 0);
        initListener();
        initData();
        initText();
    }

    @Override
    public boolean isSecureScreen() {
        return true;
    }

    /**
     * Does the same as the system back key, which here just finishes the screen.
     */
    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_change_pic:
                // A new captcha image invalidates any text typed for the old one, so the field is
                // cleared together with the refresh.
                isAllowOpenImageVerify_v5(sessionKey);
                etPicCode.setText("");
                break;
            case R.id.get_code:
                // With no captcha required, an empty captcha string is sent along with the stored
                // sessionKey.
                if (imageVerifyOpen == 0) {
                    sendSmsCode("");
                } else {
                    final String verifyCode = etPicCode.getText().toString();
                    // An empty captcha field stops the tap with a toast and sends no request.
                    if (TextUtils.isEmpty(verifyCode)) {
                        Toast.makeText(mContext, "请先填写图形验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sendSmsCode(verifyCode);
                }
                break;
            case R.id.btn_next:
                final String smsCode = etSmsCode.getText().toString();
                // An empty SMS code shows a toast and sends nothing, so no dialog appears.
                if (TextUtils.isEmpty(smsCode)) {
                    Toast.makeText(mContext, "请填写验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = DialogFactory.createProgressDialog(mContext);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }
                progressDialog.setMessage(getString(R.string.sending));
                progressDialog.show();
                UserDataEntity userData = UserManager.getInstance().getUserDataEntity();
                // Stays empty when there is no user data, and a null phone becomes the text null
                // through the concatenation below.
                String phone = "";
                if (userData != null) {
                    phone = userData.getPhone();
                    LogUtils.log("http_log", userData.getPhone());
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                try {
                    // The check request carries type 1, the typed SMS code and the bound phone.
                    hashMap.put("type", "1");
                    hashMap.put("code", smsCode);
                    hashMap.put("phone", phone + "");
                } catch (Exception e) {
                }
                ApiClient.getInstance().create(AccountApiService.class).checkSmsCode(hashMap).enqueue(new EntityCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> entity) {
                        // Finishing here keeps back navigation from returning to this verification
                        // step after the password screen opens.
                        startActivity(new Intent(mContext, NewSetPayPwdActivity.class));
                        finish();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> entity, int ret) {
                        Toast.makeText(mContext, entity.getText(), Toast.LENGTH_SHORT).show();
                        isAllowOpenImageVerify_v5(sessionKey);
                        etPicCode.setText("");
                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable t, int statusCode) {

                    }

                    @Override
                    public void onAfter() {
                        // Guards against a dialog that was never shown or is already dismissed.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.tv_change_mobile:
                // Opens the phone-change flow without finishing this screen, so onResume rechecks
                // the bound phone on return.
                Intent intent = new Intent(mContext, VerifyBindPhoneActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to the label after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 设置发送验证码按钮状态
     */
    private void setCodeButtonState(int buttonType) {
        // The early return keeps a running countdown label from being overwritten. onFinish nulls
        // the timer first so that its STATE_ENABLED call gets through.
        if (countDownTimer != null) {
            return;
        }
        switch (buttonType) {
            case STATE_DISABLED:
                tvGetCode.setTextColor(getResources().getColor(R.color.color_999999));
                tvGetCode.setClickable(false);
                tvGetCode.setText(R.string.get_sms_code_with_space);
                break;
            case STATE_ENABLED:
                tvGetCode.setTextColor(getResources().getColor(R.color.color_507DAF));
                tvGetCode.setClickable(true);
                tvGetCode.setText(R.string.get_sms_code_with_space);
                break;
            case STATE_COUNTING:
                tvGetCode.setTextColor(getResources().getColor(R.color.color_999999));
                tvGetCode.setClickable(false);
                // Shows the full 90 seconds at once, because the first tick text comes from the
                // timer.
                tvGetCode.setText(String.format("%dS后重获", COUNT_DOWN_SECONDS));
                //开始倒计时
                startCountDown();
                break;
            default:
                break;
        }
    }


    /**
     * 获取图形验证码
     */
    public void isAllowOpenImageVerify_v5(String sessKey) {
        // Sends the current session key, which is empty on the very first request from initData.
        HashMap requestMap = ParamsBuilder.build("sessKey", sessKey);
        ApiClient.getInstance().create(BindInfoApi.class).getImageVerifyCode(requestMap).enqueue(new EntityCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> entity) {
                try {
                    // Hides the loading view that initData showed, whether or not data came back.
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                    }
                    // With null data, the session key, the flag and the image all stay as they
                    // were.
                    if (entity.getData() != null) {
                        sessionKey = entity.getData().getSessKey();
                        imageVerifyOpen = entity.getData().getOpen();//图片验证码打开
                        if (imageVerifyOpen == 1) {
                            // Strips the JPEG data-URI prefix and Base64-decodes the rest into
                            // bitmap bytes. Any decode exception is swallowed by the catch below,
                            // leaving the old image.
                            byte[] res_verfiyImage = Base64.decode(entity.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                            ivPicCode.setImageBitmap(BitmapFactory.decodeByteArray(res_verfiyImage, 0, res_verfiyImage.length));
                        } else {
                            // With open = 0 the whole captcha row is hidden, and get-code then
                            // sends no captcha text.
                            llPicCode.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> entity, int ret) {
                if (mLoadingView != null) {
                    // Shows the failure in the loading view, and tapping it retries with whatever
                    // sessionKey is stored.
                    mLoadingView.showRetFailed(false, entity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isAllowOpenImageVerify_v5(sessionKey);
                        }
                    });
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int statusCode) {
                if (mLoadingView != null) {
                    // Shows the HTTP failure by status code and uses the same tap-to-retry as a
                    // server rejection.
                    mLoadingView.showHttpFailed(statusCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isAllowOpenImageVerify_v5(sessionKey);
                        }
                    });
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private void startCountDown() {
        // Runs for 90000 ms and ticks every 1000 ms. Whole seconds are shown, so 45300 ms
        // remaining gives 45S后重获.
        countDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(String.format("%dS后重获", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Nulled before the state change, because setCodeButtonState returns early while
                // the timer field is set.
                countDownTimer = null;
                setCodeButtonState(STATE_ENABLED);
            }
        }.start();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (mLoadingView != null) {
            // The loading view covers the screen until the first captcha response dismisses it or
            // shows a failure.
            mLoadingView.showLoading();
        }
        isAllowOpenImageVerify_v5(sessionKey);
    }

    /**
     * 事件监听
     */
    private void initListener() {
        btnNext.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvChangeMobile.setOnClickListener(this);
        llChangePic.setOnClickListener(this);
        // Both fields share one watcher, but only the SMS field decides the next button's state.
        etPicCode.addTextChangedListener(textWatcher);
        etSmsCode.addTextChangedListener(textWatcher);
        // Touching the toolbar hides the soft keyboard.
        toolbar.setOnTouchListener(touchListener);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateNextButton();
        }
    };

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts only on the first touch-down, and only when a focused view still has a window
            // token.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getCurrentFocus() != null
                        && getCurrentFocus().getWindowToken() != null) {
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(VerifySetPayPwdActivity.this.getCurrentFocus().getWindowToken(),
                            2);
                }
            }
            // Returning false leaves the touch unconsumed, so the toolbar's own handling still
            // runs.
            return false;
        }
    };

    /**
     * 初始化Views
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        llChangePic = (LinearLayout) findViewById(R.id.ll_change_pic);
        llPicCode = (LinearLayout) findViewById(R.id.ll_pic_code);
        tvGetCode = (TextView) findViewById(R.id.get_code);
        etPicCode = (EditText) findViewById(R.id.et_pic_code);
        etSmsCode = (EditText) findViewById(R.id.et_sms_code);
        ivPicCode = (ImageView) findViewById(R.id.iv_pic_code);
        btnNext = (VariableStateButton) findViewById(R.id.btn_next);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tvChangeMobile = (TextView) findViewById(R.id.tv_change_mobile);
    }

    /**
     * 初始化文字
     */
    private void initText() {
        tvChangeMobile.setText("更换手机号");
        etSmsCode.setHint("输入短信验证码");
    }

    /**
     * 底部文字显示
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so binding a phone elsewhere and returning updates the tip text.
        // Null user data changes nothing.
        UserDataEntity userInfo = UserManager.getInstance().getUserDataEntity();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                // The number is masked by FormatUtils.maskPhone before display.
                tvTips.setText("为保障您的支付安全，我们将会发送验证码至您绑定的手机 " + FormatUtils.maskPhone(userInfo.getPhone()));
            } else {
                if (bindPhoneDialog == null) {
                    bindPhoneDialog = new Custom2btnDialog(mContext);
                }
                bindPhoneDialog.showInfo("还没有绑定手机号，是否立即去绑定？", "去绑定", "取消");
                bindPhoneDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindPhoneDialog.dismiss();
                        // Binding keeps this screen open, and the next onResume rechecks the
                        // phone.
                        AccountSecurityUtils.goBindPhone(mContext);
                    }
                });
                bindPhoneDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindPhoneDialog.dismiss();
                        // Declining to bind leaves the screen, because the SMS check would have no
                        // phone to use.
                        finish();
                    }
                });
            }
        }
    }

    /**
     * 按钮颜色与状态
     */
    private void updateNextButton() {
        // Called only from the text watcher, so until the first edit the button keeps its layout
        // state. When empty, it is dimmed to 0.8 alpha and made unclickable.
        if (TextUtils.isEmpty(etSmsCode.getText())) {
            btnNext.setAlpha(0.8f);
            btnNext.setClickable(false);
        } else {
            btnNext.setAlpha(1);
            btnNext.setClickable(true);
        }
    }
    /**
     * 发送短信验证码，需要时带上图形验证码
     */
    private void sendSmsCode(final String verifyCode) {
        // Lazily shares the same dialog that the next-button check uses.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(getString(R.string.sending));
        // The dialog is handed to DialogRequestUtil together with the service. The call sends the
        // captcha text, the sessionKey and the type 1.
        DialogRequestUtil.requestService(progressDialog, AccountApiService.class).sendSmsCode(verifyCode, sessionKey, 1).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                // Only a successful send starts the countdown, and that also blocks further taps
                // until it ends.
                setCodeButtonState(STATE_COUNTING);
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
                // On rejection the captcha is refreshed and cleared without a toast, since the old
                // session key is replaced.
                isAllowOpenImageVerify_v5(sessionKey);
                etPicCode.setText("");
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int statusCode) {
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
                // Dismisses without a null check, relying on the dialog created at the top of this
                // method.
                progressDialog.dismiss();
            }
        });
    }
}
