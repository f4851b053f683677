/*
 * Runs a group chat's settings screen. init reads the "eid" extra, binds the views and wires their
 * listeners in initView, then calls getData. A successful getData stores the server's
 * GroupDetailData in groupData and gid, and fills the avatar, name, notice, description, member
 * grid and admin-only controls. Click handlers and toggle listeners later read groupData to open
 * other screens or to send quit, dissolve, search and mute requests, so they depend on a completed
 * load. Event-bus handlers, registered in init and removed in onDestroy, patch groupData and the
 * adapter when announcements, members or edit status change elsewhere.
 */
package com.brivatix.forum.activity.Chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import user.UserManager;
import api.FriendApi;
import app.http2.EntityCallback;
import app.share.ConfirmDialog2;
import app.share.DialogFactory;
import app.http.ApiClient;
import preference.PreferenceHelper;
import time.TimeFormatter;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.GroupDetailAdapter;
import com.brivatix.forum.activity.photo.PhotoSeeAndSaveActivity;
import com.brivatix.forum.entity.chat.GroupDetailEntity;
import com.brivatix.forum.wedgit.ToggleButton;
import com.quadalio.qfim.core.ImCore;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.AttachesEntity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.chat.GroupAnnouncementEvent;
import com.cyrofen.base.entity.event.chat.GroupDestroyEvent;
import com.cyrofen.base.entity.event.chat.GroupInfoEvent;
import com.cyrofen.base.entity.event.chat.GroupMemberAddEvent;
import com.cyrofen.base.entity.event.chat.GroupMemberDeleteEvent;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.util.ReportUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import kotlin.Unit;
import retrofit2.Call;

/**
 * Implements View.OnClickListener so that one onClick method handles every view registered in
 * initView, dispatching on the view id.
 */
