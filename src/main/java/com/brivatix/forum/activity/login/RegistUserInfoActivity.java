/*
 * Collects a username, password and gender, and, depending on server settings, an image captcha
 * and privacy consent. It then registers the account and opens the avatar upload screen. init
 * waits until base settings are ready before calling initData, which reads intent extras,
 * preselects female and wires listeners. Unless the verify mode is 1 or 2, initData also fetches a
 * captcha whose session key is stored in sessKey; refetches and the register call reuse that key.
 * submitRegist validates the input locally and may ask for consent first, and doRegist sends the
 * request with the inputs locked. Failure and other return codes unlock them; on success the user
 * is saved and this screen finishes.
 */
package com.brivatix.forum.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.EditTextUtil;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.entity.login.v5_0.ImgVerifyCodeEntity;
import com.brivatix.forum.util.AccountUtils;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.wedgit.WarningView;
import com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog3;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.AdStatisticsUtils;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtils;

import api.BindInfoApi;

import debug.DebugFunction;

import app.event.EmptyEntityL;

import app.http2.EntityCallback;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import user.UserManager;

import app.http.ApiClient;

import params.ParamsBuilder;

import retrofit2.Call;

import app.share.CashResultDialog;
import app.share.DialogFactory;

import app.forum.support.ActivityStack;
import support.PrivacyLinkHelper;

