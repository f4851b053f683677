/*
 * Contact picker used to share content with chat contacts, in either single or multiple choice
 * mode. initView reads the launch extras and gives the same handler and selection list to the
 * indexed contact list and the search view. getData uses the contacts cached on MyApplication, or
 * fetches them from FriendApi and caches them, before bindContactsData fills both views. Messages
 * posted to messageHandler then toggle entries in selectedContacts or open the share dialog for
 * one contact. In multiple choice mode, the right title returns the selection as the activity
 * result; a ShareChatEvent on the bus closes the screen.
 */
package com.brivatix.forum.activity.Chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ChatContactAdapter;
import com.brivatix.forum.entity.my.AllContactsEntity;
import com.brivatix.forum.entity.chat.ResultContactsEntity;
import com.brivatix.forum.entity.my.ChatRecentlysEntity;
import com.brivatix.forum.wedgit.IndexableRecyclerView;
import com.brivatix.forum.wedgit.SearchRecyclerView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.ChatRecentlyEntity;
import com.cyrofen.base.entity.event.chat.ShareChatEvent;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.util.ChatShareUtils;

import app.http2.EntityCallback;
import app.http.ApiClient;
import api.FriendApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人
 */
public class ChatContactsActivity extends BaseActivity {
    public Toolbar toolbar;
    public IndexableRecyclerView contactsList;
    public SearchRecyclerView searchRecyclerView;
    public ChatContactAdapter adapter;
    /**
     * This list instance is passed to the adapter's constructor and to the search view through
     * setSelectedData, and each change here is followed by a matching selectUser or unselectUser
     * call on the adapter.
     */
    public List<ChatRecentlyEntity> selectedContacts = new ArrayList<>();
    public TextView rightTitle;
    public boolean isMultiChoose;
    public ShareEntity shareEntity;
    public ArrayList<String> originData;

