package com.brivatix.forum.activity.Setting.help;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.tencent.smtt.sdk.QbSdk;

import app.forum.support.TbsInitializer;

/**
 * X5 web core settings of the debug menu (DebugInfoActivity): whether the X5 browsing service is
 * enabled, which core shows the web pages, and loading the core again.
 */
public class X5SettingActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout finishLayout;
    public TextView enabledView;
    public TextView coreView;
    public Button initButton;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_x5_setting);
        finishLayout = findViewById(R.id.rl_finish_x5_setting);
        enabledView = findViewById(R.id.tv_enabled_x5_setting);
        coreView = findViewById(R.id.tv_core_x5_setting);
        initButton = findViewById(R.id.btn_init_x5_setting);
        finishLayout.setOnClickListener(this);
        initButton.setOnClickListener(this);
        enabledView.setText(TbsInitializer.isEnabled() ? "X5内核：启用" : "X5内核：未启用");
        loadCore();
    }

    /**
     * Initialises the X5 environment and shows which core the web pages use once it reports.
     */
    private void loadCore() {
        coreView.setText("当前内核：检测中…");
        initButton.setEnabled(false);
        TbsInitializer.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                if (isFinishing()) {
                    return;
                }
                coreView.setText(isX5Core ? "当前内核：X5内核" : "当前内核：系统WebView（X5内核未加载）");
                initButton.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_finish_x5_setting) {
            this.finish();
        } else if (v.getId() == R.id.btn_init_x5_setting) {
            loadCore();
        }
    }

    @Override
    public void setAppTheme() {

    }
}
