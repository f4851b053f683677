package com.brivatix.forum.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.LoginFragment;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.bean.config.Config;
import com.quadalio.qfim.core.ImAccountVerifier;
import com.quadalio.qfim.core.ImWebSocketConnector;

import user.UserManager;

/**
 * The sign-in screen. It hosts LoginFragment (account and password; it can switch itself to the
 * one-click or sms sign-in), which signs in through the account service, stores the user through
 * UserManager and then calls finishActivity(). The caller's extras (fill_account, username,
 * check_login, ...) are handed on to the fragment.
 */
public class LoginActivity extends BaseActivity {

    /**
     * The login page style of the skin config: "1" is the style without a background picture.
     */
    public static String getLoginStyle(Context context) {
        try {
            Config config = ConfigProvider.getInstance(context).getConfig();
            if (config != null && config.getBase_setting() != null && config.getBase_setting().getLogin() != null
                    && config.getBase_setting().getLogin().getStyle() != null) {
                return config.getBase_setting().getLogin().getStyle();
            }
        } catch (Exception ignored) {
        }
        return "0";
    }

    /**
     * Signs the signed-in user uid into the IM with the account UserManager holds; refresh drops
     * the running IM session first.
     */
    public static void getImAccount(boolean refresh, int uid) {
        if (uid <= 0 || !UserManager.getInstance().isLogin()) {
            return;
        }
        if (refresh) {
            ImAccountVerifier.reset();
        } else {
            ImWebSocketConnector.connect();
        }
    }

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null) {
            Bundle args = getIntent() != null && getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            loadRootFragment(R.id.fl_container, LoginFragment.newInstance(args));
        }
    }

    @Override
    public boolean needAntiHijackTip() {
        return true;
    }

    /** Closes the screen; the caller gets RESULT_OK when the user is signed in now. */
    public void finishActivity() {
        setResult(UserManager.getInstance().isLogin() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        hideSoftKeyboard();
        finish();
    }
}
