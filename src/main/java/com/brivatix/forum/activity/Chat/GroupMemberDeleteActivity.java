/*
 * Shows the current members of a chat group and lets the user remove the checked ones after
 * confirming. `init` reads the group id, sets up the indexed list, and loads members with
 * `getGroupMembers`. Selection lives inside the adapter, which reports changes through `onUserAdd`
 * to relabel the button. The button opens a confirm dialog naming up to three members. Confirming
 * calls `addGroupMembers`, which sends the delete request; on ret 0 it broadcasts a
 * `GroupMemberDeleteEvent` and closes.
 */
package com.brivatix.forum.activity.Chat;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.GroupMemberDeleteAdapter;
import com.brivatix.forum.entity.chat.GroupSelectContactsEntity;
import com.brivatix.forum.wedgit.IndexableListView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.chat.GroupMemberDeleteEvent;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

import api.FriendApi;
import app.http2.EntityCallback;
import app.http.ApiClient;
import retrofit2.Call;
import app.share.DialogFactory;

import java.util.HashMap;
import java.util.List;

public class GroupMemberDeleteActivity extends BaseActivity implements GroupMemberDeleteAdapter.OnUserAddListener, View.OnClickListener {


    public IndexableListView listView;
    public GroupMemberDeleteAdapter adapter;
    public TextView addButton;
    /**
     * Read from the `groupId` intent extra, defaulting to 0, and used for both the member list
     * request and the delete request.
     */
    public int groupId;
    public ProgressDialog progressDialog;
    public Custom2btnDialog dialog;

    public void back(View view) {
        finish();

    }


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_member_delete);
        setSlideBack();
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setContentInsetsAbsolute(0, 0);
        if (getIntent() != null) {
            groupId = getIntent().getIntExtra("groupId", 0);
        }

        // `initView` has to run first, because the `loadContacts` callback writes into `adapter`.
        initView();
        loadContacts();

    }

    /**
     * 初始化
     */
    private void initView() {
        listView = (IndexableListView) findViewById(R.id.listview);
        addButton = (TextView) findViewById(R.id.tv_add);
        addButton.setOnClickListener(this);
        listView.setFastScrollEnabled(true);
        // No selection list is shared here; the selected uids and users are read back from the
        // adapter when needed.
        adapter = new GroupMemberDeleteAdapter(this);
        listView.setAdapter(adapter);
        listView.setHeaderDividersEnabled(false);
        adapter.setOnUserAddListener(this);
    }


    /**
     * 加载通讯录
     */
    private void loadContacts() {
        mLoadingView.showLoading(true); //显示Loading

        ApiClient.getInstance().create(FriendApi.class).getGroupMembers(groupId).enqueue(new EntityCallback<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>> res) {
                if (res != null) {
                    try {
                        // With null or empty data the adapter is left unchanged, but loading is
                        // still dismissed.
                        if (res.getData() != null && res.getData().size() > 0) {
                            adapter.setData(res.getData());
                        }
                        mLoadingView.dismissLoadingView(); //隐藏Loading
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>> res, int ret) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView(); //隐藏Loading
                        // The failure code is taken from the response body rather than the `ret`
                        // argument, and tapping the failure view retries `loadContacts`.
                        mLoadingView.showFailed(res.getRet()); //显示失败
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadContacts();

                            }
                        }); //重试的回调
                    }
                } catch (Exception e) {
                }
            }


            @Override
            public void onFail(Call<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>> call, Throwable e, int httpcode) {
                try {
                    mLoadingView.showFailed(httpcode); //显示失败
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadContacts();

                        }
                    }); //重试的回调
                } catch (Exception ex) {

                }
            }

            @Override
            public void onAfter() {

            }

        });

    }

    @Override
    public void onUserAdd(List<Integer> uids) {
        if (uids.size() <= 0) {
            addButton.setEnabled(false);
            addButton.setText("删除(0/10)");
            addButton.setAlpha(0.5f);
        } else {
            addButton.setEnabled(true);
            addButton.setText("删除(" + uids.size() + "/10)");
            addButton.setAlpha(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // With nothing selected the tap does nothing.
                if (adapter.getSelectedUids().size() > 0) {
                    if (dialog == null) {
                        dialog = new Custom2btnDialog(mContext);

                    }
                    String titleStr = "";
                    // Names are listed only when there are no more selected uids than selected
                    // users; otherwise a generic prompt without names is used.
                    if (adapter.getSelectedUids().size() <= adapter.getSelectedUsers().size()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("确定要删除群成员");
                        // At most the first three nicknames are appended, with a separator only
                        // when another name follows and the index is below 2. Users A, B, C, D
                        // with 4 uids give 确定要删除群成员A、B、C等4位群成员？; A and B give 确定要删除群成员A、B？.
                        for (int i = 0; i < adapter.getSelectedUsers().size(); i++) {
                            if (i <= 2) {
                                sb.append(adapter.getSelectedUsers().get(i).getNickname());
                                if (i < adapter.getSelectedUsers().size() - 1 && i < 2) {
                                    sb.append("、");
                                }
                            }
                        }
                        if (adapter.getSelectedUids().size() > 3) {
                            sb.append("等").append(adapter.getSelectedUids().size()).append("位群成员？");
                        } else {
                            sb.append("？");
                        }
                        titleStr = sb.toString();
                    } else {
                        titleStr = "确定要删除群成员？";
                    }
                    // The dialog is reused, so both button listeners are reattached on each tap to
                    // capture the current state.
                    dialog.showConfirm(titleStr, "确定", "取消");
                    dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // The confirm dialog is closed before the progress dialog opens for
                            // the request.
                            addGroupMembers();
                        }
                    });

                    dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }

                break;
        }
    }

    /**
     * 删除群成员
     */
    public void addGroupMembers() {
        // Sends `gid` and the adapter's selected uids to `deleteGroupMembers`, showing a reused
        // progress dialog until `onAfter` dismisses it.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(this);
        }
        progressDialog.setMessage("正在删除。。");
        progressDialog.show();
        HashMap<String, Object> param = new HashMap<>();
        param.put("gid", groupId);
        param.put("uids", adapter.getSelectedUids());
        ApiClient.getInstance().create(FriendApi.class).deleteGroupMembers(param).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable e, int code) {

            }

            @Override
            public void onSuc(BaseEntity<Void> res) {
                try {
                    // Only ret 0 counts as success; any other value leaves the screen and
                    // selection as they were.
                    if (res.getRet() == 0) {
                        GroupMemberDeleteEvent memberDeleteEvent = new GroupMemberDeleteEvent();
                        memberDeleteEvent.setGid(groupId);
                        // The event carries the removed users taken from the adapter's selection
                        // at the moment the response arrives.
                        memberDeleteEvent.setUserList(adapter.getSelectedUsers());
                        MyApplication.getBus().post(memberDeleteEvent);
                        GroupMemberDeleteActivity.this.finish();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onOtherRet(BaseEntity<Void> data, int ret) {

            }

            @Override
            public void onAfter() {
                progressDialog.dismiss();

            }
        });

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setAppTheme() {

    }
}
