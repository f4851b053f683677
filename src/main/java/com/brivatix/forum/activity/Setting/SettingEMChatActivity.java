/*
 * Shows the message-reminder settings: one locally stored sound toggle plus a server-supplied list
 * of items shown in a RecyclerView. init binds views, registers on the app bus, sets up the
 * toolbar (which also wires listeners), builds the list and then calls getData. getData requests
 * UserService.settingEMChatList and hands non-empty results to the adapter. The showLoading flag
 * limits the full-screen loading and failure page to the first load. A LoginEvent or a tap on the
 * failure page calls getData again; the bus registration made in init is removed in onDestroy.
 */
package com.brivatix.forum.activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.activity.Setting.adapter.SettingEMChatAdapter;
import com.brivatix.forum.wedgit.ToggleButton;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.my.SettingEMChatEntity;

import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import preference.PreferenceHelper;

/**
 * 设置-> 消息提醒
 */
public class SettingEMChatActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.setting_easemob_msg_speaker_togglebutton)
    ToggleButton setting_easemob_msg_speaker_togglebutton;

    @BindView(R.id.recyclerView_emchat)
    RecyclerView recyclerView;
    /**
     * Created in initRecyclerView, which must run before getData because the success path calls
     * adapter.addData.
     */
    public SettingEMChatAdapter adapter;

    public String localClassName;
    /**
     * Stays true until the first successful response. After that, reloads show no loading view and
     * failures are not displayed.
     */
    public boolean showLoading = true;
    /**
     * Set false when a request starts and back to true in onAfter.
     */
    public boolean isLoading = true;

    /**
     * Besides the toolbar, this calls initListener, so it must run after ButterKnife.bind has
     * filled the view fields.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        // 隐藏left，right
        toolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // activity 名称
        localClassName = getLocalClassName();
        setUniversalTitle(tvTitle);
        initListener();
    }

    private void initRecyclerView() {
        adapter = new SettingEMChatAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each call issues a fresh request. Success, failure and a non-success ret each update the
     * loading view only while showLoading is still true.
     */
    private void getData() {
        isLoading = false;
        if (showLoading) {
            mLoadingView.showLoadingView();
        }

        ApiClient.getInstance().create(UserService.class).settingEMChatList().enqueue(new EntityCallback<BaseEntity<List<SettingEMChatEntity.SettingEMChatData>>>() {
            @Override
            public void onSuc(BaseEntity<List<SettingEMChatEntity.SettingEMChatData>> o) {
                if (showLoading) {
                    mLoadingView.dismissLoadingView();
                    showLoading = false;
                }
                // A null or empty list leaves the adapter untouched, though the loading view has
                // already been dismissed.
                if (o.getData() == null || o.getData().size() == 0) {
                    return;
                }
                adapter.addData(o.getData());
            }

            @Override
            public void onFail(Call<BaseEntity<List<SettingEMChatEntity.SettingEMChatData>>> call, Throwable exception, int httpCode) {
                if (showLoading) {
                    mLoadingView.showFailed(httpCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<SettingEMChatEntity.SettingEMChatData>> o, int ret) {
                if (showLoading) {
                    mLoadingView.showFailed(ret);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onAfter() {
                isLoading = true;
            }
        });
    }

    private void initListener() {
        rl_finish.setOnClickListener(this);

        // 消息音效
        boolean is_set_msg_no_speaker = PreferenceHelper.getInstance().getBoolean("is_set_msg_no_speaker", false);
        if (is_set_msg_no_speaker) {
            setting_easemob_msg_speaker_togglebutton.setToggleOn();
        } else {
            setting_easemob_msg_speaker_togglebutton.setToggleOff();
        }
        setting_easemob_msg_speaker_togglebutton.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean on) {
                // The preference is written first and then the toggle is set to the same state.
                if (on) {
                    PreferenceHelper.getInstance().putBoolean("is_set_msg_no_speaker", true);
                    setting_easemob_msg_speaker_togglebutton.setToggleOn();
                } else {
                    PreferenceHelper.getInstance().putBoolean("is_set_msg_no_speaker", false);
                    setting_easemob_msg_speaker_togglebutton.setToggleOff();
                }
            }
        });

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
        setContentView(R.layout.activity_setting_emchat);
        ButterKnife.bind(this);
        // Registration is unconditional here and is undone in onDestroy; it is what allows
        // onEvent(LoginEvent) to be delivered.
        MyApplication.getBus().register(this);
        setSlideBack();
        initToolbar();
        initRecyclerView();
        // The order matters: views must be bound before initToolbar, and the adapter must exist
        // before getData.
        getData();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * A login triggers a new request, and its result is passed to the adapter again.
     */
    public void onEvent(LoginEvent loginEvent) {
        getData();
    }

    public final void handleEntity(SettingEMChatEntity entity){
        // A ret of 0 follows the same path as onSuc; any other ret follows onOtherRet and shows
        // the failure page with that code during the first load.
        if (entity.getRet() == 0){
            if (showLoading) {
                mLoadingView.dismissLoadingView();
                showLoading = false;
            }

            if (entity.getData() == null || entity.getData().size() == 0) {
                return;
            }

            adapter.addData(entity.getData());
        }else{
            if (showLoading){
                mLoadingView.showFailed(entity.getRet());
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
            }
        }
    }
}
