/*
 * Runs the password sign-in screen and the third-party sign-in hand-off. init waits for the base
 * settings, then setupView reads the fragment arguments, builds the progress dialogs and
 * listeners, and pre-fills the form from the saved account list. A submit passes through
 * attemptLogin (field checks, optional privacy consent, login interception) to requestLogin, whose
 * callbacks save the account and leave through navigateAfterLogin. Third-party results arrive as
 * bus events and go through requestThirdPartyLogin. The fields loginStyle, canStPrivacy,
 * privacyChecked and errorView are shared across these paths and steer which branch each one
 * takes.
 */
package com.brivatix.forum.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.IndexHolder;

import app.forum.support.LoginImageLoader;
import app.forum.support.PrivacyTextHelper;

import app.http2.EntityCallback;

import app.share.CashResultDialog;
import app.share.DialogFactory;

import user.UserManager;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.TintedImageUtil;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.adapter.LoginDropDownAdapter;
import com.brivatix.forum.activity.login.LoginSmsActivity;
import com.brivatix.forum.activity.login.ThirdLoginBindPhoneActivity;
import com.brivatix.forum.activity.login.ThirdLoginFillUserInfoActivity;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.util.AccountUtils;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.ThirdPartyLoginHelper;
import com.brivatix.forum.wedgit.ClearableEditText;
import com.brivatix.forum.wedgit.ScrollTextDialog;
import com.brivatix.forum.wedgit.WarningView;
import com.brivatix.forum.wedgit.dialog.CustomOneButtonDialog;
import com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog3;
import com.google.android.material.snackbar.Snackbar;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.cyrofen.base.util.AccountSecurityUtils;
import com.cyrofen.base.util.AdStatisticsUtils;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.http.ApiClient;

import api.NewsApiHolder;

import preference.PreferenceHelper;

import config.AppConfig;

import api.BindInfoApi;

import db.DaoManager;

