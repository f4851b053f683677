/*
 * Runs the first registration step. It collects a phone number, plus an image captcha when the
 * server asks for one, and requests an SMS verification code. On success it hands the account
 * string to RegistFillCodeActivity. init picks a layout from the login style config and binds
 * views. It then waits for base settings before setupAndLoad builds the view, attaches listeners
 * and asks the server whether a captcha is needed. Server replies, event-bus events and user input
 * all meet in a few shared fields: sessKey, imageVerifyOpen, countryCode, phoneInputMode and
 * privacyChecked. The two public onEvent methods are the event-bus entry points for a country
 * choice and a captcha refresh.
 */
package com.brivatix.forum.activity.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.EditTextUtil;
import com.brivatix.forum.activity.Chat.TintedImageUtil;
import com.brivatix.forum.activity.Forum.InputTextCheck;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.entity.login.CountryDetailEntity;
import com.brivatix.forum.entity.login.v5_0.ImgVerifyCodeEntity;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.wedgit.WarningView;
import com.brivatix.forum.wedgit.ScrollTextDialog;
import com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog3;
import com.cyrofen.base.apiservice.InitService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.user.FindPwdEntity;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.bean.config.Login;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.StringUtils;

import app.event.EmptyEntityL;
import app.forum.support.ActivityStack;
import app.forum.support.ContactValidator;
import app.forum.support.LoginImageLoader;
import support.PrivacySpanHelper;
import app.http2.EntityCallback;
import app.share.DialogFactory;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.http.ApiClient;

import retrofit2.Call;

import params.ParamsBuilder;

import api.BindInfoApi;

/**
 * Registered on the application event bus from init until onDestroy, so the onEvent overloads
 * below receive posted events only while the screen is alive.
 */
public class RegistIdentifyPhoneActivity extends BaseActivity {
    public static final int COUNTDOWN_SECONDS = 60;
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_UNIONID = "unionid";
    public static final String KEY_NAME = "name";