public class RegistUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * Flipped by the consent checkbox in onClick, and read by submitRegist only when canStPrivacy
     * is true.
     */
    public boolean agreedPrivacy = false;
    @BindView(R.id.username)
    EditText mUsernameEditText;
    @BindView(R.id.password)
    EditText mPasswordEditText;
    @BindView(R.id.warningview)
    WarningView mWarningView;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_des_privacy_register)
    TextView tv_des_privacy;

    @BindView(R.id.iv_select_privacy_register)
    ImageView iv_isselect_privacy;

    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.icon_regist_baomi_userinfo)
    ImageView icon_regist_baomi;

    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_baomi_label_userinfo)
    TextView tv_baomi_label;

    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.v_username_divider)
    View v_username_divider;
    @BindView(R.id.v_password_divider)
    View v_password_divider;
    @BindView(R.id.v_check_divider)
    View v_check_divider;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.ll_tiaokuan)
    LinearLayout ll_tiaokuan;

    /**
     * Created in initView, shown by doRegist, and dismissed in the fail, other-return and success
     * callbacks of the register call.
     */
    public ProgressDialog progressDialog;
    /**
     * choseGender with 0, 1 or 2 leaves exactly one of these three flags true; submitRegist
     * refuses to continue while all three are false.
     */
    public boolean maleSelected = false;
    public boolean femaleSelected = false;
    public boolean baomiSelected = false;
    public String username;
    public String password;
    public boolean enabled = true;
    /**
     * Gender code shared with choseGender's cases: 0 is the third option, 1 male, 2 female. It is
     * sent in the register request and passed to the avatar screen as an extra.
     */
    public int gender = 2;
    /**
     * Value of the open flag from the last captcha response; only 1 makes the captcha row visible.
     */
    public int verifyOpen = 0;
    /**
     * Starts empty and is overwritten by each successful captcha response. Every later captcha
     * request and the register request send it back.
     */
    public String sessKey = "";
    /**
     * Filled by initView from the intent extra, or left empty when that extra is missing.
     */
    public String phone;
    /**
     * Read once from the intent in initData. When true, the consent checkbox is shown and
     * submitRegist asks for consent before registering.
     */
    public boolean canStPrivacy = false;
    /**
     * Copied from base settings in initData. The values 1 and 2 hide the captcha row and the terms
     * row.
     */
    public int verifyMode;

    /**
     * Must run after ButterKnife binding and after base settings are ready, since it touches bound
     * views and reads the verify mode.
     */
    private void initData() {
        if (getIntent() != null) {
            canStPrivacy = getIntent().getBooleanExtra("canStPrivacy", false);
            if (canStPrivacy) {
                // With consent required, the label gets its lead-in text and the checkbox becomes
                // visible; otherwise the checkbox is removed from layout.
                tv_des_privacy.setText("我已阅读并同意");
                iv_isselect_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_isselect_privacy.setVisibility(View.GONE);
            }
        }
        // Preselects female (code 2), so the gender check in submitRegist passes even if the user
        // never taps a gender.
        choseGender(2);
        initView();
        initListener();
        addDebugFunction(new DebugFunction("显示条款") {
            @Override
            public String showTerms() throws Exception {
                ll_tiaokuan.setVisibility(View.VISIBLE);
                return null;
            }

            @Override
            public Object call() throws Exception {
                showTerms();
                return null;
            }
        });
        // For example, verifyMode 0 shows both rows, shows the loading view and requests a first
        // captcha with an empty key. Modes 1 and 2 skip the request entirely.
        verifyMode = BaseSettingUtils.getInstance().getVerifyMode();
        if (verifyMode == 1 || verifyMode == 2) {
            rl_check.setVisibility(View.GONE);
            ll_tiaokuan.setVisibility(View.GONE);
        } else {
            rl_check.setVisibility(View.VISIBLE);
            ll_tiaokuan.setVisibility(View.VISIBLE);
            mLoadingView.showLoading();
            getAllowOpenImageVerify_v5("");
        }
    }

    /**
     * Requests a captcha for the given session key. The success path stores the returned key and
     * open flag and draws the image when open is 1. The failure path turns the loading view into a
     * retry prompt, and the other-return path just dismisses the loading view.
     */
    private void getAllowOpenImageVerify_v5(String key) {
        HashMap<String, Object> params = ParamsBuilder.build("sessKey", key);
        ApiClient.getInstance().create(BindInfoApi.class).getImageVerifyCode(params).enqueue(new EntityCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int responseCode) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(responseCode);
                        // The retry sends the current sessKey, which is still empty if no captcha
                        // request has succeeded yet.
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> entity, int ret) {
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> entity) {
                try {
                    // Storing the new key before anything else lets the image tap handler and
                    // doRegist send the key that matches the image shown.
                    sessKey = entity.getData().getSessKey();
                    verifyOpen = entity.getData().getOpen();
                    if (verifyOpen == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        // Strips the JPEG data-URI prefix so that only Base64 text reaches the
                        // decoder; a captcha string without the prefix passes through unchanged.
                        String pureBase64Encoded = entity.getData().getCaptcha().replace("data:image/jpeg;base64,", "");
                        byte[] decode = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
                        imv_check.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
                        // Tapping the image asks for a fresh captcha under the same session key,
                        // and the success path replaces the bitmap.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                    // Dismissed in both branches, so the screen leaves the loading state whether
                    // or not a captcha is shown.
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Attaches focus and text listeners to the input fields; called once from initData.
     */
    private void initListener() {
        mUsernameEditText.setOnFocusChangeListener(this);
        mPasswordEditText.setOnFocusChangeListener(this);

        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = mUsernameEditText.getText().toString();

            }
        });

        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = mPasswordEditText.getText().toString();

            }
        });

        // Colors the divider under each field with the selected color while that field has focus,
        // and back to the unselected color when focus leaves.
        mUsernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
    }

    /**
     * Reads the phone extra and prepares the progress dialog that doRegist shows; called from
     * initData before initListener.
     */
    private void initView() {
        try {
            // When the intent has no extras, getExtras returns null and the call throws, so the
            // catch falls back to an empty phone.
            phone = getIntent().getExtras().getString("regist_key_phone_number", "");
        } catch (Exception e) {
            phone = "";
        }
        PrivacyLinkHelper.instance.applyLinks(this.tv_des_privacy, this.tv_privacy, this.tv_service);

        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        // Touches outside the dialog do not close it, so the inputs stay locked until a callback
        // of the register call dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Inflates and binds views first. initData runs at once if settings are cached, or else from
     * the observer callback after the loading view is dismissed.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_fill_info);
        ButterKnife.bind(this);

        setSlideBack();
        if (BaseSettingUtils.getInstance().isSettingReady()) {
            initData();
        } else {
            mLoadingView.showLoadingView(true);
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean cacheUsed) {
                    mLoadingView.dismissLoadingView();
                    initData();
                }
            });
        }
    }

    /**
     * 验证密码格式
     */
    public final void checkPasswordStyle() {
        String password = EditTextUtil.getTrimmedText(mPasswordEditText);
        if (!StringUtils.isEmpty(password)) {
            if (!StringUtils.isValidPassword(password)) {
                mWarningView.showWarning(getString(R.string.warn_password));
            }
        }
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Routes taps by view id: next submits, rl_finish closes, the icon and label of each gender
     * map to codes 0, 1 and 2, and the two text links open the policy pages.
     */
    @OnClick({R.id.btn_next, R.id.rl_finish, R.id.icon_regist_male, R.id.icon_regist_female,
            R.id.tv_male_label, R.id.tv_female_label, R.id.iv_select_privacy_register,
            R.id.tv_privacy, R.id.tv_service, R.id.icon_regist_baomi_userinfo, R.id.tv_baomi_label_userinfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                submitRegist();
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.icon_regist_baomi_userinfo:
            case R.id.tv_baomi_label_userinfo:
                choseGender(0);
                break;
            case R.id.icon_regist_female:
            case R.id.tv_female_label:
                choseGender(2);
                break;
            case R.id.icon_regist_male:
            case R.id.tv_male_label:
                choseGender(1);
                break;
            // Each tap inverts agreedPrivacy and swaps the checkbox icon to match, so two taps
            // return to the starting state.
            case R.id.iv_select_privacy_register:
                // 是否同意隐私政策
                if (agreedPrivacy) {
                    agreedPrivacy = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    agreedPrivacy = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.tv_privacy:// 跳转隐私政策
                IntentHelper.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:// 跳转服务条款
                IntentHelper.openServiceProvision(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * 提交注册信息
     */
    public final void submitRegist() {
        try {
            username = mUsernameEditText.getText().toString().trim();
            password = mPasswordEditText.getText().toString().trim();
            if (StringUtils.isEmpty(username)) {
                mWarningView.showWarning(getResources().getString(R.string.input_username_empty));
                return;
            }

            if (StringUtils.isEmpty(password)) {
                mWarningView.showWarning(getResources().getString(R.string.input_password));
                return;
            }
            if (!femaleSelected && !maleSelected && !baomiSelected) {
                mWarningView.showWarning(getString(R.string.warn_regist_select_gender));
                return;
            }
            if (password.length() < 6) {
                mWarningView.showWarning(getResources().getString(R.string.password_min));
                return;
            }
            if (password.length() > 16) {
                mWarningView.showWarning(getResources().getString(R.string.password_max));
                return;
            }
            // Worked cases: "123456" matches the digit pattern and "abcdefgh" matches the letter
            // pattern, so both only get a warning. "abc123" matches neither and goes on to
            // register.
            if (password.matches("[0-9]*") || password.matches("[a-zA-Z]+")) {
                mWarningView.showWarning(getResources().getString(R.string.password_style_msg));
            } else {
                // If consent is required and not yet given, doRegist runs only when the dialog's
                // OK listener fires; otherwise it runs at once.
                if (canStPrivacy && !agreedPrivacy) {
                    //同意协议政策弹窗
                    new PrivacyPolicyDialog3(mContext).showWithOkListener(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            doRegist();
                            return null;
                        }
                    });
                } else {
                    doRegist();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends the register request with the stored username, password and gender, plus sessKey,
     * phone and the captcha text. It disables the inputs and shows the progress dialog until a
     * callback responds.
     */
    public final void doRegist() {
        // The captcha text is read as typed, without trimming; it may be empty when the captcha
        // row is hidden.
        final String code = et_check.getText().toString();
        progressDialog.show();
        setViewEnableStatus(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        // The password is sent Base64-encoded, and the request also carries encode set to 1.
        params.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        params.put("gender", gender);
        params.put("sessKey", sessKey);
        params.put("phone", phone);
        params.put("needBindThird", 0);
        params.put("code", code);
        params.put("black_box", "");
        params.put("encode", 1);
        ApiClient.getInstance().create(BindInfoApi.class).register(params).enqueue(new EntityCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int responseCode) {
                try {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    // A transport failure restores the inputs so that the user can submit again
                    // without a new captcha.
                    setViewEnableStatus(true);
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
                progressDialog.dismiss();
                // Return code 10004 shows a dialog instead of retrying. Its button posts
                // EmptyEntityL(0) on the app bus and closes this screen.
                if (ret == 10004) {
                    final CashResultDialog dialog = new CashResultDialog(mContext);
                    dialog.showInfo("", "验证码已失效，请返回重新获取", "返回去获取");
                    dialog.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            MyApplication.getBus().post(new EmptyEntityL(0));
                            finish();
                        }
                    });
                } else {
                    // Any other non-zero code loads a fresh captcha under the same key, clears the
                    // old answer and re-enables the inputs for another attempt.
                    getAllowOpenImageVerify_v5(sessKey);
                    et_check.setText("");
                    setViewEnableStatus(true);
                }
            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> entity) {
                // 关闭progress dialog
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // Only return code 0 with data continues; a null data payload only shows a toast.
                if (entity.getRet() == 0) {
                    if (entity.getData() == null) {
                        Toast.makeText(mContext, "注册失败...", Toast.LENGTH_SHORT).show();
                    } else {
                        final UserDataEntity userData = entity.getData();
                        // The user data is saved for statistics before any IM step, so it is
                        // recorded whether or not IM login succeeds.
                        AdStatisticsUtils.saveUserData(mContext, userData, "phone");
                        // With IM enabled, the login result does not change the outcome: success
                        // and failure both save the login info and user, request the IM account,
                        // open the avatar screen with the gender and finish.
                        if (UserManager.getInstance().isImEnabled()) {
                            AccountUtils.loginIm(true, new AccountUtils.ImLoginCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess() {
                                    AccountUtils.saveLoginInfo(userData, password);
                                    AccountUtils.saveUser(userData);
                                    LoginActivity.getImAccount(false, userData.getUser_id());
                                    Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                    intent.putExtra("regist_key_gender", gender);
                                    startActivity(intent);
                                    finish();

                                }

                                @Override
                                public void onFailure(String error) {
                                    AccountUtils.saveLoginInfo(userData, password);
                                    AccountUtils.saveUser(userData);
                                    LoginActivity.getImAccount(false, userData.getUser_id());
                                    Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                    intent.putExtra("regist_key_gender", gender);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            // Same steps as the IM callbacks, run directly when IM is disabled.
                            AccountUtils.saveLoginInfo(userData, password);
                            AccountUtils.saveUser(userData);
                            LoginActivity.getImAccount(false, userData.getUser_id());
                            Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                            intent.putExtra("regist_key_gender", gender);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores the code and then restyles the three icons and labels. 0 selects the third option, 1
     * male and 2 female; any other value updates only the gender field and leaves the flags and
     * styling unchanged.
     */
    public void choseGender(int gender) {
        this.gender = gender;
        switch (gender) {
            case 0:
                femaleSelected = false;
                maleSelected = false;
                baomiSelected = true;
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                break;
            case 1:
                maleSelected = true;
                femaleSelected = false;
                baomiSelected = false;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                break;
            case 2:
                femaleSelected = true;
                maleSelected = false;
                baomiSelected = false;
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext,
                        R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                break;
        }
    }

    /**
     * Runs the password style check when the view with the password id loses focus; focus changes
     * on other views are ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.password:
                    checkPasswordStyle();
                    break;
            }
        }
    }

    /**
     * Closes the screen directly through finish.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with ActivityStack on creation; onDestroy removes it again, so
        // each push has a matching removal.
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * Locks or unlocks the username and password fields, the male and female icons, the service
     * link and the next button, as one step.
     */
    private void setViewEnableStatus(final boolean enabled) {

        mUsernameEditText.setEnabled(enabled);
        mPasswordEditText.setEnabled(enabled);
        icon_regist_female.setEnabled(enabled);
        icon_regist_male.setEnabled(enabled);
        tv_service.setEnabled(enabled);
        btn_next.setEnabled(enabled);
    }
}
