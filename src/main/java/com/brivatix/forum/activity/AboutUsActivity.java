/*
 * Shows the app name and the installed version, and opens the service agreement or privacy policy
 * page on a tap; the back view closes the screen.
 */
package com.brivatix.forum.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.brivatix.forum.util.IntentHelper;
import com.cyrofen.base.base.BaseActivity;

/**
 * About the app (from the settings): its name and version, and the user agreement and privacy
 * policy pages.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
        // The base activity's loading view stays hidden, since nothing here loads.
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_app_name)).setText(getString(R.string.app_name));
        String version = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // A null versionName, or a package lookup that fails, leaves the version empty, so the
            // label reads "版本 " with nothing after it.
            version = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + version);
        findViewById(R.id.tv_service).setOnClickListener(v -> IntentHelper.openServiceProvision(mContext));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> IntentHelper.openPrivacyPolicy(mContext));
    }
}
