/*
 * Lets the user choose between a standard and a larger-text ("older") display mode, and applies
 * the choice only when the screen is left. init reads the stored "is_old_mode" flag into both
 * initialOldMode and oldModeSelected. The two row listeners change only oldModeSelected and which
 * check arrow is shown. onBackPressed is reached from the back key, the finish row or a full
 * swipe. It compares the two flags, and when they differ it stores the new flag, sets the font
 * scale, marks the font as user-edited and relaunches MainTabActivity with a "restart" extra.
 */
package com.brivatix.forum.activity.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.util.FontScaleUtils;
import com.cyrofen.base.wedgit.slideback.SwipePanel;

import preference.PreferenceHelper;

public class SettingOlderModeActivity extends BaseActivity {

    private Toolbar toolbar;
    private RelativeLayout finishLayout;
    private RelativeLayout standardLayout;
    private ImageView standardArrow;
    private RelativeLayout olderLayout;
    private ImageView olderArrow;
    /**
     * initialOldMode is not changed after init; it is the baseline that decides whether leaving
     * the screen needs a restart.
     */
    private boolean initialOldMode = false;//进入页面时的模式状态
    private boolean oldModeSelected = false;//修改后的模式状态

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_older_mode);
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel swipePanel, int i) {
                // The panel is closed and onBackPressed is called, so a swipe takes the same
                // save-and-restart path as the back key.
                swipePanel.close(true);
                onBackPressed();
            }
        });
        initialOldMode = PreferenceHelper.getInstance().getBoolean("is_old_mode", false);
        oldModeSelected = initialOldMode;
        toolbar = findViewById(R.id.tool_bar);
        finishLayout = findViewById(R.id.rl_finish);
        standardLayout = findViewById(R.id.rl_standard);
        standardArrow = findViewById(R.id.ic_arrow_standard);
        olderLayout = findViewById(R.id.rl_older);
        olderArrow = findViewById(R.id.ic_arrow_older);
        // One of the two arrows is visible at a time, matching oldModeSelected; both click
        // listeners keep this rule.
        if (oldModeSelected) {
            olderArrow.setVisibility(View.VISIBLE);
            standardArrow.setVisibility(View.GONE);
        } else {
            olderArrow.setVisibility(View.GONE);
            standardArrow.setVisibility(View.VISIBLE);
        }
        standardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldModeSelected = false;
                olderArrow.setVisibility(View.GONE);
                standardArrow.setVisibility(View.VISIBLE);
            }
        });
        olderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldModeSelected = true;
                olderArrow.setVisibility(View.VISIBLE);
                standardArrow.setVisibility(View.GONE);
            }
        });
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: entering in standard mode (false), tapping the older row and backing out gives
        // false != true, so the scale becomes 1.48. Tapping older and then standard leaves both
        // flags false, and nothing is written.
        if (initialOldMode != oldModeSelected) {
            PreferenceHelper.getInstance().putBoolean("is_old_mode", oldModeSelected);
            if (oldModeSelected) {
                FontScaleUtils.setFontScale(1.48f);
            } else {
                FontScaleUtils.setFontScale(1.0f);
            }
            PreferenceHelper.getInstance().putBoolean("isUserEditFont", true);
            Intent intent = new Intent(mContext, MainTabActivity.class);
            // CLEAR_TOP removes activities above an existing MainTabActivity, so the app comes
            // back to the main tab under the new font scale, with the "restart" flag passed along.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("restart", true);
            startActivity(intent);
        }
        // finish runs in both branches, so the screen closes whether or not the mode changed.
        finish();
    }
}
