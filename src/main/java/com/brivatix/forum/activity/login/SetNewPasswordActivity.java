/*
 * Lets a user set a new password, identified either by phone number or, for one comeType value, by
 * a record id passed in the intent. init reads the intent extras, text watchers enable the submit
 * button once the first field holds at least six trimmed characters, and a click validates both
 * fields before resetPassword posts them to the server. On a zero return code the local login
 * record for the current user or phone gets the new password, then a success screen opens and this
 * one closes.
 */
package com.brivatix.forum.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.EditTextUtil;
import com.brivatix.forum.wedgit.WarningView;
import com.greendao.UserLoginEntityDao;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.StringUtils;

import app.share.DialogFactory;

import app.http2.EntityCallback;

import user.UserManager;

import db.DaoManager;

import java.util.HashMap;
import java.util.Map;

import app.http.ApiClient;

import retrofit2.Call;

import api.BindInfoApi;

public class SetNewPasswordActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {
    @BindView(R.id.btn_set_password)
    VariableStateButton btnSetPassword;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.divider_password)
    View dividerPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.divider_confirm_password)
    View dividerConfirmPassword;
    @BindView(R.id.warningview)
    WarningView warningview;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.tv_confirm_password)
    TextView tvConfirmPassword;
    public ProgressDialog progressDialog;
    public String phone;
    /**
     * Overwritten in init by the intent extra, which may be null; resetPassword compares with the
     * literal first, so a null simply selects the phone branch.
     */
    public String comeType = "";
    public String umengRecordId;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle init) {
        setContentView(R.layout.activity_set_new_password);
        ButterKnife.bind(this);
        setSlideBack();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        comeType = getIntent().getStringExtra("comeType");
        phone = getIntent().getStringExtra("phone");
        umengRecordId = getIntent().getStringExtra("umeng_record_id");
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("设置中...");
        setListener();
        // Starts unclickable, so a submit is impossible until a watcher sees six or more trimmed
        // characters.
        btnSetPassword.setClickable(false);
    }

    private void setListener() {
        rlFinish.setOnClickListener(this);
        btnSetPassword.setOnClickListener(this);
        etPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Length is counted after trim, so "  abc  " counts as 3 and keeps the button off.
                if (etPassword.getText().toString().trim().length() >= 6) {
                    btnSetPassword.setClickable(true);
                } else {
                    btnSetPassword.setClickable(false);
                }
            }
        });
        etConfirmPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Applies the same rule to the first field, so typing in the confirmation field
                // re-evaluates the button without changing its condition.
                if (etPassword.getText().toString().trim().length() >= 6) {
                    btnSetPassword.setClickable(true);
                } else {
                    btnSetPassword.setClickable(false);
                }
            }
        });
        etPassword.setOnFocusChangeListener(this);
        etConfirmPassword.setOnFocusChangeListener(this);
    }

    @Override
    public boolean needAntiHijackTip() {
        return true;
    }

    @Override
    public boolean isSecureScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Highlights the divider under whichever password field has focus and resets it when focus
     * leaves.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_set_password:
                String password = EditTextUtil.getTrimmedText(etPassword);
                String confirmPassword = EditTextUtil.getTrimmedText(etConfirmPassword);
                // Checks run in order and stop at the first failure: "[0-9]*" also matches an
                // empty string, so digits-only or empty input gets the style message; letters-only
                // gets the same; then StringUtils.isValidPassword; then the two fields must be
                // equal. For example "abc123" passes the first two checks, and with confirmation
                // "abc124" it fails on the mismatch.
                if (password.matches("[0-9]*")) {
                    warningview.showWarning(getResources().getString(R.string.password_style_msg));
                } else if (password.matches("[a-zA-Z]+")) {
                    warningview.showWarning(getResources().getString(R.string.password_style_msg));
                } else if (!StringUtils.isValidPassword(password)) {
                    warningview.showWarning("密码输入在6位到16位之间");
                } else if (!password.equals(confirmPassword)) {
                    warningview.showWarning("两次输入密码不同");
                } else {
                    // The dialog is shown before the request starts and dismissed in the
                    // callback's onAfter.
                    progressDialog.show();
                    resetPassword(password);
                }
                break;
        }
    }


    /**
     * Sends exactly one identifier, either the record id or the phone, depending on comeType,
     * together with the password.
     */
    private void resetPassword(final String password) {
        Map<String, String> params = new HashMap<>();
        if ("umeng".equals(comeType)) {
            // The "" + concatenation turns a null extra into the text "null" rather than a null
            // map value.
            params.put("umeng_record_id", "" + umengRecordId);
        } else {
            params.put("phone", "" + phone);
        }
        params.put("password", password);
        ApiClient.getInstance().create(BindInfoApi.class).setNewPassword(params).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int id) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> t, int id) {

            }

            @Override
            public void onSuc(BaseEntity<String> result) {
                // Only a zero return code acts; any other code does nothing in this method and
                // leaves the screen open.
                if (result.getRet() == 0) {
                    // When logged in, the local record is looked up by uid, otherwise by phone; a
                    // missing record or an empty phone skips the update but still goes on to the
                    // success screen.
                    if (UserManager.getInstance().isLogin()) {
                        UserLoginEntity userLoginEntity = DaoManager.getInstance().getQueryBuilder().where(UserLoginEntityDao.Properties.Uid.eq(UserManager.getInstance().getUid())).unique();
                        if (userLoginEntity != null) {
                            userLoginEntity.setUserPassword(password);
                            DaoManager.getInstance().update(userLoginEntity);
                        }
                    } else {
                        if (!TextUtils.isEmpty(phone)) {
                            UserLoginEntity userLoginEntity = DaoManager.getInstance().getQueryBuilder().where(UserLoginEntityDao.Properties.Phone.eq(phone)).unique();
                            if (userLoginEntity != null) {
                                userLoginEntity.setUserPassword(password);
                                DaoManager.getInstance().update(userLoginEntity);
                            }
                        }
                    }
                    Intent intent = new Intent(mContext, PswUpdateSuccessActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