public class GroupDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "GroupDetailActivity";
    /**
     * This text and DISSOLVE_LABEL are the two labels the exit button can carry. onClick compares
     * the button text against DISSOLVE_LABEL to choose between dissolveGroup and quitGroup, so
     * editing either string changes which request is sent.
     */
    public static final String QUIT_OR_DELETE_LABEL = "删除并退出";
    public static final String DISSOLVE_LABEL = "解散群聊";
    /**
     * Server group id as a string, set only when getData succeeds. postIgnoreState sends this
     * value, so before the first successful load it is still the field's default null.
     */
    public String gid;
    /**
     * Conversation id taken from the launching intent. It keys the detail request and the local IM
     * lookups, and init closes the screen when it is absent.
     */
    public String eid = null;
    public String nickname = null;
    public Toolbar toolbar;
    public TextView groupNameView;
    public TextView noticeView;
    public TextView noticeEmptyView;
    public TextView descriptionView;
    public TextView descriptionEmptyView;
    public ToggleButton msgBlockedToggle;
    public TextView clearConversationView;
    public Button exitGroupButton;
    public RecyclerView recyclerView;
    public RelativeLayout groupNoticeLayout;
    public FrameLayout memberMoreLayout;
    public GroupDetailAdapter adapter;
    public ProgressDialog progressDialog;
    public TextView editButton;
    public ImageView avatarView;
    public LinearLayout announcementEmptyLayout;
    public ToggleButton canSearchToggle;
    public LinearLayout groupQrLayout;
    public ImageView noticeEmptyArrow;
    public LinearLayout canSearchLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ConfirmDialog2 exitGroupDialog;
    public Custom2btnDialog clearConversationDialog;
    /**
     * Last successful detail response, null until getData succeeds. Most click handlers and the
     * bus event handlers read it directly, which ties them to a completed load.
     */
    public GroupDetailEntity.GroupDetailData groupData;
    public LinearLayout reportLayout;

    /**
     * Requests the group detail for eid. The success path fills the whole screen from the
     * response; both failure paths show the loading view's failed state with a retry that calls
     * this method again. Pull-to-refresh also calls it.
     */
    private void getData() {
        ApiClient.getInstance().create(FriendApi.class).getGroupDetail(eid).enqueue(new EntityCallback<BaseEntity<GroupDetailEntity.GroupDetailData>>() {
            @Override
            public void onSuc(BaseEntity<GroupDetailEntity.GroupDetailData> result) {
                try {
                    // Stops the pull-to-refresh spinner before the result is checked, so the
                    // spinner stops even when the response carries no usable data.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    // Only a zero ret together with non-null data updates the screen. A zero ret
                    // with null data changes nothing, leaving the loading view in whatever state
                    // it was.
                    if (result.getRet() == 0 && result.getData() != null) {
                        final GroupDetailEntity.GroupDetailData data = result.getData();
                        groupData = result.getData();
                        gid = data.getGid() + "";
                        // A can_search value of 1 shows the toggle on, and any other value shows
                        // it off. Using setToggleOn/Off here, rather than the listener path, means
                        // no search request is sent.
                        if (data.getCan_search() == 1) {
                            canSearchToggle.setToggleOn(false);
                        } else {
                            canSearchToggle.setToggleOff(false);
                        }
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                        }
                        ImageLoader.INSTANCE.load(avatarView, Uri.parse(data.getCover()));
                        groupNameView.setText(data.getName());
                        setNoticeText(data.getNotice());
                        setDescriptionText(data.getDesc());
                        // True when the group is full. For example, num 50 with max_num 50 gives
                        // true, while 49 gives false. The adapter receives the flag unchanged,
                        // together with the admin flag and gid.
                        boolean enableAdd = data.getNum() >= data.getMax_num();
                        adapter.setData(data.getUsers(), enableAdd, data.getIs_admin(), data.getGid());
                        // is_edit decides the edit button state (see updateEditButton). For
                        // non-admins the branch below hides the button afterwards, whatever
                        // is_edit was.
                        updateEditButton(data.getIs_edit());
                        // An is_admin value of 1 puts the dissolve label on the exit button and
                        // shows the admin-only notice arrow, hint and search row. Any other value
                        // gets the quit label. onClick later reads this label back, so it also
                        // records the admin role for the exit flow.
                        if (data.getIs_admin() == 1) {
                            exitGroupButton.setText(DISSOLVE_LABEL);
                            noticeEmptyArrow.setVisibility(View.VISIBLE);
                            noticeEmptyView.setVisibility(View.VISIBLE);
                            canSearchLayout.setVisibility(View.VISIBLE);
                            announcementEmptyLayout.setEnabled(true);
                        } else {
                            exitGroupButton.setText(QUIT_OR_DELETE_LABEL);
                            noticeEmptyArrow.setVisibility(View.GONE);
                            noticeEmptyView.setVisibility(View.GONE);
                            canSearchLayout.setVisibility(View.GONE);
                            editButton.setVisibility(View.GONE);
                            announcementEmptyLayout.setEnabled(false);
                        }
                        // With fewer than 10 members the "more members" entry is hidden. For
                        // example, num 9 hides it and num 10 shows it.
                        if (data.getNum() < 10) {
                            memberMoreLayout.setVisibility(View.GONE);
                        } else {
                            memberMoreLayout.setVisibility(View.VISIBLE);
                        }
                        // 本地免打扰状态与服务器不一致时，以本地为准同步到服务器
                        if (data.getIgnore() == 1) {
                            if (ImCore.INSTANCE.isIgnored(eid)) {
                                msgBlockedToggle.toggleOn();
                            } else {
                                postIgnoreState(0);
                            }
                        } else {
                            if (!ImCore.INSTANCE.isIgnored(eid)) {
                                msgBlockedToggle.toggleOff();
                            } else {
                                postIgnoreState(1);
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }

            // A network failure turns the loading view into its failed state. Tapping it re-runs
            // getData with the same eid.
            @Override
            public void onFail(Call<BaseEntity<GroupDetailEntity.GroupDetailData>> call, Throwable t, int errorEvent) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(errorEvent);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<GroupDetailEntity.GroupDetailData> result, int errorEvent) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(errorEvent);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onAfter() {

            }
        });

    }

    /**
     * Delegates to onBackPressed, which in this class only finishes the activity.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Must run after bindViews because every field used here is read from the bound views. It
     * shows the loading state, sets up a 5-column member grid backed by GroupDetailAdapter, and
     * registers this activity as the click listener for the tappable rows.
     */
    private void initView() {
        mLoadingView.showLoading();
        setBaseBackToolbar(toolbar, "群组设置");
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(manager);
        adapter = new GroupDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        clearConversationView.setOnClickListener(this);
        exitGroupButton.setOnClickListener(this);
        groupNoticeLayout.setOnClickListener(this);
        memberMoreLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);
        announcementEmptyLayout.setOnClickListener(this);
        groupQrLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        // Updates the widget to the requested state first, then calls setMsgBlocked. The IM core
        // callback may flip the toggle back through showMsgBlockResult.
        msgBlockedToggle.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    msgBlockedToggle.toggleOn();
                } else {
                    msgBlockedToggle.toggleOff();
                }
                setMsgBlocked(on);
            }
        });
        // Applies the new state to the widget at once. setCanSearch then confirms or reverts it
        // according to the server's answer.
        canSearchToggle.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    canSearchToggle.toggleOn();
                } else {
                    canSearchToggle.toggleOff();
                }
                setCanSearch(on);
            }
        });
        // Stays hidden until a loaded is_edit value of 1 or 2 makes updateEditButton show it.
        editButton.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    /**
     * Looks up every view from activity_chat_room_detail. This only works after setContentView in
     * init, and it must come before initView.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
        groupNameView = findViewById(R.id.tv_group_name);
        noticeView = findViewById(R.id.tv_notice);
        noticeEmptyView = findViewById(R.id.tv_notice_empty);
        descriptionView = findViewById(R.id.tv_description);
        descriptionEmptyView = findViewById(R.id.tv_description_empty);
        msgBlockedToggle = findViewById(R.id.btn_msg_blocked);
        clearConversationView = findViewById(R.id.tv_clear_conversion);
        exitGroupButton = findViewById(R.id.btn_exit_group);
        recyclerView = findViewById(R.id.recyclerView);
        groupNoticeLayout = findViewById(R.id.rl_group_notice);
        memberMoreLayout = findViewById(R.id.fl_member_more);
        editButton = findViewById(R.id.btn_edit);
        avatarView = findViewById(R.id.iv_group_avatar);
        announcementEmptyLayout = findViewById(R.id.ll_announcement_empty);
        canSearchToggle = findViewById(R.id.btn_can_search);
        groupQrLayout = findViewById(R.id.ll_group_qr);
        noticeEmptyArrow = findViewById(R.id.iv_notice_empty_arrow);
        canSearchLayout = findViewById(R.id.ll_can_search);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        reportLayout = findViewById(R.id.ll_report);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_room_detail);
        setSlideBack();
        MyApplication.getBus().register(this);
        if (getIntent() != null) {
            try {
                eid = getIntent().getStringExtra("eid");
                nickname = getIntent().getStringExtra("nickname");
            } catch (Exception e) {

            }
        }
        if (eid == null) {
            finish();
            return;
        }
        bindViews();
        initView();
        Executors.newSingleThreadExecutor();
        getData();

    }

    /**
     * A value of 1 shows an enabled "编辑" button. A value of 2 shows a grey, disabled "审核中" (under
     * review) button. Any other value hides the button. GroupInfoEvent calls this with 2 after a
     * successful info submission.
     */
    public final void updateEditButton(int isEdit) {
        if (isEdit == 1) {
            editButton.setText("编辑");
            editButton.setVisibility(View.VISIBLE);
            editButton.setTextColor(getResources().getColor(R.color.color_666666));
            editButton.setEnabled(true);
        } else if (isEdit == 2) {
            editButton.setText("审核中");
            editButton.setVisibility(View.VISIBLE);
            editButton.setTextColor(getResources().getColor(R.color.color_cccccc));
            editButton.setEnabled(false);
        } else {
            editButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the local conversation for eid with type 2 from ConversationManager and deletes it.
     * Clearing history, quitting and dissolving all use this.
     */
    public final void deleteLocalConversation() {
        com.quadalio.qfim.core.ConversationManager core = com.quadalio.qfim.core.ConversationManager.INSTANCE;
        core.deleteConversation(core.getConversation(eid, 2));
    }

    /**
     * Needs groupData to be loaded, since the gid comes from it. The progress dialog prepared in
     * onClick is handed to DialogRequestUtil.requestService to obtain the API, and every response
     * path below dismisses it.
     */
    public final void dissolveGroup() {
        FriendApi dissolveApi = DialogRequestUtil.requestService(progressDialog, FriendApi.class);
        dissolveApi.dissolveGroup(groupData.getGid(), 2).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> result) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // On ret 0 it first posts GroupDestroyEvent with the gid for other
                    // subscribers, then removes the local conversation, reports success, sets
                    // RESULT_OK and finishes. Any other ret only closes the dialog.
                    if (result.getRet() == 0) {
                        MyApplication.getBus().post(new GroupDestroyEvent(groupData.getGid()));
                        deleteLocalConversation();
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorEvent) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<Void> result, int errorEvent) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Follows the same pattern as dissolveGroup but calls quitGroup with the loaded gid. The
     * success path posts GroupDestroyEvent, deletes the local conversation and finishes with
     * RESULT_OK.
     */
    public final void quitGroup() {
        FriendApi quitApi = DialogRequestUtil.requestService(progressDialog, FriendApi.class);
        quitApi.quitGroup(groupData.getGid()).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> result) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (result.getRet() == 0) {
                        MyApplication.getBus().post(new GroupDestroyEvent(groupData.getGid()));
                        deleteLocalConversation();
                        Toast.makeText(mContext, "退出成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorEvent) {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> result, int errorEvent) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Finishes directly without calling super.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_conversion: { // 清空聊天记录
                // The dialog is created on first use and reused afterwards. Its button listeners
                // are reassigned on every open, so only the latest listeners are active.
                if (clearConversationDialog == null) {
                    clearConversationDialog = new Custom2btnDialog(mContext);
                }
                clearConversationDialog.showInfo("确定要清空聊天记录？", "确定", "取消");
                clearConversationDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearConversationDialog.dismiss();
                        deleteLocalConversation();
                        Toast.makeText(mContext, "清除成功！", Toast.LENGTH_SHORT).show();
                    }
                });
                clearConversationDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearConversationDialog.dismiss();
                    }
                });
                break;
            }
            case R.id.btn_exit_group: { // 退出或解散群聊
                // The dialog title and text are chosen from the exit button's current label. The
                // same label check repeats inside the confirm listener, so the request sent
                // matches the label at the moment of confirmation.
                if (exitGroupDialog == null) {
                    exitGroupDialog = new ConfirmDialog2(mContext);
                }
                if (DISSOLVE_LABEL.equals(exitGroupButton.getText().toString())) {
                    exitGroupDialog.showInfo("解散群聊", "一旦解散，群组会被删除，所有的成员都会被踢出", "确认解散", "取消");
                } else {
                    exitGroupDialog.showInfo("退出群聊", "退出后，不会再接收到此群的消息", "确定", "取消");
                }
                exitGroupDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitGroupDialog.dismiss();
                        // The progress dialog is created lazily and given a message before
                        // dissolveGroup or quitGroup passes it to DialogRequestUtil.
                        if (progressDialog == null) {
                            progressDialog = DialogFactory.createProgressDialog(mContext);
                        }
                        if (DISSOLVE_LABEL.equals(exitGroupButton.getText().toString())) {
                            progressDialog.setMessage(getString(R.string.chatting_is_dissolution));
                        } else {
                            progressDialog.setMessage(getString(R.string.is_quit_the_group_chat));
                        }
                        if (DISSOLVE_LABEL.equals(exitGroupButton.getText().toString())) {
                            dissolveGroup();
                        } else {
                            quitGroup();
                        }
                    }
                });
                exitGroupDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitGroupDialog.dismiss();
                    }
                });
                break;
            }
            case R.id.rl_group_notice:
            case R.id.ll_announcement_empty: { // 群公告
                // A non-empty notice opens the announcement viewer with the text and its noticeAt
                // string. A null or empty notice opens the editor with an empty announcement. Both
                // receive the admin flag and the gid.
                if (!TextUtils.isEmpty(groupData.getNotice())) {
                    Intent intent = new Intent(this, GroupAnnouncementActivity.class);
                    intent.putExtra("is_admin", groupData.getIs_admin());
                    intent.putExtra("announcement", groupData.getNotice());
                    intent.putExtra("noticeAt", groupData.getNotice_at());
                    intent.putExtra("groupId", groupData.getGid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, GroupAnnouncementEditActivity.class);
                    intent.putExtra("is_admin", groupData.getIs_admin());
                    intent.putExtra("announcement", "");
                    intent.putExtra("groupId", groupData.getGid());
                    startActivity(intent);
                }
                break;
            }
            case R.id.fl_member_more: { // 进入群成员列表
                // Opens the member list only once details have loaded with a nonzero gid. The
                // current count and maximum are passed along.
                if (groupData != null && groupData.getGid() != 0) {
                    Intent intent = new Intent(this, GroupMembersActivity.class);
                    intent.putExtra("groupId", groupData.getGid());
                    intent.putExtra("is_admin", groupData.getIs_admin());
                    intent.putExtra("groupNum", groupData.getNum());
                    intent.putExtra("groupMaxNum", groupData.getMax_num());
                    startActivity(intent);
                }
                break;
            }
            case R.id.btn_edit: { // 群资料的编辑
                // Resets the "tempGroupAvatar" preference to an empty string, then opens the info
                // editor with the current cover, name and description.
                if (groupData != null) {
                    PreferenceHelper.getInstance().putString("tempGroupAvatar", "");
                    Intent intent = new Intent(this, GroupEditInfoActivity.class);
                    intent.putExtra("groupId", groupData.getGid());
                    intent.putExtra("groupImage", groupData.getCover());
                    intent.putExtra("groupName", groupData.getName());
                    intent.putExtra("groupDescription", groupData.getDesc());
                    startActivity(intent);
                }
                break;
            }
            case R.id.ll_group_qr: { // 群二维码
                Intent intent = new Intent(this, GroupQrCodeActivity.class);
                intent.putExtra("qrcode_url", groupData.getQr_url());
                intent.putExtra("group_name", groupData.getName());
                intent.putExtra("group_desc", groupData.getDesc());
                intent.putExtra("group_avatar", groupData.getCover());
                startActivity(intent);
                break;
            }
            case R.id.simpleDraweeView: { // 查看群头像大图
                // Wraps the cover URL in a one-item AttachesEntity list as big_url. The photo
                // viewer then opens at position 0.
                ArrayList<AttachesEntity> list = new ArrayList<>();
                AttachesEntity entity = new AttachesEntity();
                entity.setBig_url(groupData.getCover());
                list.add(entity);
                Intent intent = new Intent(this, PhotoSeeAndSaveActivity.class);
                intent.putExtra("photo_list", list);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            }
            case R.id.ll_report: {
                // Passes the loaded gid to ReportUtils.reportGroup.
                ReportUtils.reportGroup(mContext, groupData.getGid());
                break;
            }
        }

    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the event handlers below stop receiving events
        // once the screen is destroyed.
        MyApplication.getBus().unregister(this);
    }

    /**
     * Updates the notice locally instead of reloading. The text goes to setNoticeText and
     * groupData, and notice_at becomes the current user's name, the "编辑于" (edited on) marker and
     * today's date in yyyy-MM-dd format. It assumes groupData has been loaded.
     */
    public void onEvent(GroupAnnouncementEvent event) {
        if (event != null) {
            String announcement = event.getAnnouncement();
            setNoticeText(announcement);
            groupData.setNotice(announcement);
            groupData.setNotice_at(UserManager.getInstance().getUserName() + " 编辑于" + TimeFormatter.formatCurrentTime("yyyy-MM-dd"));
        }
    }

    /**
     * Switches between the notice row and the empty placeholder. TextUtils.isEmpty treats null and
     * "" alike, so both show the placeholder and clear the old text.
     */
    public final void setNoticeText(String notice) {
        if (!TextUtils.isEmpty(notice)) {
            groupNoticeLayout.setVisibility(View.VISIBLE);
            announcementEmptyLayout.setVisibility(View.GONE);
            noticeView.setText(notice);
        } else {
            noticeView.setText("");
            groupNoticeLayout.setVisibility(View.GONE);
            announcementEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works the same way as setNoticeText but for the description. A null or empty desc hides the
     * text view and shows the empty hint.
     */
    public final void setDescriptionText(String desc) {
        if (!TextUtils.isEmpty(desc)) {

            descriptionView.setVisibility(View.VISIBLE);
            descriptionEmptyView.setVisibility(View.GONE);
            descriptionView.setText(desc);
        } else {
            descriptionView.setText("");
            descriptionView.setVisibility(View.GONE);
            descriptionEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the mute state for gid to the server and ignores every outcome. Callers pass 1 for
     * muted and 0 for not muted.
     */
    public final void postIgnoreState(int state) {
        ApiClient.getInstance().create(FriendApi.class).setGroupIgnore(gid, state).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> result) {

            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errorEvent) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> result, int errorEvent) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Passes eid, the value blocked ? 0 : 1 and two lambdas to the IM core. The message lambda
     * routes to showMsgBlockResult. Independently of the IM core outcome, the server is told 1
     * when blocked and 0 otherwise.
     */
    public final void setMsgBlocked(final boolean blocked) {
        ImCore.INSTANCE.setConversationIgnore(eid, (blocked) ? 0 : 1, () -> null,
                msg -> showMsgBlockResult(blocked, msg));
        postIgnoreState(blocked ? 1 : 0);
    }

    /**
     * Sets the toggle to the opposite of the requested state and toasts the message. The null
     * return satisfies the Kotlin Unit return type the IM core lambda expects.
     */
    public final Unit showMsgBlockResult(boolean blocked, String msg) {
        if (blocked) {
            msgBlockedToggle.toggleOff();
        } else {
            msgBlockedToggle.toggleOn();
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * Needs groupData for the gid and sends 1 or 0. On success the toggle keeps the requested
     * state. A network failure or a non-success ret sets it back to the opposite, undoing the
     * change the listener made.
     */
    public final void setCanSearch(final boolean canSearch) {
        ApiClient.getInstance().create(FriendApi.class).setGroupCanSearch(groupData.getGid(), (canSearch) ? 1 : 0).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> result) {
                canSearchToggle.setToggle(canSearch);
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorEvent) {
                canSearchToggle.setToggle(!canSearch);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> result, int errorEvent) {
                canSearchToggle.setToggle(!canSearch);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Applies only to the loaded group and a non-empty user list. The member count rises by the
     * list size and the full flag is recomputed. For example, num 48 plus 2 users with max_num 50
     * gives true.
     */
    @SuppressWarnings("unused")
    public void onEvent(GroupMemberAddEvent event) {
        if (event != null && groupData.getGid() == event.getGid() && event.getUserList() != null && event.getUserList().size() > 0) {
            groupData.setNum(groupData.getNum() + event.getUserList().size());
            boolean enableAdd = groupData.getNum() >= groupData.getMax_num();
            adapter.addData(event.getUserList(), enableAdd);
        }
    }

    /**
     * Applies the same gid and non-empty list checks as the add handler. The users are removed
     * from the grid and the local count drops by the list size.
     */
    @SuppressWarnings("unused")
    public void onEvent(GroupMemberDeleteEvent event) {
        if (event != null && groupData.getGid() == event.getGid() && event.getUserList() != null && event.getUserList().size() > 0) {
            adapter.removeData(event.getUserList());
            groupData.setNum(groupData.getNum() - event.getUserList().size());
        }
    }

    /**
     * A successful info submission puts the edit button into the greyed, disabled under-review
     * state.
     */
    @SuppressWarnings("unused")
    public void onEvent(GroupInfoEvent event) {
        if (event.isSuccess()) {
            updateEditButton(2);
        }
    }

}
