/*
 * Shows the help screen and routes taps on its three rows, back, debug information and X5
 * settings, through this activity's onClick.
 */
package com.brivatix.forum.activity.Setting.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.DebugInfoActivity;
import com.cyrofen.base.base.BaseActivity;

/**
 * Help screen of the settings (row "help"): leads to the debug information and to the X5 web core
 * settings.
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout rlFinish;
    public RelativeLayout rlDebugInfo;
    public RelativeLayout rlX5Setting;

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before the rows are looked up, or findViewById would find
        // nothing.
        setContentView(R.layout.activity_help);
        rlFinish = findViewById(R.id.rl_finish_help);
        rlDebugInfo = findViewById(R.id.rl_debug_info_help);
        rlX5Setting = findViewById(R.id.rl_x5_setting_help);
        rlFinish.setOnClickListener(this);
        rlDebugInfo.setOnClickListener(this);
        rlX5Setting.setOnClickListener(this);
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onClick(View view) {
        // Matches the tapped row by id; a tap on any other view does nothing.
        int id = view.getId();
        if (id == R.id.rl_finish_help) {
            // Back goes through onBackPressed, as the system back key does, rather than a plain
            // finish.
            onBackPressed();
        } else if (id == R.id.rl_debug_info_help) {
            startActivity(new Intent(mContext, DebugInfoActivity.class));
        } else if (id == R.id.rl_x5_setting_help) {
            startActivity(new Intent(mContext, X5SettingActivity.class));
        }
    }
}