import retrofit2.Call;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.username)
    ClearableEditText etUserName;
    @BindView(R.id.password)
    ClearableEditText etPassword;
    @BindView(R.id.btn_qq)
    ImageView btnQq;
    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;
    @BindView(R.id.btn_weixin)
    ImageView btnWeixin;
    @BindView(R.id.forget)
    TextView tvForget;
    @BindView(R.id.regist)
    TextView tvRegister;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.linear_name)
    LinearLayout linearName;
    @BindView(R.id.ll_input_password)
    LinearLayout llInputPassword;
    @BindView(R.id.con)
    RelativeLayout rlThirdloginTip;
    @BindView(R.id.tv_sms_login)
    TextView tvSmsLogin;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.tv_privacy)
    VariableStateButton tvPrivacy;
    @BindView(R.id.tv_service)
    VariableStateButton tvService;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.rl_drop)
    RelativeLayout rlDrop;
    @BindView(R.id.image_dropdown)
    ImageView imageDropdown;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    /**
     * Built by showLoginDropDown only when saved accounts exist; it stays null otherwise, which is
     * why the rl_drop click checks it first.
     */
    public PopupWindow dropDownPopup;
    public ProgressDialog thirdLoginDialog;
    public ProgressDialog loginDialog;
    public ScrollTextDialog loginFailDialog;
    /**
     * Stays false until the first generic login failure and is never reset afterwards, so only the
     * first failure gets a snackbar and every later one gets the SMS-login dialog.
     */
    public boolean errorView = false;
    /**
     * Read from the "fill_account" argument, default true; when false the saved list still feeds
     * the dropdown but the first saved account is not copied into the fields.
     */
    public boolean fillAccount = true;
    /**
     * When true, a sign-in has to be preceded by a ticked privacy box or by confirming the privacy
     * dialog; setupView takes it from the "canStPrivacy" argument, where a missing key counts as
     * true.
     */
    public boolean canStPrivacy = false;
    /**
     * Toggled only by taps on iv_select_privacy_login; requirePrivacyThen does not set it, so
     * confirming the dialog does not tick the box.
     */
    public boolean privacyChecked = false;
    public CashResultDialog loadingHelper;
    /**
     * Assigned in getLayoutId; the value "1" selects the no-background layout and the plain icons,
     * and any other value selects the tinted icons.
     */
    public String loginStyle;
    public Toast authToast;
    /**
     * Underline views that exist only in the style-"1" layout; they are looked up in setupView and
     * recoloured by the focus listeners in bindListeners.
     */
    public View v_edit_username;
    public View v_edit_pwd;

    /**
     * Arguments are kept as-is; setupView reads "fill_account", "username" and "canStPrivacy" from
     * them, and the tv_sms_login branch writes "comeType" into the same Bundle.
     */
    public static LoginFragment newInstance(Bundle bundle) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The underline views must be found before setupContent runs, because setupContent calls
     * bindListeners, whose focus listeners use them. Registering on the bus here lets onEvent
     * receive third-party results; onDestroy unregisters.
     */
    private void setupView() {
        String loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            v_edit_username = rootView.findViewById(R.id.v_edit_username);
            v_edit_pwd = rootView.findViewById(R.id.v_edit_pwd);
        }
        MyApplication.getBus().register(this);

        if ("1".equals(loginStyle)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            TintedImageUtil.setTintedImage(mContext, R.color.white, ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), iv_privacy);
        }
        // All of the remaining setup, including the dialogs, listeners and dropdown built in
        // setupContent, depends on arguments being present. Without a Bundle only the bus
        // registration and the privacy icon are done.
        if (getArguments() != null) {
            fillAccount = getArguments().getBoolean("fill_account", true);
            String username = getArguments().getString("username", "");
            canStPrivacy = getArguments().getBoolean("canStPrivacy", true);
            // The SMS entry gets one of two labels depending on whether one-click login is
            // available; the tap handler in onClick branches on the same check.
            if (AccountSecurityUtils.canOneClickLogin(mContext)) {
                tvSmsLogin.setText("通过手机号码登录");
            } else {
                tvSmsLogin.setText("短信验证码登录");
            }
            // setupContent runs before the username argument is applied, so a passed username
            // replaces the pre-filled first saved account and its password is emptied. For
            // example, saved "alice" with a stored password, plus argument "bob", leaves "bob" and
            // an empty password.
            setupContent();
            LoginImageLoader.setLoginBackground(givBg);
            //如果上一个activity有传递过来的用户名，默认要回填
            if (!StringUtils.isEmpty(username)) {
                etUserName.setText(username);
                etUserName.setSelection(username.length());
                etPassword.setText("");
            }
            if (canStPrivacy) {
                tvDescPrivacy.setText("我已阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
            updateAccountHint();
            PrivacyTextHelper.INSTANCE.setPrivacyText(tvDescPrivacy, tvPrivacy, tvService);
        }
    }

    /**
     * Used after a successful login and as the retry action of the loading view. If the host is
     * the only activity left, the main tab screen is started first so the task is not left empty.
     * A LoginActivity host is closed through its own finishActivity; any other host is closed with
     * finish(). Any exception, for example from a detached fragment, is swallowed.
     */
    private void navigateAfterLogin() {
        try {
            if (ActivityUtils.isLastActivity()) {
                startActivity(new Intent(mContext, MainTabActivity.class));
            }
            if (isAdded()) {
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).finishActivity();
                } else {
                    getActivity().finish();
                }
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Shows the progress dialog before the request. The empty third argument goes out as the
     * "black_box" value. Callers must have disabled the inputs already, because only the request
     * callbacks enable them again.
     */
    private void startLogin(String userName, String password) {
        LogUtils.e("LoginFragment", "");
        loginDialog.show();
        requestLogin(userName, password, "");
    }

    /**
     * Both progress dialogs are created here, so startLogin and requestThirdPartyLogin depend on
     * this having run. The first field is used for third-party sign-in and the second for password
     * login.
     */
    private void setupContent() {
        thirdLoginDialog = DialogFactory.createProgressDialog(mContext);
        thirdLoginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        thirdLoginDialog.setMessage("授权成功，正在登录...");
        loginDialog = DialogFactory.createProgressDialog(mContext);
        loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginDialog.setMessage("登录中...");
        if (getActivity() != null) {
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        if (AppConfig.showForgetPassword) {
            tvForget.setVisibility(View.VISIBLE);
        } else {
            tvForget.setVisibility(View.GONE);
        }
        boolean hasQQ = ResUtils.getBoolean(R.string.has_qq);
        boolean hasWeiXin = ResUtils.getBoolean(R.string.has_weixin);
        boolean hasWeibo = ResUtils.getBoolean(R.string.has_weibo);
        // The third-party area is hidden only when all three resource flags are false; otherwise
        // each button's visibility follows its own flag.
        if (!hasQQ && !hasWeiXin && !hasWeibo) {
            rlThirdloginTip.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);
        } else {
            rlThirdloginTip.setVisibility(View.VISIBLE);
            llThird.setVisibility(View.VISIBLE);
            if (!hasWeiXin) {
                btnWeixin.setVisibility(View.GONE);
            } else {
                btnWeixin.setVisibility(View.VISIBLE);
            }
            if (!hasQQ) {
                btnQq.setVisibility(View.GONE);
            } else {
                btnQq.setVisibility(View.VISIBLE);
            }
            if (!hasWeibo) {
                btnWeibo.setVisibility(View.GONE);
            } else {
                btnWeibo.setVisibility(View.VISIBLE);
            }
        }
        btnLogin.setBgColor(ConfigHelper.getColorMainInt(mContext));
        bindListeners();
        updateLoginButtonState();

        // When someone is already signed in, that account is dropped from the list so it is not
        // offered again. The loop keeps the last matching index, and only that one entry is
        // removed. For example, with uids [7, 3, 9] and current uid 3, entry 1 is removed and [7,
        // 9] remains.
        List<UserLoginEntity> loginList = AccountUtils.getLoginList();
        if (UserManager.getInstance().isLogin()) {
            int delPos = -1;
            for (int i = 0; i < loginList.size(); i++) {
                if (loginList.get(i).getUid() == UserManager.getInstance().getUid()) {
                    delPos = i;
                }
            }
            if (delPos >= 0) {
                loginList.remove(delPos);
            }
        }

        if (loginList != null && loginList.size() > 0) {
            if (fillAccount) {
                UserLoginEntity userLogin = loginList.get(0);
                etUserName.setText(userLogin.getUserName());
                etUserName.setSelection(userLogin.getUserName().length());
                // A saved password is filled in only if AccountUtils does not report it invalid
                // for this uid; otherwise the field is left empty and the user has to type it.
                if (AccountUtils.isPasswordInvalid(userLogin.getUid())) {
                    etPassword.setText("");
                } else {
                    etPassword.setText(userLogin.getDecodeUserPassword());
                    if (userLogin.getDecodeUserPassword() != null) {
                        etPassword.setSelection(userLogin.getDecodeUserPassword().length());
                    }
                }
            }
            // The same list instance goes to the dropdown, whose long-press delete removes entries
            // from it.
            showLoginDropDown(loginList);
        } else {
            rlDrop.setVisibility(View.GONE);
        }
    }


    private void bindListeners() {
        btnQq.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        rlDrop.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvSmsLogin.setOnClickListener(this);
        // Any editor action on the password field, whatever its actionId, starts a login attempt.
        // Returning false lets the default IME handling carry on as well.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                attemptLogin();
                return false;
            }
        });
        // Clearing the username also clears the password, so a password cannot stay next to a
        // different account name.
        etUserName.setOnClickClearListener(new ClearableEditText.OnClearClickListener() {
            @Override
            public void onClick() {
                etUserName.setText("");
                etPassword.setText("");
            }
        });
        etPassword.setOnClickClearListener(new ClearableEditText.OnClearClickListener() {
            @Override
            public void onClick() {
                etPassword.setText("");
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The password is wiped whenever the username becomes empty, which covers deleting
                // it by hand as well as the clear button.
                if (StringUtils.isEmpty(s.toString())) {
                    etPassword.setText("");
                }
                updateLoginButtonState();

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
        // Focus highlighting applies only to style "1", the only style in which setupView assigned
        // v_edit_username and v_edit_pwd.
        if ("1".equals(LoginActivity.getLoginStyle(getActivity()))) {
            etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v_edit_username.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        v_edit_username.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v_edit_pwd.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        v_edit_pwd.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }

    }

    /**
     * Changes only clickability, not the enabled state or look. The button stops responding while
     * either field is empty, so attemptLogin's empty-field warnings are reached mainly through the
     * keyboard action.
     */
    private void updateLoginButtonState() {
        String username = etUserName.getText().toString();
        String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
            btnLogin.setClickable(false);
        } else {
            btnLogin.setClickable(true);
        }
    }

    /**
     * btnLogin and tvSmsLogin are not included, so they stay usable while a request is running.
     * Exceptions, for example from views that are no longer bound, are caught and ignored.
     */
    private void setInputsEnabled(boolean enabled) {
        try {
            if (enabled) {
                etUserName.setEnabled(true);
                etPassword.setEnabled(true);
                tvRegister.setEnabled(true);
                tvForget.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                etUserName.setEnabled(false);
                etPassword.setEnabled(false);
                tvRegister.setEnabled(false);
                tvForget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }
        } catch (Exception e) {
            return;
        }

    }

    @Override
    public int getLayoutId() {
        // Besides picking the layout, this stores the login style in the loginStyle field that the
        // dropdown and privacy-toggle code read later.
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_nobg;
        }
        return R.layout.fragment_login;
    }

    private void updateAccountHint() {
        // Account login type 0 gets the hint that mentions phone numbers; any other value gets the
        // hint without them.
        if (BaseSettingUtils.getInstance().getAccountLoginType() == 0) {
            etUserName.setHint(R.string.login_account_hint);
        } else {
            etUserName.setHint(R.string.login_account_no_phone_hint);
        }
        tvSmsLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void init() {
        // setupView needs the base settings, for example the account login type and the one-click
        // check. If they are missing, a loading view is shown and setupView runs once the request
        // returns, whether it succeeded or not.
        if (BaseSettingUtils.getInstance().isSettingLoaded()) {
            setupView();
        } else {
            // Tapping the failed view closes the screen through navigateAfterLogin rather than
            // retrying the settings request.
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateAfterLogin();
                }
            }, 0);
            mLoadingView.showLoading(false);
            BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean isSuccess) {
                    mLoadingView.dismissLoadingView();
                    mLoadingView.dismissFailedView();
                    setupView();

                }
            });
        }
    }

    /**
     * Checks run in order: empty username, then empty password, then privacy consent. Each stops
     * with its own message or dialog. Only if AccountUtils.interceptLogin returns false are the
     * inputs locked and the request started.
     */
    public final void attemptLogin() {
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtils.isEmpty(userName)) {
            warningView.showWarning("用户名不能为空！");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            warningView.showWarning("密码不能为空！");
            return;
        }
        // Consent is needed only when canStPrivacy is on and the box is unticked; the "account"
        // type makes requirePrivacyThen continue into password login once confirmed.
        if (canStPrivacy && !privacyChecked) {
            requirePrivacyThen("account");
            return;
        }
        if (!AccountUtils.interceptLogin(mContext, userName)) {
            setInputsEnabled(false);//禁用输入框和按钮
            startLogin(etUserName.getText().toString(), etPassword.getText().toString());
        }
    }

    /**
     * Builds the popup once from the given list; later toggles in onClick only show or dismiss it.
     * The item and long-press handlers index into the same list, so positions refer to its current
     * order.
     */
    public final void showLoginDropDown(final List<UserLoginEntity> list) {
        LoginDropDownAdapter loginDropDownAdapter = new LoginDropDownAdapter(mContext, list);
        final View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_loginlist, null, false);
        ListView lvDir = (ListView) popView.findViewById(R.id.id_list_dir);
        lvDir.setAdapter(loginDropDownAdapter);
        loginDropDownAdapter.onItemClickListener = new LoginDropDownAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                final UserLoginEntity userLoginEntity = list.get(pos);
                etUserName.setText(userLoginEntity.getUserName());
                etUserName.setSelection(userLoginEntity.getUserName().length());
                // An account whose saved password is invalid is still put in the username field,
                // but with an empty password and a one-button notice instead of a pre-filled
                // password.
                if (AccountUtils.isPasswordInvalid(userLoginEntity.getUid())) {
                    etPassword.setText("");
                    final CustomOneButtonDialog oneButtonDialog = CustomOneButtonDialog.create(mContext);
                    oneButtonDialog.titleText.setText("安全提示");
                    oneButtonDialog.contentText.setText("账号信息已失效，请重新登录");
                    int color = ContextCompat.getColor(mContext, R.color.color_account_dialog_content);
                    oneButtonDialog.contentText.setTextColor(color);
                    oneButtonDialog.okButton.setText("确定");
                    oneButtonDialog.setOkTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                    oneButtonDialog.show();
                    oneButtonDialog.setOkClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            oneButtonDialog.dismiss();
                        }
                    });
                } else {
                    etPassword.setText(userLoginEntity.getDecodeUserPassword());
                    if (userLoginEntity.getDecodeUserPassword() != null) {
                        etPassword.setSelection(userLoginEntity.getDecodeUserPassword().length());
                    }
                }
                dropDownPopup.dismiss();

            }
        };
        // Long press asks for confirmation before deleting. On confirm, the fields are cleared if
        // they show this account, an IndexHolder carrying the uid is posted on the bus, the stored
        // login is deleted, and the entry is removed from the list.
        loginDropDownAdapter.onItemLongClickListener = new LoginDropDownAdapter.OnItemLongClickListener() {
            @Override
            public void onClick(final int position) {

                final String userName = list.get(position).getUserName();
                final Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                dialog.showInfo("确定删除账号" + userName + "?", "确定", "取消");
                dialog.contentText.setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_content));
                dialog.cancelButton.setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.confirmButton.setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userName.equals(etUserName.getText().toString())) {
                            etUserName.setText("");
                            etPassword.setText("");
                        }
                        IndexHolder indexHolder = new IndexHolder(0);
                        indexHolder.index = list.get(position).getUid();
                        MyApplication.getBus().post(indexHolder);
                        AccountUtils.deleteLoginUser(list.get(position).getUid());
                        // The popup is dismissed right after the removal; once the list becomes
                        // empty the dropdown toggle is hidden, so the empty popup cannot be opened
                        // again.
                        list.remove(position);
                        dropDownPopup.dismiss();
                        if (list.size() == 0) {
                            rlDrop.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });
            }
        };
        // More than four accounts get a fixed 200dp popup with a scrolling list; four or fewer
        // wrap their content. For example, five accounts give 200dp and three accounts size to
        // their three rows.
        if (list.size() > 4) {
            dropDownPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(mContext, 200.0f), true);
        } else {
            dropDownPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        // Outside touches are allowed and a background drawable is set so that tapping outside
        // closes the popup. The second setBackgroundDrawable call replaces the first.
        dropDownPopup.setTouchable(true);
        dropDownPopup.setOutsideTouchable(true);
        dropDownPopup.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable colorDrawable = new ColorDrawable(0xc6c2c2);
        dropDownPopup.setBackgroundDrawable(colorDrawable);
        // Closing the popup by any route resets the arrow to the collapsed icon that matches the
        // login style.
        dropDownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if ("1".equals(loginStyle)) {
                    imageDropdown.setImageResource(R.mipmap.icon_topic_expand);
                } else {
                    imageDropdown.setImageResource(R.mipmap.icon_login_arrow_down);
                }
            }
        });
    }

    /**
     * The password is sent as Base64 of its bytes in the platform default charset, with "encode"
     * set to 1. With Base64.DEFAULT the output ends in a newline, so "abc" becomes "YWJj\n". Every
     * outcome enables the inputs again and closes loginDialog, except an exception thrown inside
     * the success path.
     */
    public final void requestLogin(final String name, final String password, final String blackBox) {
        final HashMap<String, Object> r = new HashMap<>();
        r.put("username", name);
        r.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        r.put("black_box", blackBox);
        r.put("encode", 1);
        ApiClient.getInstance()
                .create(BindInfoApi.class)
                .login(r)
                .enqueue(new EntityCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onSuc(final BaseEntity<UserDataEntity> entity) {
                        // The logged-in flag is written at once, before the 1-second delay. The
                        // rest of the success work is posted on btnLogin, so it runs on the UI
                        // thread after that delay.
                        PreferenceHelper.getInstance().putBoolean("is_logined", true);
                        btnLogin.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final UserDataEntity data = entity.getData();
                                    AdStatisticsUtils.reportLogin(mContext, data, "password");
                                    NewsApiHolder.Companion.getInstance().appLoginV2(data.getUser_id() + "");
                                    BaseSettingUtils.getInstance().reset();
                                    SystemCookieUtil.removeCookie();
                                    // If another account is still signed in, it is logged out
                                    // first. The new account is saved whether that logout succeeds
                                    // or fails, so both callbacks do the same saving and
                                    // navigation.
                                    if (UserManager.getInstance().isLogin()) {
                                        AccountUtils.logoutCurrentAccount(true, new AccountUtils.ImLoginCallback() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess() {
                                                AccountUtils.saveLoginType(null, data.getUser_id());
                                                // The password saved here is the raw value passed
                                                // in, not the Base64 form that was sent.
                                                AccountUtils.saveLoginAccount(data, password);
                                                AccountUtils.updateUserInfo(data);
                                                LoginActivity.getImAccount(false, data.getUser_id());
                                                loginDialog.dismiss();
                                                navigateAfterLogin();
                                            }

                                            @Override
                                            public void onFailure(String errMsg) {
                                                AccountUtils.saveLoginAccount(data, password);
                                                AccountUtils.saveLoginType(null, data.getUser_id());
                                                AccountUtils.updateUserInfo(data);
                                                LoginActivity.getImAccount(false, data.getUser_id());
                                                loginDialog.dismiss();
                                                navigateAfterLogin();
                                            }
                                        });
                                    } else {
                                        AccountUtils.saveLoginAccount(data, password);
                                        AccountUtils.saveLoginType(null, data.getUser_id());
                                        AccountUtils.updateUserInfo(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        loginDialog.dismiss();
                                        navigateAfterLogin();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                    }

                    @Override
                    public void onOtherRet(final BaseEntity<UserDataEntity> entity, int ret) {
                        btnLogin.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Return codes 4 and 5 only unlock the form and close the
                                    // dialog without showing any message. All other codes show the
                                    // server text.
                                    if (entity.getRet() == 4) {
                                        setInputsEnabled(true);
                                        loginDialog.dismiss();
                                    } else if (entity.getRet() == 5) {
                                        setInputsEnabled(true);
                                        loginDialog.dismiss();
                                    } else {
                                        // first failure shows a snackbar, later failures offer SMS login
                                        if (errorView) {
                                            showLoginErrorDialog(entity.getText());
                                        } else {
                                            Snackbar snackbar = Snackbar
                                                    .make(btnLogin, "" + entity.getText(), Snackbar.LENGTH_LONG);
                                            setSnackbarGravity(snackbar, Gravity.CENTER);
                                            snackbar.show();
                                            errorView = true;
                                        }
                                        setInputsEnabled(true);
                                        loginDialog.dismiss();

                                    }
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int errorNo) {
                        setInputsEnabled(true);
                        loginDialog.dismiss();
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * A public entry point that only forwards to requestThirdPartyLogin; it does not show the
     * authorization toast that onEvent shows.
     */
    public final void startThirdPartyLogin(final String type, final String openid, final String unionId, String username) {
        requestThirdPartyLogin(type, openid, unionId, username);
    }

    /**
     * Looks up the Material Snackbar's text view by R.id.snackbar_text and centres its text; the
     * cast assumes that view is a TextView.
     */
    public final void setSnackbarGravity(Snackbar snackbar, int gravity) {
        View snackbarView = snackbar.getView();
        TextView tv = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        tv.setGravity(gravity);
    }

    /**
     * The dialog is created once and reused. Both button listeners are set again on every call,
     * replacing the earlier ones. The OK button opens SMS login but leaves this screen open.
     */
    public final void showLoginErrorDialog(String txt) {
        if (loginFailDialog == null) {
            loginFailDialog = new ScrollTextDialog(mContext);
        }
        loginFailDialog.showWithButtons("登录失败，尝试短信快捷登录\n" + txt, "确定", "取消");
        loginFailDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginFailDialog.dismiss();
            }
        });
        loginFailDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoginSmsActivity.class);
                startActivity(intent);
                loginFailDialog.dismiss();
            }
        });
    }

    /**
     * Shows the privacy dialog and, once OK is pressed, runs the deferred sign-in for the given
     * type. Any type other than "qq", "weibo" or "wechat" falls through to password login, which
     * runs the interception check again on the trimmed username.
     */
    public final void requirePrivacyThen(final String type) {
        new PrivacyPolicyDialog3(mContext).showWithOkListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (type.equals("qq")) {
                    ThirdPartyLoginHelper.loginWithQq(mContext, getActivity(),true);
                } else if (type.equals("weibo")) {
                    ThirdPartyLoginHelper.loginWithWeibo(mContext, getActivity(),true);
                } else if (type.equals("wechat")) {
                    ThirdPartyLoginHelper.loginWithWeChat(mContext, getActivity(),true);
                } else {
                    if (!AccountUtils.interceptLogin(mContext, etUserName.getText().toString().trim())) {
                        setInputsEnabled(false);//禁用输入框和按钮
                        startLogin(etUserName.getText().toString(), etPassword.getText().toString());
                    }

                }
                return null;
            }
        });
    }


    /**
     * Inputs are locked and the spinner is shown before the request. onAfter unlocks them and
     * hides the spinner, and this is also what recovers the form after onFail, which does nothing
     * itself.
     */
    public final void requestThirdPartyLogin(final String thirdPartyType, final String openId, final String unionId, final String nickname) {
        setInputsEnabled(false);
        if (thirdLoginDialog != null && !thirdLoginDialog.isShowing()) {
            thirdLoginDialog.show();
        }
        final HashMap<String, Object> r = new HashMap<>();
        r.put("thirdPartyType", thirdPartyType);
        r.put("openId", openId);
        r.put("unionId", unionId);
        r.put("nickname", nickname);
        ApiClient.getInstance()
                .create(BindInfoApi.class)
                .thirdLogin(r)
                .enqueue(new EntityCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<UserDataEntity> entity) {
                        try {
                            // Only ret 0 counts as success. The cached settings, cookies, parent
                            // forums list and current user are cleared before the new user data is
                            // saved, then the screen is left and a LoginEvent is posted.
                            if (entity.getRet() == 0) {
                                BaseSettingUtils.getInstance().reset();
                                SystemCookieUtil.removeCookie();
                                MyApplication.getParentForumsList().clear();
                                UserManager.getInstance().clearUser();
                                final UserDataEntity data = entity.getData();
                                AccountUtils.saveLoginType(thirdPartyType, data.getUser_id());
                                DaoManager.getInstance().saveUserData(data);
                                navigateAfterLogin();
                                LoginEvent loginEvent = new LoginEvent();
                                MyApplication.getBus().post(loginEvent);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
                        Intent intent;
                        // Return code 1008 sends the user to finish registration. The base setting
                        // getThirdLoginBindPhone == 1 picks phone binding; any other value picks
                        // the profile screen, tagged with comeType "phone". In both cases the open
                        // id, type, nickname and union id are passed on as extras. Other codes
                        // only lead to onAfter's cleanup.
                        if (entity.getRet() == 1008) {
                            String username = entity.getData().getNickname();
                            //判断第三方绑定手机开关
                            if (BaseSettingUtils.getInstance().getThirdLoginBindPhone() == 1) {
                                intent = new Intent(mContext, ThirdLoginBindPhoneActivity.class);//进入绑定手机号界面
                            } else {
                                intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);//进入完善头像资料界面
                                intent.putExtra("comeType", "phone");
                            }
                            intent.putExtra("third_login_open_id", openId);
                            intent.putExtra("third_login_type", thirdPartyType);
                            intent.putExtra("third_login_username", username);
                            intent.putExtra("third_login_unionId", unionId);
                            Toast.makeText(mContext, "" + entity.getText(), Toast.LENGTH_SHORT).show();
                            mContext.startActivity(intent);

                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int errorNo) {
                    }

                    @Override
                    public void onAfter() {
                        // Always runs last. It unlocks the form, hides the third-party spinner if
                        // it is showing, and cancels the authorization toast; the try block
                        // absorbs any exception from these steps.
                        try {
                            setInputsEnabled(true);
                            if (thirdLoginDialog != null && thirdLoginDialog.isShowing()) {
                                thirdLoginDialog.dismiss();
                            }
                            authToast.cancel();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the bus registration in setupView.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @OnClick({R.id.tv_privacy, R.id.tv_service, R.id.rl_finish, R.id.iv_select_privacy_login})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.btn_qq:
                // Each third-party button goes through the privacy dialog first when consent is
                // required and not yet ticked; otherwise it starts the platform login directly.
                // The result comes back later through onEvent.
                if (canStPrivacy && !privacyChecked) {
                    requirePrivacyThen("qq");
                } else {
                    ThirdPartyLoginHelper.loginWithQq(mContext, getActivity(),true);
                }

                break;
            case R.id.btn_weibo:
                if (canStPrivacy && !privacyChecked) {
                    requirePrivacyThen("weibo");
                } else {
                    ThirdPartyLoginHelper.loginWithWeibo(mContext, getActivity(),true);
                }

                break;
            case R.id.btn_weixin:
                if (canStPrivacy && !privacyChecked) {
                    requirePrivacyThen("wechat");
                } else {
                    ThirdPartyLoginHelper.loginWithWeChat(mContext, getActivity(),true);
                }

                break;

            case R.id.rl_finish:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.rl_drop:
                LogUtils.e("linear_dropdown", "linear_dropdown");
                // The toggle does nothing when no saved accounts built a popup. The popup opens
                // 15dp below the username field, and the arrow icon switches to the expanded state
                // for the current style.
                if (dropDownPopup != null) {
                    if (!dropDownPopup.isShowing()) {
                        dropDownPopup.showAsDropDown(etUserName, 0, DensityUtils.dp2px(mContext, 15.0f));
                        if ("1".equals(loginStyle)) {
                            imageDropdown.setImageResource(R.mipmap.icon_topic_collapse);
                        } else {
                            imageDropdown.setImageResource(R.mipmap.icon_login_arrow_up);
                        }

                    } else {
                        dropDownPopup.dismiss();
                    }
                }
                break;
            case R.id.regist:
                // Registration opens only when AccountUtils.interceptRegister returns false.
                if (!AccountUtils.interceptRegister(mContext)) {
                    IntentHelper.jumpToRegister(mContext);
                }
                break;
            case R.id.forget:
                AccountSecurityUtils.jumpToForgetPassword(mContext);
                break;
            case R.id.tv_sms_login:
                // With one-click login available, "comeType" = "pwd" is written into this
                // fragment's own arguments, and that same Bundle is handed to the replacement
                // fragment. Otherwise the SMS screen is started and this host is closed.
                if (AccountSecurityUtils.canOneClickLogin(mContext)) {//用一键登录界面替换当前界面，不是弹出
                    getArguments().putString("comeType", "pwd");
                    OneClickLoginFragment oneClickLoginFragment = OneClickLoginFragment.newInstance(getArguments());
                    replaceFragment(oneClickLoginFragment);
                } else {
                    startActivity(new Intent(mContext, LoginSmsActivity.class));
                    if (getActivity() != null && getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).finishActivity();
                    } else {
                        getActivity().finish();
                    }
                }
                break;

            case R.id.tv_privacy:
                IntentHelper.jumpToPrivacy(mContext);
                break;
            case R.id.tv_service:
                IntentHelper.jumpToService(mContext);
                break;
            case R.id.iv_select_privacy_login://勾选、取消勾选用户隐私协议
                // Each tap flips privacyChecked and swaps the icon. Style "1" uses the plain
                // images; other styles tint them white, matching the initial icon chosen in
                // setupView.
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        TintedImageUtil.setTintedImage(mContext, R.color.white, ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), iv_privacy);
                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        TintedImageUtil.setTintedImage(mContext, R.color.white, ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), iv_privacy);
                    }
                }
                break;
        }
    }

    /**
     * Handles third-party results posted on the bus and ignores any event whose fromType is not
     * "from_login". The toast is created on first use and kept, so onAfter in
     * requestThirdPartyLogin can cancel it.
     */
    public void onEvent(Webview_ThirdWebLoginEvent event) {
        if ("from_login".equals(event.getFromType())) {
            String type = event.getThirdLoginPlatType();
            String openid = event.getThirdLoginOpenId();
            String unionId = event.getThirdLoginUnionId();
            String username = event.getUsername();
            LogUtils.e("Webview_ThirdWebLoginEvent", "type: " + type + "; openid: " + openid + "; unionId: " + unionId + "; etUserName: " + username);
            if (authToast == null) {
                authToast = Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT);
            }
            authToast.show();
            requestThirdPartyLogin(type, openid, unionId, username);
        }
    }
}
