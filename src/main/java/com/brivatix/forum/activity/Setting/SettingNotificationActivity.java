/*
 * Shows the notification settings screen with two toggles: do-not-disturb, stored through
 * NoDisturbUtil, and push reminders, stored under the "open_umeng_push" preference. init binds
 * views, registers on the app bus once, sets up the toolbar (which attaches the toggle listeners)
 * and then calls initToggleStates to show the stored values. A FlagHolder event whose flag is
 * enabled calls TbsInitializer.initTbs with the application context.
 */
package com.brivatix.forum.activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.event.FlagHolder;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.util.NoDisturbUtil;
import com.brivatix.forum.wedgit.ToggleButton;
import com.cyrofen.base.base.BaseActivity;

import app.forum.support.TbsInitializer;

import preference.PreferenceHelper;

/**
 * Description: 通知设置
 */
public class SettingNotificationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.setting_umeng_push)
    ToggleButton btn_umeng_push;
    @BindView(R.id.setting_nodisturb)
    ToggleButton btn_nodisturb;

    /**
     * Each toggle writes its new state immediately, so there is no separate save step on leaving.
     */
    private void initListener() {
        rl_finish.setOnClickListener(this);
        // 消息免打扰
        btn_nodisturb.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    NoDisturbUtil.setNoDisturb(true);
                } else {
                    NoDisturbUtil.setNoDisturb(false);
                }
            }
        });
        // 消息提醒
        btn_umeng_push.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    PreferenceHelper.getInstance().putBoolean("open_umeng_push", true);
                } else {
                    PreferenceHelper.getInstance().putBoolean("open_umeng_push", false);
                }
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // 隐藏left，right
        toolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Listeners are attached here, before initToggleStates sets the switches to their stored
        // states.
        initListener();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_notification);
        ButterKnife.bind(this);
        // The isRegistered check means register is called at most once for this instance;
        // onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        setSlideBack();
        initToolbar();
        initToggleStates();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * 初始化开关状态
     */
    private void initToggleStates() {

        //免打扰
        boolean is_no_disturb = NoDisturbUtil.isNoDisturb();
        if (is_no_disturb) {
            btn_nodisturb.setToggleOn();
        } else {
            btn_nodisturb.setToggleOff();
        }
        //消息推送
        boolean open_umeng_push = PreferenceHelper.getInstance().getBoolean("open_umeng_push", true);
        if (open_umeng_push) {
            btn_umeng_push.setToggleOn();
        } else {
            btn_umeng_push.setToggleOff();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(FlagHolder flagHolder) {
        // Only an enabled flag triggers initialisation; a disabled one does nothing.
        if (flagHolder.isEnabled()) {
            TbsInitializer.initTbs(getApplicationContext(), false);
        }
    }
}
