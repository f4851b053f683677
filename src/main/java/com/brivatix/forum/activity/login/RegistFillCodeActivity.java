/*
 * Second step of phone sign-up: shows the number passed in the intent, runs a 90-second resend
 * countdown, and sends the typed code to the server for checking. init binds views, then initView
 * starts the countdown and wires the text watchers, then loadPhoneFromIntent fills phone, which
 * both network calls later send. countDownTimer is shared state: non-null means a countdown is
 * running, and setTimerState, startCountDown and onFinish rely on that to switch tv_time between a
 * disabled counter and a clickable resend label. A correct code either registers directly through
 * RegisterHelper or opens RegistUserInfoActivity, depending on the helper's flag.
 */
package com.brivatix.forum.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.event.EmptyEntityL;

import app.forum.support.ActivityStack;

import app.http2.EntityCallback;

import app.share.CashResultDialog;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.util.RegisterHelper;
import com.brivatix.forum.wedgit.WarningView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.DefaultBus;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

import event.LoginEvent2;

import app.http.ApiClient;

import api.BindInfoApi;

import java.util.HashMap;

import retrofit2.Call;

public class RegistFillCodeActivity extends BaseActivity {
    @BindView(R.id.et_sms_code)
    EditText et_sms_code;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.regist_commit)
    VariableStateButton regist_commit;
    @BindView(R.id.warningview)
    WarningView mWarningView;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Number read from the "regist_phone" extra and sent as "phone" in both the resend and the
     * check requests; it is null if the extra is missing.
     */
    public String phone;

    /**
     * Countdown length in seconds; it is also the first label shown, "(90)", before the first tick
     * arrives.
     */
    public static final int COUNTDOWN_SECONDS = 90;
    /**
     * RESEND_STATE and COUNTING_STATE only select a branch in setTimerState; their values are not
     * used anywhere else.
     */
    public static final int RESEND_STATE = 2;
    public static final int COUNTING_STATE = 3;

    /**
     * Set by startCountDown and cleared by onFinish; setTimerState treats a non-null value as a
     * running countdown.
     */
    public CountDownTimer countDownTimer;


    /**
     * Back-confirmation dialog, created once in initView and reused by showBackDialog, so
     * showBackDialog must not run before initView.
     */
    public Custom2btnDialog dialog;


    @Override
    public void setAppTheme() {

    }


    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must come before initView,
        // because setTimerState writes to tv_time at once and would hit a null field otherwise.
        setContentView(R.layout.activity_regist_fill_code);
        setSlideBack();
        ButterKnife.bind(this);
        initView();
        loadPhoneFromIntent();
    }

    /**
     * 设置倒计时状态
     */
    private void setTimerState(int status) {
        // Ignores every call while a countdown runs, so a second COUNTING request cannot start a
        // second timer; for the same reason onFinish clears countDownTimer before asking for
        // RESEND_STATE.
        if (countDownTimer != null) {
            return;
        }
        switch (status) {
            case COUNTING_STATE:
                // While counting, tv_time is disabled, so onClick cannot send a new request until
                // the timer ends.
                tv_time.setClickable(false);
                tv_time.setEnabled(false);
                tv_time.setTextColor(getResources().getColor(R.color.color_507daf));
                // Shows the full length, e.g. "(90)", until the first onTick replaces it.
                tv_time.setText("(" + COUNTDOWN_SECONDS + ")");
                startCountDown();
                break;
            case RESEND_STATE:
                //重新获取验证码
                tv_time.setClickable(true);
                tv_time.setEnabled(true);
                tv_time.setTextColor(getResources().getColor(R.color.color_507daf));
                tv_time.setText("重获验证码");
                break;
        }
    }


    /**
     * Starts the first countdown as soon as the screen opens, then sets the commit button's
     * initial state and attaches the two text watchers.
     */
    private void initView() {
        //第一次打开为倒计时
        setTimerState(COUNTING_STATE);
        // The relabelled button matches submitVerifyCode, which registers directly instead of
        // opening the user-info screen when this flag is set.
        if (RegisterHelper.INSTANCE.isPhoneRegisterEnabled()) {
            regist_commit.setText("注册");
        }
        // Starts unclickable; the code field's watcher below turns it on once text is entered.
        regist_commit.setClickable(false);
        //验证码满6位时按钮可点击
        regist_commit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // This watcher sits on the button itself, so it runs when the button's own text
                // changes; it then sets clickability from whether the trimmed code is exactly six
                // characters, e.g. " 123456 " counts as six.
                if (et_sms_code.getText().toString().trim().length() == 6) {
                    regist_commit.setClickable(true);
                } else {
                    regist_commit.setClickable(false);
                }
            }
        });

        dialog = new Custom2btnDialog(this);
        //输入验证码时，完成按钮可点击
        et_sms_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty input, even a single character or a space, makes the button
                // clickable; clearing the field turns it off again.
                if (s.toString().length() > 0) {
                    regist_commit.setClickable(true);
                } else {
                    regist_commit.setClickable(false);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with ActivityStack; onDestroy removes it again, so each push is
        // paired with a removal.
        ActivityStack.getInstance().pushActivity(this);
    }

    private void startCountDown() {//开始实例化CountDownTimer
        //第一个参数表示总时间，第二个参数表示间隔时间
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {//定时回调
                // Integer division drops the fraction, e.g. 89600 ms left shows "(89)".
                tv_time.setText("(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {//倒计时完成时被调用
                // Must run before setTimerState, whose guard would otherwise see the finished
                // timer and skip the switch to the resend label.
                countDownTimer = null;
                setTimerState(RESEND_STATE);
            }
        }.start();
    }

    @OnClick({R.id.rl_finish, R.id.regist_commit, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // 重新获取验证码：服务器发出新验证码后才重新倒计时
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("phone", phone);
                params.put("type", 0);
                // On failure the countdown does not restart: onFail does nothing and onOtherRet
                // only shows the server's text as a toast, so tv_time stays clickable for another
                // try.
                ApiClient.getInstance().create(BindInfoApi.class).sendVerifyCode(params).enqueue(new EntityCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> apiEntity) {
                        // tv_time is clickable only after onFinish has cleared countDownTimer, so
                        // the guard lets this new countdown start; a second success that arrives
                        // while counting is ignored by that same guard.
                        setTimerState(COUNTING_STATE);
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> apiEntity, int code) {
                        Toast.makeText(mContext, apiEntity.getText(), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.rl_finish:
                // The close control asks for confirmation instead of finishing directly; with
                // onBackPressed empty, this dialog is the way out apart from completing the flow.
                showBackDialog();
                break;
            case R.id.regist_commit:
                submitVerifyCode();
                break;
        }
    }

    /**
     * 弹出提醒框
     */
    public final void showBackDialog() {
        // Both button listeners are set again on every show and replace those from the previous
        // call.
        dialog.showInfo(getResources().getString(R.string.back_sms), "返回", "等待");
        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回按钮，返回上一页
                finish();
                dialog.dismiss();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击其他，取消
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish callbacks, which would otherwise keep
        // writing to tv_time of a destroyed screen for up to 90 seconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ActivityStack.getInstance().removeActivity(this);
    }


    private void loadPhoneFromIntent() {
        try {
            // getStringExtra returns null when "regist_phone" is absent; any exception here is
            // swallowed, leaving phone unset.
            phone = getIntent().getStringExtra("regist_phone");
            tv_phone.setText(phone);
        } catch (Exception e) {

        }
    }

    /**
     * 提交验证码
     */
    public final void submitVerifyCode() {
        // Sent untrimmed, exactly as typed.
        String verifyCode = et_sms_code.getText().toString();

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);


        ApiClient.getInstance().create(BindInfoApi.class).checkVerifyCode(params).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> apiEntity) {
                try {
                    // Only ret 0 and 10004 are handled here; any other ret leaves the screen
                    // unchanged, as do the empty onFail and onOtherRet.
                    int code = apiEntity.getRet();
                    if (code == 0) {
                        RegisterHelper registerHelper = RegisterHelper.INSTANCE;
                        if (registerHelper.isPhoneRegisterEnabled()) {
                            // On success the screen closes and LoginEvent2(0) is posted on
                            // DefaultBus; on failure the helper's message is toasted and the user
                            // stays here to retry.
                            registerHelper.registerByEncryptedPhone(mContext, phone, new RegisterHelper.RegisterListener() {
                                @Override
                                public void onSuccess() {
                                    finish();
                                    DefaultBus.instance.post(new LoginEvent2(0));
                                }

                                @Override
                                public void onFailure(@NonNull String message) {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            Bundle bundle = new Bundle();
                            //首次验证，放入手机号
                            bundle.putString("regist_key_phone_number", phone);
                            Intent intent = new Intent(mContext, RegistUserInfoActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                            // Finishing after starting the next screen removes this one from the
                            // back stack.
                            finish();
                        }
                    } else if (code == 10004) {
                        //验证码失效，返回重新请求界面
                        CashResultDialog dialog = new CashResultDialog(mContext);
                        dialog.showInfo("", "验证码已失效，请返回重新获取", "返回去获取");
                        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Posts EmptyEntityL(0) on the application bus before this screen
                                // closes.
                                MyApplication.getBus().post(new EmptyEntityL(0));
                                finish();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> apiEntity, int code) {

            }
        });
    }

    /**
     * Does not call super, so the back key leaves the screen open; rl_finish and its dialog close
     * it instead.
     */
    @Override
    public void onBackPressed() {

    }
}
