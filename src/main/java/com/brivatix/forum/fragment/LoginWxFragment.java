/*
 * Shows a login screen that offers WeChat sign-in when the WeChat app is installed and falls back
 * to account-and-password login otherwise. getLayoutRes reads the login style from LoginActivity
 * into loginStyle, and initView and onClick use it to choose between plain and white-tinted
 * privacy checkbox icons. Clicks from both the listeners set here and the bound ones all go
 * through onClick, where privacyChecked decides whether a policy dialog must be accepted before
 * WeChat authorization starts.
 */
package com.brivatix.forum.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.TintedImageUtil;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.ThirdPartyLogin;
import com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog3;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.AppUtils;

import app.forum.support.LoginImageLoader;
import support.PrivacyTextStyler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoginWxFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_login_more)
    TextView tvLoginMore;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.iv_select_privacy_loginwx)
    ImageView iv_privacy;
    /**
     * Changed only by the privacy checkbox; while false, a WeChat login first shows the policy
     * dialog and authorizes only after its OK.
     */
    public boolean privacyChecked = false;
    /**
     * Replaced on each WeChat attempt and kept so onDestroy can dismiss its dialog.
     */
    public ThirdPartyLogin loginHelper;
    /**
     * The default "1" holds until getLayoutRes replaces it with the activity's style; any other
     * value selects the backgrounded layout and tinted icons.
     */
    public String loginStyle = "1";

    /**
     * 创建微信登录页面
     */
    public static LoginWxFragment newInstance(Bundle args) {
        LoginWxFragment fragmentLogin = new LoginWxFragment();
        fragmentLogin.setArguments(args);
        return fragmentLogin;
    }

    @Override
    public int getLayoutRes() {
        // Stored because initView and onClick compare it later; "1" picks the layout without a
        // background, anything else the one with it.
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if("1".equals(loginStyle)){
            return R.layout.fragment_login_wx_nobg;
        }else{
            return R.layout.fragment_login_wx;
        }
    }

    @Override
    public void initView() {

        // The button text set here doubles as a mode flag that onClick compares with the password
        // string. The checkbox and the more-options link are hidden when WeChat is missing, so
        // privacyChecked cannot change in that mode.
        if (!AppUtils.isAppInstalled(mContext, getString(R.string.wechat_package_name))) {
            btnLogin.setText(getString(R.string.login_account_password));
            tvLoginMore.setVisibility(View.GONE);
            iv_privacy.setVisibility(View.GONE);
        } else {
            btnLogin.setText(getString(R.string.login_wx));
            tvLoginMore.setVisibility(View.VISIBLE);
            iv_privacy.setVisibility(View.VISIBLE);
            if ("1".equals(loginStyle)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            }else{
                TintedImageUtil.setTintedImage(mContext, R.color.white, ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), iv_privacy);
            }
        }
        PrivacyTextStyler.Companion.applyLinks(tvRead, tvPrivacy, tvService);
        // 设置图片
        LoginImageLoader.setLoginBackground(givBg);
        // Only these three get listeners here; tv_privacy, rl_finish and the checkbox are wired by
        // the view binding to the same onClick.
        btnLogin.setOnClickListener(this);
        tvLoginMore.setOnClickListener(this);
        tvService.setOnClickListener(this);

    }


    @Override
    @OnClick({R.id.tv_privacy, R.id.rl_finish, R.id.iv_select_privacy_loginwx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                // getActivity() is null once the fragment is detached, so the back press is
                // skipped then.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.btn_login:
                // Example: with WeChat not installed, initView set the password text, so this
                // opens the password screen without any privacy check.
                if (btnLogin.getText().equals(getString(R.string.login_account_password))) {
                    openPasswordLogin();
                } else {
                    if (!privacyChecked) {
                        // Authorization runs only from the OK callback; closing the dialog any
                        // other way starts nothing and leaves privacyChecked false.
                        new PrivacyPolicyDialog3(mContext).showWithOkListener(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // Boolean.valueOf yields true only for a case-insensitive "true";
                                // the negated value is passed to ThirdPartyLogin.
                                Boolean is_support_wx = Boolean.valueOf(getString(R.string.support_sso_weixin));
                                loginHelper = new ThirdPartyLogin(SHARE_MEDIA.WEIXIN, mContext, !is_support_wx, getActivity());
                                loginHelper.authorize();
                                return null;
                            }
                        });
                    } else {
                        Boolean is_support_wx = Boolean.valueOf(getString(R.string.support_sso_weixin));
                        loginHelper = new ThirdPartyLogin(SHARE_MEDIA.WEIXIN, mContext, !is_support_wx, getActivity());
                        loginHelper.authorize();
                    }
                }
                break;
            case R.id.tv_login_more:
                openPasswordLogin();
                break;
            case R.id.tv_privacy:
                IntentHelper.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                IntentHelper.openServiceProvision(mContext);
                break;
            case R.id.iv_select_privacy_loginwx:
                // Flips the flag and swaps the icon, plain for style "1" and tinted white
                // otherwise, matching initView.
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    }else{
                        TintedImageUtil.setTintedImage(mContext, R.color.white, ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), iv_privacy);
                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    }else{
                        TintedImageUtil.setTintedImage(mContext, R.color.white, ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), iv_privacy);
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Null when no WeChat login was started.
        if (loginHelper != null) {
            loginHelper.dismissDialog();
        }
        super.onDestroy();
    }


    /**
     * Replaces this screen with the password login, handing on the same arguments this fragment
     * received.
     */
    public final void openPasswordLogin() {
        showFragment(LoginFragment.newInstance(getArguments()));
    }

}