    /**
     * Single phone field, used when phoneInputMode is not 1; in mode 1 it is hidden and
     * mPhoneEditText is used instead.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * These four views are looked up by hand only in the style "1" layout and stay null otherwise,
     * so every use of them sits behind a loginStyle "1" check.
     */
    public LinearLayout llPhone;
    public TextView tvPhone;
    public View phoneUnderline;
    public View codeLineUnderline;

    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.iv_isselect_privacy_register)
    ImageView iv_isselect_privacy;
    @BindView(R.id.next)
    VariableStateButton next;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des_privacy)
    TextView tv_des_privacy;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.warningview)
    WarningView mWarningView;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.rl_select_country)
    RelativeLayout rl_select_country;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;
    @BindView(R.id.rl_national_phone)
    RelativeLayout rl_national_phone;
    /**
     * National-number field shown next to the country selector when phoneInputMode is 1.
     */
    @BindView(R.id.et_national_phone)
    EditText mPhoneEditText;
    public ProgressDialog progressDialog;
    public AlertDialog alertDialog;
    /**
     * Filled by submitPhone from whichever phone field the current input mode shows.
     */
    public String phoneNumber;
    /**
     * Message 1 closes the error dialog; sendVerifyCode posts it with a 2000 ms delay, so its
     * error popup closes itself after two seconds.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        }
    };

    /**
     * Toggled by the privacy checkbox icon; while false, the next button opens a policy dialog
     * instead of submitting straight away.
     */
    public boolean privacyChecked = false;
    /**
     * Set from the captcha reply: 1 shows the captcha row, makes the captcha required in
     * submitPhone and makes the text watchers also demand captcha text before enabling next.
     */
    public int imageVerifyOpen = 0;
    /**
     * Read from BaseSettingUtils in initView: 1 means country selector plus national field, any
     * other value means the single field with the China length limit.
     */
    public int phoneInputMode;

    public ScrollTextDialog tipDialog;
    /**
     * Country prefix digits without the plus sign, passed to ContactValidator.isPhoneValid; it
     * starts as CN_CODE and is replaced by initView or by a country choice.
     */
    public String countryCode = CN_CODE;
    public static final int PHONE_LENGTH = 11;
    public static final int CODE_LENGTH = 6;
    public static final String CN_CODE = "86";
    /**
     * Stays "2" until init reads the config; "1" selects the no-background layout, plain privacy
     * icons and underline focus colors.
     */
    public String loginStyle = "2";
    public View nationalPhoneUnderline;
    public View checkUnderline;

    /**
     * Fetches a new captcha for the current session and clears the typed answer, so an old answer
     * is not sent with a new image.
     */
    public void onEvent(EmptyEntityL entityL) {
        getAllowOpenImageVerify_v5(sessKey);
        et_check.setText("");
    }

    /**
     * 设置app主题
     */
    @Override
    public void setAppTheme() {
        // Acts only when the config marks the login status bar as white; dark icons are used for
        // style "1". The style is read through LoginActivity.getLoginStyle rather than the
        // loginStyle field.
        if (ConfigHelper.isLoginStatusWhite(this)) {
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }

    @OnClick({R.id.iv_isselect_privacy_register, R.id.next, R.id.rl_select_country, R.id.rl_finish, R.id.tv_privacy, R.id.tv_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // The policy dialog's OK callback submits directly but leaves privacyChecked
                // false, so the dialog appears again on the next tap.
                if (privacyChecked) {
                    submitPhone();
                } else {
                    PrivacyPolicyDialog3 dialog = new PrivacyPolicyDialog3(mContext);
                    dialog.showWithOkListener(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            submitPhone();
                            return null;
                        }
                    });
                }
                break;
            case R.id.iv_isselect_privacy_register:
                // Flips privacyChecked and swaps the icon; style "1" uses the plain image, other
                // styles tint it white, matching the initial icon set in initView.
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(loginStyle)) {
                        this.iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        TintedImageUtil.setTintedImage(mContext, R.color.white, ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), this.iv_isselect_privacy);
                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(loginStyle)) {
                        this.iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        TintedImageUtil.setTintedImage(mContext, R.color.white, ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), this.iv_isselect_privacy);
                    }
                }
                break;
            case R.id.rl_select_country:
                // The chosen country comes back through onEvent(CountryDetailEntity), not through
                // an activity result.
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_privacy:
                IntentHelper.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                IntentHelper.openServiceProvision(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * 提交手机号
     */
    private void submitPhone() {
        // Reads the field that matches the input mode initView set up; the other field is hidden.
        if (phoneInputMode == 1) {
            phoneNumber = EditTextUtil.getTrimmedText(mPhoneEditText);
        } else {
            phoneNumber = EditTextUtil.getTrimmedText(etPhone);
        }
        // Checks run in order (empty, format for countryCode, then captcha text when required);
        // each failure shows a warning and stops before any request is sent.
        if (StringUtils.isEmpty(phoneNumber)) {
            mWarningView.showMessage(getResources().getString(R.string.input_phone));
            return;
        }
        if (!ContactValidator.isPhoneValid(countryCode, phoneNumber)) {
            mWarningView.showMessage(getString(R.string.mobile_num_no_full));
            return;
        }
        if (imageVerifyOpen == 1) {
            if (InputTextCheck.isTextEmpty(et_check)) {
                mWarningView.showMessage(getResources().getString(R.string.input_image_code));
                return;
            }
        }
        // Uses the displayed country code text as the prefix: for example a label "+852" and
        // number "91234567" give "+852 91234567", while an empty label sends the bare number.
        String country_code = tv_country_code.getText().toString();
        String send_account;
        if (StringUtils.isEmpty(country_code)) {
            send_account = phoneNumber;
        } else {
            send_account = country_code + " " + phoneNumber;
        }
        sendVerifyCode(send_account);
    }

    @Override
    public void init(Bundle bundle) {
        // Any exception while reading the config falls back to the standard layout; style "1" uses
        // a different layout whose extra views are found by hand.
        try{
            Login login = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                loginStyle = login.getStyle();
                if (loginStyle.equals("1")) {
                    setContentView(R.layout.activity_regist_nobg);
                    llPhone = findViewById(R.id.ll_phone);
                    tvPhone = findViewById(R.id.tv_phone);
                    phoneUnderline=findViewById(R.id.v_edit_num);
                    codeLineUnderline=findViewById(R.id.line_edit_code);
                    nationalPhoneUnderline=findViewById(R.id.v_edit_nnum);
                    checkUnderline=findViewById(R.id.v_edit_code);
                } else {
                    setContentView(R.layout.activity_regist);
                }
            } else {
                setContentView(R.layout.activity_regist);
            }
        }catch (Exception e){
            setContentView(R.layout.activity_regist);
        }
        setSlideBack();
        // Binding must follow setContentView, because ButterKnife looks up views in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        // The isRegistered check keeps the bus from registering this screen twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        // setupAndLoad needs the input mode and country from BaseSettingUtils, so when they are
        // not ready a loading view with a back button waits for the observer; the observer runs
        // setupAndLoad whether isSucceed is true or false.
        if (BaseSettingUtils.getInstance().isBaseSettingReady()) {
            setupAndLoad();
        } else {
            mLoadingView.showBackButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, 0);
            mLoadingView.showLoading(false);
            BaseSettingUtils.getInstance().registerObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean isSucceed) {
                    mLoadingView.dismissLoadingView();
                    mLoadingView.hideBackButton();
                    setupAndLoad();
                }
            });
        }
        // The tip request starts at once, independent of whether base settings are ready.
        getTip(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * initView sets phoneInputMode and the field filters before the listeners attach. The loading
     * view stays up until the captcha reply hides it or onFail replaces it with a retry view. The
     * first captcha request sends an empty sessKey.
     */
    private void setupAndLoad() {
        initView();
        setListener();//绑定相应键盘监听事件
        mLoadingView.showLoading(false);
        getAllowOpenImageVerify_v5("");
        setupTexts();
    }

    private void setupTexts() {
        // The title and button text wrap string resources, for example "输入" plus the verify_phone
        // string.
        tvTitle.setText(String.format("输入%s", getString(R.string.verify_phone)));
        if (loginStyle.equals("1")) {
            etPhone.setHint(getString(R.string.input_phone));
        }else{
            etPhone.setHint(getString(R.string.verify_phone));
        }
        next.setText(String.format("获取%s验证码", getString(R.string.sms)));
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * 验证码
     */
    private void getAllowOpenImageVerify_v5(String sessKey) {
        // The server reply carries the sessKey stored below, which later captcha refreshes and
        // sendVerifyCode send back.
        Map<String, String> params = ParamsBuilder.build("sessKey", sessKey);
        ApiClient.getInstance().service(BindInfoApi.class).getImageVerifyCode(params).enqueue(new EntityCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int code) {
                try {
                    // On failure the loading view switches to a failed state, and tapping it
                    // repeats the request with the stored sessKey.
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(false, code);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(RegistIdentifyPhoneActivity.this.sessKey);
                            }
                        });
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> response, int ret) {
                // A non-success ret only hides the loading view; sessKey and imageVerifyOpen keep
                // their previous values.
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> response) {
                try {
                    // sessKey and the open flag are saved before any view update, so later
                    // requests and the watchers see the new values.
                    RegistIdentifyPhoneActivity.this.sessKey = response.getData().getSessKey();
                    imageVerifyOpen = response.getData().getOpen();
                    if (imageVerifyOpen == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        String image64 = response.getData().getCaptcha();
                        // The captcha arrives as a JPEG data URI; the prefix is stripped so the
                        // rest can be Base64-decoded into a bitmap. Tapping the image fetches a
                        // new one.
                        image64 = image64.replace("data:image/jpeg;base64,", "");
                        byte[] bitmapArray;
                        bitmapArray = Base64.decode(image64, Base64.DEFAULT);
                        imv_check.setImageBitmap(BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length));
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(RegistIdentifyPhoneActivity.this.sessKey);
                            }
                        });
                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {

                }
            }
        });
    }

    private void initView() {
        tv_des_privacy.setText("我已阅读并同意");
        // 获取登录页背景图片
        LoginImageLoader.setLoginBackground(givBg);
        // Next starts unclickable; the text watchers and a prefilled phone extra are the only
        // places that enable it.
        next.setClickable(false);

        tipDialog = new ScrollTextDialog(mContext);

        phoneInputMode = BaseSettingUtils.getInstance().getPhoneInputMode();
        // Mode 1 hides the single field (and, in style "1", its wrapper and underline), then shows
        // the country selector and national field.
        if (phoneInputMode == 1) {
            etPhone.setVisibility(View.GONE);
            if(loginStyle.equals("1")){
                llPhone.setVisibility(View.GONE);
                phoneUnderline.setVisibility(View.GONE);
            }
            rl_select_country.setVisibility(View.VISIBLE);
            rl_national_phone.setVisibility(View.VISIBLE);
            tv_country.setText(BaseSettingUtils.getInstance().getCountryName());
            tv_country_code.setText(BaseSettingUtils.getInstance().getCountryCode());
            if (!StringUtils.isEmpty(BaseSettingUtils.getInstance().getCountryCode())) {
                // Strips the plus sign so countryCode holds digits only, for example "+86" becomes
                // "86".
                countryCode = BaseSettingUtils.getInstance().getCountryCode().replace("+", "");
            }
            // Both fields get the same maximum length for the configured country, so switching
            // fields does not change the limit.
            InputFilter[] filters = {new InputFilter.LengthFilter(ContactValidator.getPhoneMaxLength(BaseSettingUtils.getInstance().getCountryCode()))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        } else {
            etPhone.setVisibility(View.VISIBLE);
            rl_select_country.setVisibility(View.GONE);
            rl_national_phone.setVisibility(View.GONE);
            if(loginStyle.equals("1")){
                tvPhone.setVisibility(View.VISIBLE);
                codeLineUnderline.setVisibility(View.GONE);
                nationalPhoneUnderline.setVisibility(View.GONE);
            }
            // Outside mode 1 the length limit always follows the China code from ContactValidator.
            InputFilter[] filters = {new InputFilter.LengthFilter(ContactValidator.getPhoneMaxLength(ContactValidator.CHINA_CODE))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        }
        // The icon starts unselected to match privacyChecked being false.
        if ("1".equals(loginStyle)) {
            this.iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            TintedImageUtil.setTintedImage(mContext, R.color.white, ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), this.iv_isselect_privacy);
        }
        // A "phone" extra is written only into etPhone and immediately enables next, skipping the
        // watcher checks.
        if (getIntent() != null) {
            String phone = getIntent().getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                etPhone.setText(phone);
                next.setClickable(true);
            }
        }

        // Links the privacy and service texts through the shared PrivacySpanHelper instance.
        PrivacySpanHelper privacySpanHelper = PrivacySpanHelper.instance;
        privacySpanHelper.setupLinks(tv_des_privacy, tvPrivacy, tv_service);
    }

    private void setListener() {
        //輸入手機號位數添加監聽
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toast warns on every change while non-digits are present; the text itself is
                // not altered.
                if (!SpanLinkUtil.isDigitsOnly(s.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled when the phone is non-empty and either no captcha is required or
                // captcha text exists; for example imageVerifyOpen 1, phone "138" and an empty
                // captcha leave it unclickable.
                if (s.toString().trim().length() > 0) {
                    if (imageVerifyOpen == 1) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });
        //輸入验证码位数添加监听
        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both phone fields are checked because only one is visible in a given mode. With
                // imageVerifyOpen 0, next becomes clickable even with empty phone fields, and
                // submitPhone's empty check then catches that case.
                int codeLength = s.toString().trim().length();
                int nationalPhoneLength = mPhoneEditText.getText().toString().length();
                int phoneLength = etPhone.getText().toString().length();
                if ((codeLength > 0 && nationalPhoneLength > 0) || (codeLength > 0 && phoneLength > 0) || imageVerifyOpen == 0) {
                    next.setClickable(true);
                } else {
                    next.setClickable(false);
                }
            }
        });
        //輸入手機號位數添加監聽
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!SpanLinkUtil.isDigitsOnly(s.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the national field watcher, applied to the single phone field.
                if (s.toString().trim().length() > 0) {
                    if (imageVerifyOpen == 1) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });

        // Focus underlines exist only in the style "1" layout, so the highlight listeners are
        // attached only there.
        if(loginStyle.equals("1")){
            mPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        nationalPhoneUnderline.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        nationalPhoneUnderline.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        checkUnderline.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        checkUnderline.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        phoneUnderline.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        phoneUnderline.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed onto ActivityStack here and removed in onDestroy, so the stack holds this screen
        // only while it is alive.
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus so events stop reaching this screen after it is destroyed.
        MyApplication.getBus().unregister(this);
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * Updates the label and countryCode from the chosen country. An empty prefix leaves the
     * previous countryCode in place, and the length filters set in initView are not changed.
     */
    public void onEvent(CountryDetailEntity entity) {
        if (entity != null) {
            //赋值
            tv_country.setText(entity.getCountry());
            String countryCodeF = entity.getMobile_prefix();
            tv_country_code.setText(countryCodeF);
            if (!StringUtils.isEmpty(countryCodeF)) {
                countryCode = countryCodeF.replace("+", "");
            }
        }
    }

    /**
     * Captcha session key, shared by the captcha requests, the verify-code request and the refresh
     * listeners.
     */
    public String sessKey = "";

    /**
     * 发送验证码
     */
    public final void sendVerifyCode(String phone) {
        // The progress dialog is created once and reused; onAfter hides it after each request.
        String code = et_check.getText().toString();
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setMessage(getString(R.string.sending));
        }
        progressDialog.show();
        // Sends the prefixed account from submitPhone, the typed captcha (empty when none is
        // shown), type 0 and the current sessKey.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        int type = 0;
        params.put("type", type);
        params.put("sessKey", sessKey);
        ApiClient.getInstance().service(BindInfoApi.class).sendVerifyCode(params).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> response, int ret) {
                String text = "" + response.getText();
                // Ret 705 shows a dialog with the server text, or a default saying the phone is
                // already registered. OK opens login and closes this screen; dismissing refreshes
                // the captcha and clears the national field and captcha text.
                if (ret == 705) {
                    if (StringUtils.isEmpty(text)) {
                        text = "该手机已被注册";
                    }
                    tipDialog.showWithButtons(text, "前去登录", "取消");
                    tipDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToLogin();
                            finish();
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getAllowOpenImageVerify_v5(sessKey);//验证码
                            mPhoneEditText.setText("");
                            et_check.setText("");
                        }
                    });
                    return;
                }
                // Ret 1009 ends here with no dialog and no captcha refresh.
                if (ret == 1009) {
                    return;
                }
                // Any other ret shows the server text in a popup that the handler closes after
                // 2000 ms, then fetches a new captcha and clears the answer so the next try uses a
                // fresh image.
                AlertDialog.Builder builder = new AlertDialog.Builder(RegistIdentifyPhoneActivity.this);
                builder.setMessage(text);
                alertDialog = builder.create();
                alertDialog.show();
                handler.sendEmptyMessageDelayed(1, 2000);
                getAllowOpenImageVerify_v5(sessKey); //验证码
                et_check.setText("");
            }

            @Override
            public void onSuc(BaseEntity<String> response) {
                try {
                    // Only ret 0 moves on: the account string with its country prefix goes to
                    // RegistFillCodeActivity as "regist_phone", and this screen finishes.
                    if (response.getRet() == 0) {
                        Intent intent = new Intent(RegistIdentifyPhoneActivity.this, RegistFillCodeActivity.class);
                        intent.putExtra("regist_phone", phone);
                        startActivity(intent);
                        finish();
                    }
                } catch (Resources.NotFoundException e) {

                }
            }
        });
    }

    private void goToLogin() {
        // Opens the login screen with "check_login" set to false.
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("check_login", false);
        startActivity(intent);
    }


    /**
     * Fetches the login tip from InitService.findPwd; failures and other rets leave the tip view
     * untouched.
     */
    public void getTip(Context context) {
        ApiClient.getInstance().service(InitService.class).findPwd().enqueue(new EntityCallback<BaseEntity<FindPwdEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable t, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> response, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<FindPwdEntity> response) {
                if (!TextUtils.isEmpty(response.getData().getLogin_tip())) {
                    tv_tip.setVisibility(View.VISIBLE);
                    // LinkMovementMethod is set last and replaces the scrolling method, so links
                    // in the tip are clickable.
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    // Newlines become HTML breaks before parsing, for example "a\nb" becomes "a<br
                    // />b"; an empty tip makes the view INVISIBLE, so its space is kept.
                    tv_tip.setText(Html.fromHtml(response.getData().getLogin_tip().replace("\n", "<br />")));
                } else {
                    tv_tip.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
