/*
 * Screen with one toggle for automatic video playback. On start the toggle is set from the stored
 * "wifi_video" flag, which defaults to off. Each user toggle writes the new value back and posts
 * an AutoPlayVideoEvent on the app bus, so subscribers learn of it. The finish row and the back
 * key both just close the screen.
 */
package com.brivatix.forum.activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ToggleButton;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.event.pai.AutoPlayVideoEvent;

import preference.PreferenceHelper;

/**
 * Function:视频自动播放设置
 */
public class SettingVideoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.setting_video_togglebutton)
    ToggleButton btn_video;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_video);
        ButterKnife.bind(this);
        setSlideBack();
        setupToolbar();
        initListener();
        // Runs after ButterKnife.bind, because btn_video must already be assigned.
        syncVideoToggle();

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void initListener() {
        rl_finish.setOnClickListener(this);
        btn_video.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean checked) {
                // The flag is saved before the event is posted, so the stored value already
                // matches when the event is sent.
                PreferenceHelper.getInstance().putBoolean("wifi_video", checked);
                AutoPlayVideoEvent autoPlayVideoEvent = new AutoPlayVideoEvent();
                autoPlayVideoEvent.setAutoPlay(checked);
                MyApplication.getBus().post(autoPlayVideoEvent);
            }
        });
    }

    private void syncVideoToggle() {
        // A missing key reads as false, so autoplay stays off until the user turns it on.
        boolean wifiVideo = PreferenceHelper.getInstance().getBoolean("wifi_video", false);
        if (wifiVideo){
            btn_video.setToggleOn();
        }else {
            btn_video.setToggleOff();
        }
    }


    @Override
    public void onClick(View v) {
        // rl_finish is the only view that registers this listener, so this is the only case.
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