    /**
     * The adapter and the search view receive this handler in initView. Code 1 re-syncs the
     * selection display, 2 unselects a uid, 3 handles a tap on a contact, 100 shares directly and
     * 1000 only hides the keyboard.
     */
    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideSoftKeyboard();
                    searchRecyclerView.setSelectedData(selectedContacts);
                    updateSelectedCount();
                    break;
                case 2:
                    // 取消选中某个联系人
                    hideSoftKeyboard();
                    String id = (String) msg.obj;
                    if (null != id) {
                        // Matches by uid and removes only the first match. If the uid is not in
                        // the list, nothing is removed, but the counter and search view are still
                        // refreshed.
                        for (int i = 0; i < selectedContacts.size(); i++) {
                            if (selectedContacts.get(i).getUid().equals(id)) {
                                selectedContacts.remove(i);
                                adapter.unselectUser(id);
                                break;
                            }
                        }
                        updateSelectedCount();
                        searchRecyclerView.notifySelectionChanged();
                    }
                    break;
                case 3:
                    hideSoftKeyboard();
                    ChatRecentlyEntity item = (ChatRecentlyEntity) msg.obj;
                    if (null != item) {
                        if (isMultiChoose) {
                            // 多选状态下
                            boolean hasSelected = false;
                            // Toggle by uid: with A and B selected, tapping B removes it and sets
                            // hasSelected; tapping C finds no match, so C is appended and marked
                            // in the adapter.
                            for (int i = 0; i < selectedContacts.size(); i++) {
                                if (selectedContacts.get(i).getUid().equals(item.getUid())) {
                                    selectedContacts.remove(i);
                                    adapter.unselectUser(item.getUid());
                                    hasSelected = true;
                                    break;
                                }
                            }
                            if (!hasSelected) {
                                selectedContacts.add(item);
                                adapter.selectUser(item.getUid());
                            }
                            // The search view is re-synced after either toggle branch so both
                            // lists show the same marks.
                            searchRecyclerView.setSelectedData(selectedContacts);
                            updateSelectedCount();
                        } else {
                            shareToChat(item);
                        }
                    }
                    break;
                case 100:
                    // 直接分享给该联系人
                    hideSoftKeyboard();
                    // No null check here; shareToChat itself ignores a null contact.
                    shareToChat((ChatRecentlyEntity) msg.obj);
                    break;
                case 1000:
                    hideSoftKeyboard();
                    break;
            }

        }
    };

    /**
     * The contacts cache lives on MyApplication, so the loading view and network request appear
     * only when nothing has been cached yet.
     */
    private void getData() {
        if (MyApplication.getContactsDataEntity() == null) {
            mLoadingView.showLoading();
            fetchContacts();
        } else {
            bindContactsData();
        }
    }

    private void initView() {
        setBaseBackToolbar(toolbar, "");

        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave single choice mode, a null originData and a null shareEntity;
            // if the intent itself is null, the fields keep these defaults.
            isMultiChoose = intent.getBooleanExtra("isMultiChoose", false);
            originData = intent.getStringArrayListExtra("entity");
            shareEntity = (ShareEntity) intent.getSerializableExtra("shareEntity");
        }

        if (isMultiChoose) {
            rightTitle.setVisibility(View.VISIBLE);
        } else {
            rightTitle.setVisibility(View.GONE);
        }

        // Must run after the extras are read, because the adapter and search view are configured
        // with them here.
        adapter = new ChatContactAdapter(this, isMultiChoose, messageHandler, selectedContacts, originData, shareEntity);
        contactsList.setAdapter(adapter);
        searchRecyclerView.setHandler(messageHandler);
        searchRecyclerView.setMultiChoose(isMultiChoose);
        searchRecyclerView.setOriginData(originData);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                // 完成，返回结果
                if (selectedContacts.size() > 0) {
                    setResult(Activity.RESULT_OK, getIntent().putExtra("entity", new ChatRecentlysEntity(selectedContacts)));
                    finish();
                }
            }
        });

    }

    /**
     * 显示选中的数量
     */
    public final void updateSelectedCount() {
        // With three contacts selected the text becomes "3)" in the highlight color. With none it
        // is empty and uses the pale color.
        if (selectedContacts.size() > 0) {
            rightTitle.setText("" + selectedContacts.size() + ")");
            rightTitle.setTextColor(getResources().getColor(R.color.color_15bfff));
        } else {
            rightTitle.setText("");
            rightTitle.setTextColor(getResources().getColor(R.color.color_b2ebff));
        }
    }

    /**
     * Does nothing while the cache is empty. Fixed entries and the sectioned list built by
     * IndexableRecyclerView go to the adapter, and the whole cached entity goes to the search
     * view.
     */
    public final void bindContactsData() {
        if (MyApplication.getContactsDataEntity() != null) {
            List<AllContactsEntity> contactsData = contactsList.buildContactsList(MyApplication.getContactsDataEntity());
            adapter.setContactData(MyApplication.getContactsDataEntity().getFixed(), contactsData);
            searchRecyclerView.setChatData(MyApplication.getContactsDataEntity());
        }
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: views must be bound before initView uses them, and initView must create
        // the adapter before getData can bind data into it.
        setContentView(R.layout.activity_chat_contacts);
        setSlideBack();
        MyApplication.getBus().register(this);
        bindViews();
        initView();
        getData();
    }

    public void onEvent(ShareChatEvent event) {
        finish();
    }

    public final void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
        contactsList = findViewById(R.id.recyclerView);
        searchRecyclerView = findViewById(R.id.recyclerView_search);
        rightTitle = findViewById(R.id.tv_right_title);
    }


    /**
     * Failure and non-success return codes both show the failed state with the code, and tapping
     * it calls this method again. Success hides the loading view, caches the data, then binds it.
     * Exceptions in these UI updates are caught and discarded.
     */
    public final void fetchContacts() {
        ApiClient.getInstance().create(FriendApi.class).getContacts().enqueue(new EntityCallback<BaseEntity<ResultContactsEntity.ContactsDataEntity>>() {

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<ResultContactsEntity.ContactsDataEntity>> call, Throwable t, int errCode) {
                try {
                    mLoadingView.showFailed(errCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fetchContacts();
                        }
                    });
                } catch (Exception e) {

                }

            }

            @Override
            public void onOtherRet(BaseEntity<ResultContactsEntity.ContactsDataEntity> entity, int ret) {
                try {
                    mLoadingView.showFailed(ret);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fetchContacts();
                        }
                    });
                } catch (Exception e) {

                }

            }

            @Override
            public void onSuc(BaseEntity<ResultContactsEntity.ContactsDataEntity> entity) {
                try {
                    mLoadingView.dismissLoadingView();
                    MyApplication.setContactsDataEntity(entity.getData());
                    bindContactsData();
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * 分享到个人
     */
    public final void shareToChat(ChatRecentlyEntity from) {
        // Wraps the single contact in a one-element list for the share dialog.
        if (null != from) {
            ArrayList<ChatRecentlyEntity> chatRecentlyEntityList = new ArrayList<>();
            chatRecentlyEntityList.add(from);
            ChatShareUtils.showChatShareDialog(this, getSupportFragmentManager(), chatRecentlyEntityList, shareEntity, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 returns a wrapped contact list. It is appended to the selection as
        // received, and the adapter is given the same list to mark those contacts selected.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                ChatRecentlysEntity uids = (ChatRecentlysEntity) data.getSerializableExtra("entity");
                // 把选中得用户放到List中
                selectedContacts.addAll(uids.getList());
                searchRecyclerView.setSelectedData(selectedContacts);
                // 设置选中状态
                adapter.setRecentUids(uids.getList());
                updateSelectedCount();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the bus registration made in init.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Closes without calling setResult, so the caller receives the default cancelled result.
        finish();
    }
}
