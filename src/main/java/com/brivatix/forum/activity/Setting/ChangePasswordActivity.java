/*
 * Lets a signed-in user change the login password: three text fields feed a shared TextWatcher
 * that enables the next button only when all are non-empty, and onClick validates the inputs
 * before submitPasswordChange posts old and new passwords through AccountApiService. On success
 * the stored UserLoginEntity for the current uid gets the new password, the account is refreshed,
 * and a non-cancellable dialog sends the user to MainTabActivity with should_login set. Focus on
 * each field highlights a divider view. The find-password row appears only when
 * AppConfig.findPasswordVisible is set.
 */
package com.brivatix.forum.activity.Setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.DialogRequestUtil;
import com.brivatix.forum.util.AccountUtils;
import com.brivatix.forum.wedgit.WarningView;
import com.greendao.UserLoginEntityDao;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.AccountSecurityUtils;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.StringUtils;

import app.share.DialogFactory;
import app.share.ConfirmDialog2;

import app.http2.EntityCallback;

import user.UserManager;

import config.AppConfig;

import api.AccountApiService;

import db.DaoManager;

import retrofit2.Call;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    public final static String TAG = "ChangePasswordActivity";

    public View passwordDivider;   //password bottom divider
    public View confirmDivider;    //confirm bottom divider
    public View confirmAgainDivider;
    public EditText oldPasswordEdit;   //old password edit
    public EditText newPasswordEdit;   //new password edit
    public EditText againPasswordEdit; //again password edit
    public WarningView warningView;    //warning title
    public VariableStateButton nextButton; //next button
    public LinearLayout findPasswordLayout;    //forget password layout

    /**
     * Fetched lazily on the first touch-down that needs it and reused afterwards.
     */
    public InputMethodManager inputMethodManager;  //键盘管理

    public ProgressDialog progressDialog;


    @Override
    public void setAppTheme() {

    }

    /**
     * This page answers true to both BaseActivity flags; what they trigger is decided in
     * BaseActivity.
     */
    @Override
    public boolean isSecureScreen() {
        return true;
    }

    @Override
    public boolean needAntiHijackTip() {
        return true;
    }

    /**
     * Back simply finishes the activity; backClick routes through here as well.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * hides the soft keyboard on touch down
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts only on the down event and only when a focused view has a window token;
            // returning false leaves the touch unconsumed so the touched view still handles it.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (ChangePasswordActivity.this.getCurrentFocus() != null) {
                    if (ChangePasswordActivity.this.getCurrentFocus().getWindowToken() != null) {
                        if (inputMethodManager == null) {
                            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        }
                        inputMethodManager.hideSoftInputFromWindow(ChangePasswordActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
            return false;
        }
    };

    /**
     * text change receiver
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
            // The same watcher is attached to all three fields, so an edit in any of them re-runs
            // the button check.
            updateNextButtonState();
        }
    };

    /**
     * check 3 edit whether is empty of not
     */
    private void updateNextButtonState() {
        // The button is dimmed to 0.8 alpha and disabled while any field is empty; for example old
        // and new filled but confirm empty keeps it disabled.
        if (TextUtils.isEmpty(oldPasswordEdit.getText())
                || TextUtils.isEmpty(newPasswordEdit.getText())
                || TextUtils.isEmpty(againPasswordEdit.getText())) {
            nextButton.setAlpha(0.8f);
            nextButton.setEnabled(false);
        } else {
            nextButton.setAlpha(1.0f);
            nextButton.setEnabled(true);
        }
    }

    /**
     * bind listeners
     */
    private void bindListeners() {
        nextButton.setOnClickListener(this);
        findPasswordLayout.setOnClickListener(this);

        oldPasswordEdit.addTextChangedListener(textWatcher);
        newPasswordEdit.addTextChangedListener(textWatcher);
        againPasswordEdit.addTextChangedListener(textWatcher);

        // Focus pairs fields with dividers as follows: old password with passwordDivider, new
        // password with confirmAgainDivider, confirm with confirmDivider.
        oldPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordDivider.setBackgroundResource(R.color.color_divider_selected);
                } else {
                    passwordDivider.setBackgroundResource(R.color.color_divider_unselected);
                }
            }
        });
        newPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    confirmAgainDivider.setBackgroundResource(R.color.color_divider_selected);
                } else {
                    confirmAgainDivider.setBackgroundResource(R.color.color_divider_unselected);
                }
            }
        });
        againPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    confirmDivider.setBackgroundResource(R.color.color_divider_selected);
                } else {
                    confirmDivider.setBackgroundResource(R.color.color_divider_unselected);
                }
            }
        });
    }

    /**
     * initialize the sub-views
     */
    private void initViews() {
        passwordDivider = this.findViewById(R.id.v_password_divider);
        confirmDivider = this.findViewById(R.id.v_confirm);
        confirmAgainDivider = this.findViewById(R.id.v_confirm_again);

        oldPasswordEdit = this.findViewById(R.id.et_password_old);
        newPasswordEdit = this.findViewById(R.id.et_password_new);
        againPasswordEdit = this.findViewById(R.id.et_password_again);

        warningView = this.findViewById(R.id.warningview);
        nextButton = this.findViewById(R.id.btn_next);
        findPasswordLayout = this.findViewById(R.id.ll_find_password);

        // Starts disabled because all three fields are empty until the watcher sees input.
        nextButton.setEnabled(false);   //set next button can't click
        if (AppConfig.findPasswordVisible) {
            findPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            findPasswordLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initViews must run before bindListeners, which dereferences the views it looks up.
        setContentView(R.layout.activity_change_password);
        setSlideBack();
        initViews();
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {    //next button
            // Disabled first; every validation failure returns with it still disabled, and it
            // turns on again when the watcher sees another edit or once a request has been
            // enqueued.
            nextButton.setEnabled(false);
            String oldPassword = oldPasswordEdit.getText().toString();
            String newPassword = newPasswordEdit.getText().toString();
            String againPassword = againPasswordEdit.getText().toString();

            // An empty new password is caught by the [0-9]* test below, which also matches the
            // empty string, and gets the style warning.
            if (TextUtils.isEmpty(oldPassword)) {
                nextButton.setEnabled(false);
                warningView.showWarning("密码输入不能为空");
                return;
            }
            if (TextUtils.isEmpty(againPassword)) {
                nextButton.setEnabled(false);
                warningView.showWarning("密码输入不能为空");
                return;
            }
            // Rejects digit-only passwords such as "123456" and, with the next test, letter-only
            // ones such as "abcdef"; "abc123" passes both, as does anything holding another
            // character, such as "abc_!".
            if (newPassword.matches("[0-9]*")) {
                warningView.showWarning(getResources().getString(R.string.password_style_msg));
                return;
            }
            if (newPassword.matches("[a-zA-Z]+")) {
                warningView.showWarning(getResources().getString(R.string.password_style_msg));
                return;
            }
            // The order of checks decides the message: "abc123" with confirm "abc124" fails here
            // before the reuse and length checks run.
            if (!newPassword.equals(againPassword)) {
                nextButton.setEnabled(false);
                warningView.showWarning("两次密码输入不一致");
                return;
            }
            if (oldPassword.equals(newPassword)) {
                nextButton.setEnabled(false);
                warningView.showWarning("新密码不能和旧密码一致哦");
                return;
            }
            // Length is judged by StringUtils.isPasswordLengthValid; the warning text gives the 6
            // to 16 range.
            if (!StringUtils.isPasswordLengthValid(newPassword)) {
                nextButton.setEnabled(false);
                warningView.showWarning("密码输入在6位到16位之间");
                return;
            }
            // enqueue returns at once, so the button is re-enabled while the request is still in
            // flight.
            submitPasswordChange(oldPassword, newPassword);
            nextButton.setEnabled(true);
        } else if (id == R.id.ll_find_password) {   //forget password button
            // The next button is disabled before leaving for the find-password flow; the watcher
            // re-enables it on the next edit.
            nextButton.setEnabled(false);
            AccountSecurityUtils.openFindPassword(this);
        }
    }

    /**
     * 提交改密码请求
     */
    public final void submitPasswordChange(String oldPassword, final String newPassword) {
        // The dialog is created once and reused across repeated submits.
        if (progressDialog == null) {
            progressDialog = DialogFactory.create(mContext);
        }
        progressDialog.setMessage("正在提交中。。。");
        DialogRequestUtil.requestService(progressDialog, AccountApiService.class).changePassword(oldPassword, newPassword).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                progressDialog.dismiss();
                // Looks up the locally stored login record by the current uid; when one exists its
                // saved password is replaced so later reads of that record get the new one.
                UserLoginEntity user = DaoManager.getInstance().queryBuilder().where(UserLoginEntityDao.Properties.Uid.eq(UserManager.getInstance().getUid()))
                        .unique();
                if (user != null) {
                    user.setUserPassword(newPassword);
                    DaoManager.getInstance().update(user);
                }
                // The refresh callbacks are empty, and the dialog below is shown without waiting
                // for the refresh to finish.
                AccountUtils.refreshAccount(true, new AccountUtils.ImLoginCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
                ConfirmDialog2 confirmDialog = new ConfirmDialog2(mContext);
                // Not cancellable, so the button is the only way out of it, and that button opens
                // MainTabActivity with should_login true.
                confirmDialog.setCancelable(false);
                confirmDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ChangePasswordActivity.this, MainTabActivity.class);
                        intent.putExtra("should_login", true);
                        startActivity(intent);
                    }
                });
                confirmDialog.showOneButton(null, "修改登录密码成功之后,需要重新登录哟~", "确定");
            }

            // Both failure paths only close the progress dialog; nothing in these callbacks shows
            // a message.
            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable throwable, int i) {
                progressDialog.dismiss();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int code) {
                progressDialog.dismiss();
            }
        });
    }

    public void backClick(View view) {
        onBackPressed();
    }
}
