/*
 * Shows the legal and disclosure entries of the settings area and opens the matching document for
 * each row. initViews looks up the rows and sets this activity as their single click listener. It
 * also hides the credentials row when the base settings hold no credential images. onClick
 * dispatches on the view id to the service terms, the privacy policy, a bundled permission page, a
 * server-hosted third-party SDK page, or the credential image screen.
 */
package com.brivatix.forum.activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.R;
import com.brivatix.forum.base.retrofit.HostManager;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;

import config.AppConfig;

public class ExplainActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout rlFinish;
    public RelativeLayout rlXieyi, rlYinsi, rlPermissionDes, rlSdkCollectInfo, rlCredentials;
    public Toolbar toolbar;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_explain);
        initViews();
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onClick(View view) {
        // A switch on R.id values needs compile-time constant ids, which app-module R fields are;
        // the same code in a library module would need if/else.
        switch (view.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.explain_xieyi:
                IntentHelper.openServiceProvision(this);
                break;
            case R.id.explain_yinsi:
                IntentHelper.openPrivacyPolicy(this);
                break;
            case R.id.setting_permission_des:
                String url;
                // The permission page is chosen per appId from bundled assets: appId 35 loads
                // apppermissiondes_35.html, appId 4880 loads its own file, and any other id falls
                // back to the generic page.
                switch (AppConfig.appId) {
                    case 35:
                        url = "file:///android_asset/apppermissiondes_35.html";
                        break;
                    case 4880:
                        url = "file:///android_asset/apppermissiondes_4880.html";
                        break;
                    default:
                        url = "file:///android_asset/apppermissiondes.html";
                        break;
                }
                SystemWebviewActivity.jump(ExplainActivity.this, url, "", false, false, true, 0, false, "");
                break;
            case R.id.setting_sdk_collect_info:
                // The URL is built from HostManager.HOST at tap time, so it follows whichever host
                // is current then.
                SystemWebviewActivity.jump(ExplainActivity.this, HostManager.HOST + "wap/download/third-party-sdk-instruction", "", false, false, true, 0, false, "");
                break;

            case R.id.explain_credentials:
                // This row is reachable only while it is visible, which initViews allows only when
                // credential images exist.
                CredentialsImageActivity.naveToActivity(
                        ExplainActivity.this);
                break;
            default:
                break;
        }
    }

    public final void initViews() {
        rlFinish = findViewById(R.id.rl_finish);
        toolbar = findViewById(R.id.tool_bar);

        rlXieyi = findViewById(R.id.explain_xieyi);
        rlYinsi = findViewById(R.id.explain_yinsi);
        rlCredentials = findViewById(R.id.explain_credentials);
        rlPermissionDes = findViewById(R.id.setting_permission_des);
        rlSdkCollectInfo = findViewById(R.id.setting_sdk_collect_info);

        rlFinish.setOnClickListener(this);
        rlXieyi.setOnClickListener(this);
        rlYinsi.setOnClickListener(this);
        rlCredentials.setOnClickListener(this);
        rlPermissionDes.setOnClickListener(this);
        rlSdkCollectInfo.setOnClickListener(this);

        // A null list and an empty list both hide the row, so the credential screen cannot be
        // opened from here with nothing to show.
        if (BaseSettingUtils.getInstance().getCredentialsImages() == null || BaseSettingUtils.getInstance().getCredentialsImages().size() <= 0) {
            rlCredentials.setVisibility(View.GONE);
        } else {
            rlCredentials.setVisibility(View.VISIBLE);
        }
    }
}
