/*
 * Lets the user pick contacts to add to a chat group and sends the selection to the server. `init`
 * reads the group id, builds the views, then fetches candidate contacts with
 * `getAddMemberContacts`. That one response fills both the indexed list adapter and the search
 * view. The search view gets it repackaged as letter sections, plus the uids of contacts already
 * in the group. Selections from the search view arrive as `Handler` messages, which keep
 * `selectedList`, the adapter's selected uids and the confirm button label in step. The confirm
 * button posts gid and the selected uids. On result 1 it broadcasts a `GroupMemberAddEvent` and
 * closes; otherwise it shows the server text and deselects the uids the server returned.
 */
package com.brivatix.forum.activity.Chat;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.GroupMemberAddAdapter;
import com.brivatix.forum.entity.chat.GroupMemberAddEntity;
import com.brivatix.forum.entity.chat.GroupSelectContactsEntity;
import com.brivatix.forum.entity.chat.ResultContactsEntity;
import com.brivatix.forum.wedgit.IndexableListView;
import com.brivatix.forum.wedgit.SearchRecyclerView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.ChatRecentlyEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.entity.event.chat.GroupMemberAddEvent;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

import api.FriendApi;
import app.http2.EntityCallback;
import app.http.ApiClient;
import retrofit2.Call;
import app.share.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupMemberAddActivity extends BaseActivity implements GroupMemberAddAdapter.OnUserAddListener, View.OnClickListener {


    public IndexableListView listView;
    public GroupMemberAddAdapter adapter;
    public TextView addButton;
    /**
     * The same list instance is handed to the adapter's constructor and pushed to the search view,
     * and the handler below matches entries in it by their uid string.
     */
    public List<ChatRecentlyEntity> selectedList = new ArrayList<>();
    public SearchRecyclerView searchView;
    /**
     * Read from the `groupId` intent extra, defaulting to 0 when absent, and sent as the group id
     * in both the contacts request and the add request.
     */
    public int groupId;
    public ProgressDialog progressDialog;
    public Custom2btnDialog dialog;

    public void back(View view) {
        finish();

    }



    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_member_add);
        setSlideBack();
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setContentInsetsAbsolute(0, 0);
        if (getIntent() != null) {
            groupId = getIntent().getIntExtra("groupId", 0);
        }

        // `initView` has to run first, because the `loadContacts` callbacks write into `adapter`
        // and `searchView`.
        initView();
        loadContacts();

    }

    /**
     * 适当的时候刷新确定按钮
     */

    private void updateConfirmButton() {
        // Button state follows `selectedList`. With 3 entries it reads 确定(3/10), enabled and
        // opaque; with none it is disabled at half alpha. The 10 is only label text and is not
        // checked here.
        if (selectedList.size() <= 0) {
            addButton.setEnabled(false);
            addButton.setText("确定(0/10)");
            addButton.setAlpha(0.5f);
        } else {
            addButton.setEnabled(true);
            addButton.setText("确定(" + selectedList.size() + "/10)");
            addButton.setAlpha(1);
        }
    }

    private void initView() {
        listView = (IndexableListView) findViewById(R.id.listview);
        addButton = (TextView) findViewById(R.id.tv_add);
        addButton.setOnClickListener(this);
        listView.setFastScrollEnabled(true);
        // The adapter receives `selectedList` itself rather than a copy made here, so both sides
        // see the same entries.
        adapter = new GroupMemberAddAdapter(this, selectedList);
        listView.setAdapter(adapter);
        listView.setHeaderDividersEnabled(false);
        adapter.setOnUserAddListener(this);
        searchView = (SearchRecyclerView) findViewById(R.id.rv_search);
        // The search view reports removals and toggles through this handler, so it is wired before
        // any data arrives.
        searchView.setHandler(handler);
        searchView.setMultiChoose(true);
    }

    /**
     * 加载个人通讯录
     */
    public final void loadContacts() {
        mLoadingView.showLoading(true); //显示Loading

        ApiClient.getInstance().create(FriendApi.class).getAddMemberContacts(groupId).enqueue(new EntityCallback<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>> res) {
                try {
                    if (res != null) {
                        // With null or empty data the adapter and search view keep whatever they
                        // held, but the loading view is still dismissed as long as `res` is
                        // non-null.
                        if (res.getData() != null && res.getData().size() > 0) {
                            adapter.setData(res.getData());
                            List<String> inGroupUids = new ArrayList<>();
                            ResultContactsEntity.ContactsDataEntity contactsEntity = new ResultContactsEntity.ContactsDataEntity();
                            ArrayList<ResultContactsEntity.ContactsDataEntity.ContactsEntity> searchSections = new ArrayList<>();
                            for (GroupSelectContactsEntity.ContactsEntity letterSection : res.getData()) {
                                for (ContactsDetailEntity contactsDetailEntity : letterSection.getList()) {
                                    // Every contact gets `user_id` set to its `uid`, so code
                                    // reading either field sees the same id.
                                    contactsDetailEntity.setUser_id(contactsDetailEntity.getUid());//全都设置userid和uid相等吧
                                    // Contacts flagged `in_group == 1` are collected as uid
                                    // strings and given to the search view as its origin data.
                                    if (contactsDetailEntity.getIn_group() == 1) {
                                        inGroupUids.add("" + contactsDetailEntity.getUid());
                                    }
                                }
                                // Each letter section is rewrapped into the search view's section
                                // type, reusing the same contact detail list rather than copying
                                // it.
                                ResultContactsEntity.ContactsDataEntity.ContactsEntity searchSection = new ResultContactsEntity.ContactsDataEntity.ContactsEntity();
                                searchSection.setLetter(letterSection.getLetter());
                                searchSection.setList(letterSection.getList());

                                searchSections.add(searchSection);
                            }
                            searchView.setOriginData(inGroupUids);
                            // No fixed entries are supplied, so the search data holds only the
                            // letter sections built above.
                            contactsEntity.setFixed(null);
                            contactsEntity.setList(searchSections);
                            searchView.setChatData(contactsEntity);
                        }
                        mLoadingView.dismissLoadingView(); //隐藏Loading
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>> res, int ret) {
                try {
                    mLoadingView.showFailed(ret); //显示失败
                    // Tapping the failure view re-runs `loadContacts`, which shows loading again
                    // and re-sends the request.
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadContacts();
                        }
                    }); //重试的回调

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
    public void onUserAdd(List<Integer> uids, List<ChatRecentlyEntity> selectedList) {
        if (uids.size() <= 0) {
            addButton.setEnabled(false);
            addButton.setText("确定(0/10)");
            addButton.setAlpha(0.5f);
        } else {
            addButton.setEnabled(true);
            addButton.setText("确定(" + uids.size() + "/10)");
            addButton.setAlpha(1);
        }
        searchView.setSelectedList(selectedList);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                addGroupMembers();
                break;
        }
    }

    /**
     * The progress dialog is created once and reused. The request body carries `gid` and the
     * adapter's current selected uids.
     */
    public void addGroupMembers() {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(this);
        }
        progressDialog.setMessage("正在加入。。");
        progressDialog.show();
        HashMap<String, Object> param = new HashMap<>();
        param.put("gid", groupId);
        param.put("uids", adapter.getSelectedUids());
        ApiClient.getInstance().create(FriendApi.class).addGroupMembers(param).enqueue(new EntityCallback<BaseEntity<GroupMemberAddEntity.DataEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<GroupMemberAddEntity.DataEntity>> call, Throwable e, int code) {

            }

            @Override
            public void onSuc(BaseEntity<GroupMemberAddEntity.DataEntity> res) {
                if (res.getData() != null) {
                    GroupMemberAddEntity.DataEntity data = res.getData();
                    // Result 1 means success: the event carries the group id and the adapter's
                    // selected users, and the screen closes.
                    if (data.getResult() == 1) {
                        GroupMemberAddEvent groupMemberAddEvent = new GroupMemberAddEvent();
                        groupMemberAddEvent.setGid(groupId);
                        groupMemberAddEvent.setUserList(adapter.getSelectedUsers());
                        MyApplication.getBus().post(groupMemberAddEvent);

                        GroupMemberAddActivity.this.finish();
                    } else {
                        // The info dialog is created lazily and reused, and its OK listener is
                        // reattached on each failure.
                        if (dialog == null) {
                            dialog = new Custom2btnDialog(mContext);

                        }
                        dialog.showInfo(data.getText() + "", "知道了");
                        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // Uids the server lists as cancelled are deselected in the adapter, and
                        // the label is recomputed from what remains. For example, 5 selected with
                        // 2 cancelled shows 确定(3/10).
                        adapter.cancelUids(data.getCancel_uids());
                        addButton.setText("确定(" + adapter.getSelectedUids().size() +
                                "/10)");
                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<GroupMemberAddEntity.DataEntity> data, int ret) {

            }

            @Override
            public void onAfter() {
                // The progress dialog shown at the start of `addGroupMembers` is dismissed here.
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Receives messages posted by the search view; every handled case hides the soft keyboard
     * first.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // a uid was removed in the search view
                case 2:
                    hideSoftKeyboard();

                    // `msg.obj` is a uid string. Only the first matching entry is removed, and the
                    // uid must parse as an integer for the adapter call.
                    String uid = (String) msg.obj;
                    if (uid != null) {
                        for (int i = 0; i < selectedList.size(); i++) {
                            ChatRecentlyEntity chatRecentlyEntity = selectedList.get(i);
                            if (chatRecentlyEntity.getUid().equals(uid)) {
                                selectedList.remove(i);
                                break;
                            }
                        }

                        List<Integer> cancel_uids = new ArrayList<>();
                        cancel_uids.add(Integer.parseInt(uid));
                        adapter.cancelUids(cancel_uids);

                        updateConfirmButton();
                        // The search view is told to refresh after the shared list has already
                        // been changed.
                        searchView.notifySelectedChanged();
                    }
                    break;
                // a user was toggled in the search view
                case 3:
                    hideSoftKeyboard();

                    ChatRecentlyEntity recentlyEntity = (ChatRecentlyEntity) msg.obj;

                    if (recentlyEntity != null) {
                        // Toggles selection: a uid already in the list is removed and cancelled in
                        // the adapter, otherwise it is appended and marked. For example, two
                        // messages for uid "42" select and then deselect it.
                        boolean isExistAlready = false;
                        for (int i = 0; i < selectedList.size(); i++) {
                            ChatRecentlyEntity chatRecentlyEntity = selectedList.get(i);
                            if (chatRecentlyEntity.getUid().equals(recentlyEntity.getUid())) {
                                isExistAlready = true;
                                selectedList.remove(i);
                                List<Integer> cancel_uids = new ArrayList<>();
                                cancel_uids.add(Integer.parseInt(recentlyEntity.getUid()));
                                adapter.cancelUids(cancel_uids);
                                break;
                            }
                        }
                        if (!isExistAlready) {
                            selectedList.add(recentlyEntity);
                            adapter.addSelectedUid(Integer.parseInt(recentlyEntity.getUid()));
                        }
                        // The list goes to the search view before the button is refreshed, so both
                        // read the same final state.
                        searchView.setSelectedList(selectedList);
                        updateConfirmButton();
                    }
                    break;
                // sync the selection into the search view
                case 1:
                    hideSoftKeyboard();

                    // Makes no change to the selection; it only re-syncs the search view and the
                    // button.
                    searchView.setSelectedList(selectedList);
                    updateConfirmButton();
                    break;

                // Only hides the keyboard.
                case 1000:
                    hideSoftKeyboard();
                    break;


            }
        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setAppTheme() {

    }
}
