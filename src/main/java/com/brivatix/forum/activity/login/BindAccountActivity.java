/*
 * Screen that links a third-party login to an existing forum account and then signs the user in
 * through that link. The third-party ids arrive as intent extras, which are read once the base
 * settings are loaded. The user enters a username and password, submitForm validates them, and
 * bindThirdAccount posts the bind request. Only a ret of 0 leads on to loginAfterBind, which logs
 * in with the same third-party ids, stores the returned user, posts LoginEvent2 and closes. During
 * each request setFormEnabled locks the inputs and the shared progressDialog shows the current
 * step.
 */
package com.brivatix.forum.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.EditTextUtil;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.util.AccountUtils;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.util.AccountSecurityUtils;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.cyrofen.base.wedgit.slideback.SwipePanel;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.util.HashMap;

import app.http2.EntityCallback;

import app.http.ApiClient;

import retrofit2.Call;

import app.share.DialogFactory;

import config.AppConfig;

import api.BindInfoApi;

import user.UserManager;

import event.LoginEvent2;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_finish)
    RelativeLayout btn_finish;

    @BindView(R.id.btn_login)
    VariableStateButton btn_login;

    @BindView(R.id.edit_password)
    EditText edit_password;

    @BindView(R.id.edit_username)
    EditText edit_username;
    /**
     * Created once in init and reused by both requests. The login step only updates its message
     * while it is still showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Built once in init with the bind-success text. It is shown when loginAfterBind starts and
     * cancelled when that request ends.
     */
    public Toast toast;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_forget)
    TextView tv_forget;

    @BindView(R.id.v_edit_password)
    View v_edit_password;

    @BindView(R.id.v_edit_username)
    View v_edit_username;
    public boolean enabled = true;
    /**
     * The thirdLogin fields start as empty strings, but initView overwrites them with
     * getStringExtra, which gives null for any extra the intent lacks.
     */
    public String thirdLoginOpenId = "";
    public String thirdLoginType = "";
    public String thirdLoginUnionId = "";
    public String thirdLoginUsername = "";
    public String thirdLoginNickname = "";

    /**
     * Uses the raw, untrimmed text, so a field holding only spaces still enables the button;
     * submitForm then trims it and rejects it with a toast.
     */
    private void updateLoginButtonState() {
        boolean hasInput;
        if (TextUtils.isEmpty(this.edit_username.getText()) || TextUtils.isEmpty(this.edit_password.getText())) {
            hasInput = false;
        } else {
            hasInput = true;
        }
        this.btn_login.setEnabled(hasInput);
        this.btn_login.setClickable(hasInput);
    }

    /**
     * Order matters: setUsernameHint runs after initView, so its hint always replaces the one
     * initView sets when the login type is above 0.
     */
    private void setupViews() {
        initView();
        setUsernameHint();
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
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The close button finishes, the login button submits, the forget
        // link opens password recovery, and any other id is ignored.
        int id = view.getId();
        if (id != R.id.btn_finish) {
            if (id != R.id.btn_login) {
                if (id == R.id.tv_forget) {
                    AccountSecurityUtils.toForgetPassword(this.mContext);
                    return;
                }
                return;
            }
            submitForm();
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * Checks run in order, so with both fields empty only the username toast appears. For example,
     * username " bob " and password "x" are trimmed to "bob" and "x" before they are sent.
     */
    public final void submitForm() {
        String username = EditTextUtil.getTrimmedText(this.edit_username);
        String password = EditTextUtil.getTrimmedText(this.edit_password);
        if (StringUtils.isEmpty(username)) {
            Toast.makeText(this, "用户名不能为空！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(this.thirdLoginUnionId)) {
            // An empty unionId is sent as null
            this.thirdLoginUnionId = null;
            // Clearing the field here also makes the later loginAfterBind request carry a null
            // unionId.
            bindThirdAccount(this.thirdLoginType, this.thirdLoginOpenId, null, this.thirdLoginNickname, "" + username, "" + password);
        } else {
            bindThirdAccount(this.thirdLoginType, this.thirdLoginOpenId, this.thirdLoginUnionId, this.thirdLoginNickname, "" + username, "" + password);
        }
    }

    private void initView() {
        if (AppConfig.showForgetPassword) {
            this.tv_forget.setVisibility(View.VISIBLE);
            this.tv_forget.setOnClickListener(this);
        } else {
            this.tv_forget.setVisibility(View.GONE);
        }
        // Reading the extras before initListener attaches the click handlers means submitForm
        // never runs with the empty-string defaults.
        this.thirdLoginOpenId = getIntent().getStringExtra("third_login_open_id");
        this.thirdLoginType = getIntent().getStringExtra("third_login_type");
        this.thirdLoginUnionId = getIntent().getStringExtra("third_login_unionId");
        this.thirdLoginUsername = getIntent().getStringExtra("third_login_username");
        this.thirdLoginNickname = getIntent().getStringExtra("third_login_nickname");
        if (BaseSettingUtils.getInstance().getLoginType() > 0) {
            this.edit_username.setHint("请输用户名");
        }
        LogUtils.e("BindAccountActivity", "initView===>>>mUnionId: " + this.thirdLoginUnionId + "\nthirdLoginNickname===>" + this.thirdLoginNickname);
        initListener();
    }

    private void initListener() {
        this.btn_finish.setOnClickListener(this);
        this.btn_login.setOnClickListener(this);
        // Runs once before any typing so the button starts disabled while both fields are empty.
        // The text watchers below then keep it in step.
        updateLoginButtonState();
        // Each field's divider line takes the selected color while the field has focus and the
        // unselected color otherwise.
        this.edit_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    BindAccountActivity.this.v_edit_username.setBackgroundColor(BindAccountActivity.this.getResources().getColor(R.color.color_divider_selected));
                    return;
                }
                BindAccountActivity.this.v_edit_username.setBackgroundColor(BindAccountActivity.this.getResources().getColor(R.color.color_divider_unselected));
            }
        });
        this.edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                BindAccountActivity.this.updateLoginButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.edit_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    BindAccountActivity.this.v_edit_password.setBackgroundColor(BindAccountActivity.this.getResources().getColor(R.color.color_divider_selected));
                    return;
                }
                BindAccountActivity.this.v_edit_password.setBackgroundColor(BindAccountActivity.this.getResources().getColor(R.color.color_divider_unselected));
            }
        });
        this.edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                BindAccountActivity.this.updateLoginButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    /**
     * Second step, reached only when the bind request returns ret 0. It logs in with the same
     * third-party ids and completes the sign-in.
     */
    public final void loginAfterBind() {
        setFormEnabled(false);
        this.toast.show();
        // The dialog is only updated if the bind step's dialog is still up; once dismissed, it is
        // not reopened here.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.setMessage("绑定账号成功，正在登录");
            this.progressDialog.show();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("thirdPartyType", this.thirdLoginType);
        hashMap.put("openId", this.thirdLoginOpenId);
        hashMap.put("unionId", this.thirdLoginUnionId);
        hashMap.put("nickname", this.thirdLoginUsername);
        // enqueue runs the request asynchronously, so the callbacks below run later, after this
        // method has returned.
        ApiClient.getInstance().create(BindInfoApi.class).thirdPartyLogin(hashMap).enqueue(new EntityCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onAfter() {
                // Clean-up step: re-enables the form, closes the dialog if it is still showing and
                // cancels the success toast.
                BindAccountActivity.this.setFormEnabled(true);
                if (BindAccountActivity.this.progressDialog != null && BindAccountActivity.this.progressDialog.isShowing()) {
                    BindAccountActivity.this.progressDialog.dismiss();
                }
                Toast toast = BindAccountActivity.this.toast;
                if (toast != null) {
                    toast.cancel();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int code) {
                // A failed request only shows the generic request-failed string, and the screen
                // stays open.
                String message = BindAccountActivity.this.mContext.getString(R.string.http_request_failed);
                Toast.makeText(BindAccountActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> data, int ret) {
            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> data) {
                // Any ret other than 0 is ignored here, which leaves the user on this screen.
                if (data.getRet() == 0) {
                    final UserDataEntity userData = data.getData();
                    // When IM login is required, the save-and-finish steps wait for the IM result.
                    // onFailure and onSuccess run the same steps, so a failed IM login still
                    // completes the account login.
                    if (UserManager.getInstance().isImLoginRequired()) {
                        AccountUtils.loginIm(true, new AccountUtils.ImLoginCallback() {
                            @Override
                            public void onFailure(String message) {
                                // Third-party info and the user record are stored before
                                // LoginEvent2 is posted, so anything reacting to the event finds
                                // the user already saved.
                                AccountUtils.saveThirdLoginInfo(userData, BindAccountActivity.this.thirdLoginType, BindAccountActivity.this.thirdLoginOpenId, BindAccountActivity.this.thirdLoginUnionId);
                                AccountUtils.recordThirdLogin(BindAccountActivity.this.thirdLoginType, userData.getUser_id());
                                AccountUtils.saveUserData(userData);
                                LoginActivity.getImAccount(false, userData.getUser_id());
                                BindAccountActivity.this.progressDialog.dismiss();
                                MyApplication.getBus().post(new LoginEvent2(0));
                                BindAccountActivity.this.finishActivity();
                            }

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess() {
                                AccountUtils.saveThirdLoginInfo(userData, BindAccountActivity.this.thirdLoginType, BindAccountActivity.this.thirdLoginOpenId, BindAccountActivity.this.thirdLoginUnionId);
                                AccountUtils.recordThirdLogin(BindAccountActivity.this.thirdLoginType, userData.getUser_id());
                                AccountUtils.saveUserData(userData);
                                LoginActivity.getImAccount(false, userData.getUser_id());
                                BindAccountActivity.this.progressDialog.dismiss();
                                MyApplication.getBus().post(new LoginEvent2(0));
                                BindAccountActivity.this.finishActivity();
                            }
                        });
                        return;
                    }
                    // Without an IM requirement, the same save-and-finish steps run at once.
                    AccountUtils.saveThirdLoginInfo(userData, BindAccountActivity.this.thirdLoginType, BindAccountActivity.this.thirdLoginOpenId, BindAccountActivity.this.thirdLoginUnionId);
                    AccountUtils.recordThirdLogin(BindAccountActivity.this.thirdLoginType, userData.getUser_id());
                    AccountUtils.saveUserData(userData);
                    LoginActivity.getImAccount(false, userData.getUser_id());
                    BindAccountActivity.this.progressDialog.dismiss();
                    MyApplication.getBus().post(new LoginEvent2(0));
                    BindAccountActivity.this.finishActivity();
                }
            }
        });
    }

    /**
     * First step: locks the form, shows the progress dialog and posts the username, password and
     * third-party ids. A null unionId goes into the map as null.
     */
    public final void bindThirdAccount(String thirdPartyType, String openId, String unionId, String nickname, String username, String password) {
        setFormEnabled(false);
        this.progressDialog.setMessage("正在绑定账号");
        this.progressDialog.show();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("thirdPartyType", thirdPartyType);
        hashMap.put("openId", openId);
        hashMap.put("unionId", unionId);
        hashMap.put("nickname", nickname);
        hashMap.put("username", username);
        hashMap.put("password", password);
        ApiClient.getInstance().create(BindInfoApi.class).bindThirdAccount(hashMap).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                BindAccountActivity.this.setFormEnabled(true);
                if (BindAccountActivity.this.progressDialog != null && BindAccountActivity.this.progressDialog.isShowing()) {
                    BindAccountActivity.this.progressDialog.dismiss();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {
            }

            @Override
            public void onSuc(BaseEntity<String> data) {
                // Only ret 0 moves on to loginAfterBind; any other result stops here.
                if (data.getRet() == 0) {
                    BindAccountActivity.this.loginAfterBind();
                }
            }
        });
    }

    public final void setUsernameHint() {
        // Builds the hint from fixed text plus the verify_phone string resource.
        this.edit_username.setHint("请输入用户名/" + getString(R.string.verify_phone));
    }

    @Override
    public void init(Bundle bundle) {
        // ButterKnife.bind must come after setContentView because binding searches the window's
        // decor view. The toolbar, dialog and toast lines below then use the bound fields.
        setContentView(R.layout.activity_bind_account);
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel swipePanel, int direction) {
                // A full swipe while the dialog is showing only dismisses the dialog, so a swipe
                // cannot close the screen in the middle of a request.
                if (BindAccountActivity.this.progressDialog == null || !BindAccountActivity.this.progressDialog.isShowing()) {
                    BindAccountActivity.this.finish();
                } else {
                    BindAccountActivity.this.progressDialog.dismiss();
                }
            }
        });
        ButterKnife.bind(this);
        this.toolbar.setContentInsetsAbsolute(0, 0);
        this.progressDialog = DialogFactory.createProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.toast = Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT);
        // setupViews reads the base settings for the login type. When they are not loaded yet, a
        // loading view is shown and setupViews waits for the observer. The observer calls it even
        // when success is false.
        if (BaseSettingUtils.getInstance().isSettingLoaded()) {
            setupViews();
            return;
        }
        this.mLoadingView.showLoading(true);
        BaseSettingUtils.getInstance().registerObserver(new BaseSettingObserver() {
            @Override
            public void onBaseSettingReceived(boolean success) {
                BindAccountActivity.this.mLoadingView.dismissLoadingView();
                BindAccountActivity.this.setupViews();
            }
        });
    }

    /**
     * Toggles all four inputs together so nothing can be edited or resubmitted while a request is
     * running.
     */
    public final void setFormEnabled(boolean enabled) {
        this.edit_username.setEnabled(enabled);
        this.edit_password.setEnabled(enabled);
        this.btn_login.setEnabled(enabled);
        this.tv_forget.setEnabled(enabled);
    }

    private void finishActivity() {
        // If this screen is the last activity, MainTabActivity is started first so that finishing
        // does not leave the app with no screen.
        if (ActivityUtils.isLastActivity()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        finish();
    }
}
