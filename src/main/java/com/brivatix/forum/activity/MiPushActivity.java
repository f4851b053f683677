package com.brivatix.forum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrofen.base.base.BaseActivity;

import preference.PreferenceHelper;

/**
 * Where a tapped vendor push notification lands: the message (extra pushMsg, or the link that
 * opened this screen) is kept as the pending push ("pushMsg"), which the start screen hands to the
 * main screen, and the app is started from its start screen.
 */
public class MiPushActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String message = intent == null ? null : intent.getStringExtra("pushMsg");
        if (TextUtils.isEmpty(message) && intent != null && intent.getData() != null) {
            message = intent.getData().toString();
        }
        if (!TextUtils.isEmpty(message)) {
            PreferenceHelper.getInstance().putString("pushMsg", message);
        }
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
