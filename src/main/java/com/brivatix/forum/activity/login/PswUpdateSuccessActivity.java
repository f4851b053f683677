/*
 * Two ways out: the back control only closes this screen. The sign-in button opens LoginActivity
 * and then closes this screen, so pressing back from sign-in does not return to the success
 * message.
 */
package com.brivatix.forum.activity.login;

import android.content.Intent;
import android.os.Bundle;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.cyrofen.base.base.BaseActivity;

/**
 * Shown after a new password was set: says so and leads to the sign-in screen.
 */
public class PswUpdateSuccessActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_psw_update_success);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        });
    }
}
