/*
 * Shows a pay-password form. init hides the login-password inputs, reveals the two pay-password
 * inputs and starts the submit button unclickable. Each edit in either pay field goes through
 * refreshSubmitState to updateSubmitState, which makes the button clickable once the first field
 * holds at least six non-space characters. Tapping the button calls submitPayPassword, which
 * checks both entries, encodes the suffixed password and sends it through AccountApiService. On
 * success it shows a toast, posts "set_pay_pwd_success" on the application bus and closes the
 * screen; other screens learn of the change only through that bus event.
 */
package com.brivatix.forum.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import user.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.WarningView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtils;

import app.http2.EntityCallback;

import app.share.DialogFactory;

import app.http.ApiClient;

import security.PasswordEncoder;

import api.AccountApiService;

import retrofit2.Call;

public class NewSetPayPwdActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.et_password_pay)
    EditText etPasswordPay;
    @BindView(R.id.et_confirm_password_pay)
    EditText etConfirmPasswordPay;
    @BindView(R.id.tv_confirm_password)
    TextView tvConfirmPassword;
    @BindView(R.id.btn_set_password)
    VariableStateButton btnSetPassword;
    @BindView(R.id.divider_password)
    View dividerPassword;
    @BindView(R.id.divider_confirm_password)
    View dividerConfirmPassword;
    @BindView(R.id.warningview)
    WarningView warningview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.des)
    TextView des;

    /**
     * Created in init as a spinner-style dialog with its message set.
     */
    public ProgressDialog progressDialog;
    @Override
    public void setAppTheme() {
    }
    @Override
    public boolean isSecureScreen() {
        return true;
    }
    @Override
    public boolean needAntiHijackTip() {
        return true;
    }
    @Override
    public void init(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks up views in the
        // inflated layout, and every later line here uses the bound fields.
        setContentView(R.layout.activity_set_new_password);
        ButterKnife.bind(this);
        setSlideBack();
        // Keeps the soft keyboard hidden when the screen opens, so it appears only after the user
        // taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("设置中...");
        title.setText("设置支付密码");
        // The header line is filled only when a stored user exists, with the phone number passed
        // through StringUtils.maskPhone first; with no user, des keeps the visibility and text
        // from the layout.
        UserDataEntity dbUserInfo = UserManager.getInstance().getUserInfo();
        if (dbUserInfo != null) {
            des.setVisibility(View.VISIBLE);
            des.setText("手机号".concat(StringUtils.maskPhone(dbUserInfo.getPhone())).concat("已通过验证，请设置支付密码"));
        }
        // The shared layout holds both the login-password and pay-password inputs; only the pay
        // pair is shown, so every read in this class uses etPasswordPay and etConfirmPasswordPay.
        etPassword.setVisibility(View.GONE);
        etConfirmPassword.setVisibility(View.GONE);
        etPasswordPay.setVisibility(View.VISIBLE);
        etConfirmPasswordPay.setVisibility(View.VISIBLE);
        btnSetPassword.setText("完成");
        setListener();
        // Starts unclickable; the text watchers set in setListener change this once the input is
        // long enough.
        btnSetPassword.setClickable(false);//默认是不可以点击

    }
    @Override
    public void onBackPressed() {
        finish();
    }

    private void setListener() {
        rlFinish.setOnClickListener(this);
        btnSetPassword.setOnClickListener(this);
        // Acts only after the text has changed, so any edit, including a deletion, re-evaluates
        // whether the button is clickable.
        etPasswordPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState(NewSetPayPwdActivity.this);
            }
        });
        // Edits to the confirm field re-run the same check, although updateSubmitState reads only
        // the first pay field.
        etConfirmPasswordPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState(NewSetPayPwdActivity.this);
            }
        });
        // One listener object handles focus for both fields; onFocusChange decides by view id what
        // to recolour.
        etPasswordPay.setOnFocusChangeListener(this);
        etConfirmPasswordPay.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_set_password:
                submitPayPassword();//设置支付密码
                break;

        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_password:
                if (hasFocus) {
                    dividerPassword.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    dividerPassword.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));

                }
                break;
            case R.id.et_confirm_password:
                if (hasFocus) {
                    dividerConfirmPassword.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));

                } else {
                    dividerConfirmPassword.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));

                }
                break;
        }
    }


    /**
     * Uses the trimmed length of the first pay field only: "12345 " trims to 5 characters and
     * stays unclickable, while "123456" makes the button clickable. Matching the confirm field and
     * the exact length are left to submitPayPassword.
     */
    public final void updateSubmitState() {
        if (etPasswordPay.getText().toString().trim().length() >= 6) {
            btnSetPassword.setClickable(true);
        } else {
            btnSetPassword.setClickable(false);
        }

    }

    /**
     * The checks run in order: either field empty gives the fill-in message, then a mismatch, then
     * any untrimmed length other than 6. For example, "1234567" typed in both fields passes the
     * match test and stops at the length test. Only input that passes all three is sent.
     */
    public final void submitPayPassword() {
        String password = etPasswordPay.getText().toString();
        String confirmPassword = etConfirmPasswordPay.getText().toString();
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
            if (!password.equals(confirmPassword)) {
                Toast.makeText(mContext, "输入密码不一致", Toast.LENGTH_SHORT).show();
                return;
            } else if (password.length() != 6) {
                Toast.makeText(mContext, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Toast.makeText(mContext, "请填写密码", Toast.LENGTH_SHORT).show();
            return;
        }
        //密码加盐编码后提交
        ApiClient.getInstance().create(AccountApiService.class).setPayPassword(PasswordEncoder.encode(password.concat("PAY_PASSWORD_SALT_PLACEHOLDER"))).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> baseEntity) {
                Toast.makeText(getActivityContext(NewSetPayPwdActivity.this), "支付密码设置成功", Toast.LENGTH_SHORT).show();
                // The bus event is posted before finish, so listeners hear of the success while
                // this screen is still closing.
                MyApplication.getBus().post("set_pay_pwd_success");
                NewSetPayPwdActivity.this.finish();
            }

            @Override
            public void onOtherRet(BaseEntity<String> baseEntity, int code) {

            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Static bridge that lets the anonymous text watchers reach updateSubmitState on the given
     * activity.
     */
    public static void refreshSubmitState(NewSetPayPwdActivity activity) {
        activity.updateSubmitState();
    }

    /**
     * Returns the activity's mContext, which the success toast inside the network callback uses.
     */
    public static Context getActivityContext(NewSetPayPwdActivity activity) {
        return activity.mContext;
    }
}
