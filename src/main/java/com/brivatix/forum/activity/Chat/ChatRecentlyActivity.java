/*
 * Lets the user pick one or several chats to receive the ShareEntity passed in the intent extra
 * "entity". init binds the views and builds the adapter. getData then fills the adapter and the
 * search view with recent conversations from ConversationManager.conversationList, and fills
 * contacts and groups from the MyApplication cache before refreshing them over the network. The
 * adapter and the search view report taps back through the shared handler. Taps either share at
 * once or, in multi-choose mode, toggle entries in recentlyList. The screen closes itself when a
 * ShareChatEvent arrives on the application bus.
 */
package com.brivatix.forum.activity.Chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ChatRecentlyAdapter;
import com.brivatix.forum.entity.chat.MyGroupEntity;
import com.brivatix.forum.entity.chat.ResultContactsEntity;
import com.brivatix.forum.entity.my.ChatRecentlysEntity;
import com.brivatix.forum.wedgit.SearchRecyclerView;
import com.quadalio.qfim.core.ConversationManager;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.ChatRecentlyEntity;
import com.cyrofen.base.entity.event.chat.ShareChatEvent;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.util.ChatShareUtils;
import com.cyrofen.base.util.FileUtils;
import com.wangjing.utilslibrary.StringUtils;
import app.share.DialogFactory;
import app.http2.EntityCallback;
import app.http.ApiClient;
import api.FriendApi;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatRecentlyActivity extends BaseActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ChatRecentlyAdapter adapter;
    public LinearLayoutManager layoutManager;
    public TextView rightTitleView; // 发送
    public TextView finishView; // 取消
    public TextView titleView;
    public SearchRecyclerView searchRecyclerView;
    public ShareEntity shareEntity;
    /**
     * Current multi-choose selection. The same instance is handed to the adapter constructor and
     * pushed to the search view, so every add or remove here must be followed by setChooseData or
     * refreshChoose and by updateSendButton to keep the lists and the button in step.
     */
    public List<ChatRecentlyEntity> recentlyList = new ArrayList<>();
    public ProgressDialog progressDialog;// 网络请求的等待
    /**
     * Receives taps from the adapter and from searchRecyclerView, which both get this handler in
     * initView. 100 shares one entry, 2 deselects by uid, 3 toggles or shares, 1000 only hides the
     * keyboard, and 1 re-syncs the chosen list.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100: //立即分享
                    hideSoftKeyboard();
                    ChatRecentlyEntity temp = (ChatRecentlyEntity) msg.obj;
                    showSingleShareDialog(temp);
                    break;
                case 2: //多选 取消选中
                    String uid = (String) msg.obj;
                    // A null uid is ignored. Otherwise only the first entry with that uid is
                    // removed, and the button and search view are refreshed even when nothing
                    // matched.
                    if (uid != null) {
                        for (int i = 0; i < recentlyList.size(); i++) {
                            if (recentlyList.get(i).getUid().equals(uid)) {
                                recentlyList.remove(i);
                                adapter.removeChoose(uid);
                                break;
                            }
                        }
                        updateSendButton();
                        searchRecyclerView.refreshChoose();
                    }
                    break;

                case 3: // 选中或取消选中，非多选时直接分享
                    hideSoftKeyboard();
                    ChatRecentlyEntity entity = (ChatRecentlyEntity) msg.obj;
                    if (entity != null) {
                        if (adapter.isMultiChoose()) {
                            // Acts as a toggle. If the list holds uid "7" and "7" is tapped again,
                            // that entry is removed. An unknown uid is appended and marked chosen
                            // in the adapter.
                            boolean removed = false;
                            for (int i = 0; i < recentlyList.size(); i++) {
                                if (recentlyList.get(i).getUid().equals(entity.getUid())) {
                                    recentlyList.remove(i);
                                    adapter.removeChoose(entity.getUid());
                                    removed = true;
                                    break;
                                }
                            }
                            if (!removed) {
                                recentlyList.add(entity);
                                adapter.addChoose(entity.getUid());
                            }
                        } else {
                            showSingleShareDialog(entity);
                            // In single mode nothing was selected, so returning here skips the
                            // selection refresh below.
                            return;
                        }
                        searchRecyclerView.setChooseData(recentlyList);
                        updateSendButton();
                    }
                    break;
                case 1000://软键盘关闭
                    hideSoftKeyboard();
                    break;
                case 1: //刷新已选
                    hideSoftKeyboard();
                    searchRecyclerView.setChooseData(recentlyList);
                    updateSendButton();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * With 3 chosen entries the button reads "发送(3)" in the stronger colour. With none it falls
     * back to plain "发送" in the pale colour.
     */
    private void updateSendButton() {
        if (recentlyList.size() > 0) {
            rightTitleView.setText("发送(" + recentlyList.size() + ")");
            rightTitleView.setTextColor(getResources().getColor(R.color.color_15bfff));
        } else {
            rightTitleView.setText("发送");
            rightTitleView.setTextColor(getResources().getColor(R.color.color_b2ebff));
        }

    }

    private void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
        recyclerView = findViewById(R.id.recyclerView);
        rightTitleView = findViewById(R.id.tv_right_title);
        finishView = findViewById(R.id.tv_finish);
        titleView = findViewById(R.id.tv_title);
        searchRecyclerView = findViewById(R.id.recyclerView_search);
    }

    /**
     * Refreshes contacts. Only ret 0 with non-null data updates the MyApplication cache and the
     * search view. Failures, other ret codes and exceptions leave the cached contacts shown by
     * getData in place.
     */
    private void loadContacts() {
        ApiClient.getInstance().create(FriendApi.class).getContacts().enqueue(new EntityCallback<BaseEntity<ResultContactsEntity.ContactsDataEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<ResultContactsEntity.ContactsDataEntity>> call, Throwable throwable, int errorType) {
            }

            @Override
            public void onOtherRet(BaseEntity<ResultContactsEntity.ContactsDataEntity> baseEntity, int ret) {
            }

            @Override
            public void onSuc(BaseEntity<ResultContactsEntity.ContactsDataEntity> entity) {
                if (entity != null) {
                    try {
                        if (entity.getRet() == 0) {
                            if (entity.getData() != null) {
                                MyApplication.setContactsDataEntity(entity.getData());
                                searchRecyclerView.setChatData(entity.getData());
                            }
                        }
                    } catch (Exception exception) {
                    }
                }
            }
        });
    }

    /**
     * Wraps the single entity in a one-element list. The false flag passed here contrasts with
     * true in showShareDialog, which shares the whole multi-choose selection.
     */
    private void showSingleShareDialog(ChatRecentlyEntity entity) {
        if (entity != null) {
            List<ChatRecentlyEntity> chatRecentlyEntities = new ArrayList<>();
            chatRecentlyEntities.add(entity);
            ChatShareUtils.showChatShareDialog(this, getSupportFragmentManager(), chatRecentlyEntities, shareEntity, false);
        }
    }

    /**
     * The "entity" extra must be read before the adapter is built, because the adapter constructor
     * receives shareEntity. getData later reads shareEntity without a null check, so the extra is
     * required.
     */
    private void initView() {
        setBaseBackToolbar(toolbar, "");
        titleView.setText("选择一个聊天");
        if (getIntent() != null) {
            shareEntity = (ShareEntity) getIntent().getSerializableExtra("entity");
        }
        adapter = new ChatRecentlyAdapter(this, handler, recentlyList, shareEntity);
        layoutManager = new LinearLayoutManager(this);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        searchRecyclerView.setHandler(handler);
        rightTitleView.setOnClickListener(this);
        finishView.setOnClickListener(this);
    }

    private void showShareDialog() {
        ChatShareUtils.showChatShareDialog(this, getSupportFragmentManager(), recentlyList, shareEntity, true);
    }

    /**
     * Builds the recent-chat rows. It keeps conversations that have at least one message and a
     * non-empty imId, skipping ones already present by equals. It orders them by latest message
     * time, then maps each to a ChatRecentlyEntity, dropping the notification channels listed
     * below.
     */
    public List<ChatRecentlyEntity> loadRecentlyConversations() {
        List<ChatRecentlyEntity> peopleEntities = new ArrayList<>();
        List<QfConversation> conversations = ConversationManager.conversationList;
        List<QfConversation> showConversations = new ArrayList<>();
        for (QfConversation conversation : conversations) {
            if (conversation.getMessageList() != null && conversation.getMessageList().size() > 0 && !StringUtils.isEmpty(conversation.getImId())) {
                if (!showConversations.contains(conversation)) {
                    showConversations.add(conversation);
                }
            }
        }
        //排序（时间排序）
        Collections.sort(showConversations, new Comparator<QfConversation>() {
            @Override
            public int compare(QfConversation firstConversation, QfConversation secondConversation) {
                // The last element of each message list is the one whose send time is compared.
                QfMessage firstMessage = firstConversation.getMessageList().get(firstConversation.getMessageList().size() - 1);
                QfMessage secondMessage = secondConversation.getMessageList().get(secondConversation.getMessageList().size() - 1);
                // The sign of second minus first is returned rather than the long difference
                // itself, so no cast to int is needed. For example, first sent at 100 and second
                // at 200 gives diff 100, so 1 is returned and the newer second conversation sorts
                // ahead: newest first.
                long diff = secondMessage.getSend_time() - firstMessage.getSend_time();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        for (QfConversation conversation : showConversations) {
            if (conversation.getMessageList().size() > 0) {
                // Peer details are read from the first message in the list, not from the one used
                // for sorting.
                QfMessage qfMessage = conversation.getMessageList().get(0);
                String group = "0";
                String to_uid = "";
                String to_nickname = "";
                String to_avatar = "";
                // For type 1 the peer is the sender when direct is 0, meaning a received message,
                // and the recipient otherwise. Any other type is treated as a group whose id is
                // the conversation imId.
                if (conversation.getType() == 1) {
                    // 0 为收到的消息
                    if (qfMessage.getDirect() == 0) {
                        group = "0";
                        to_uid = qfMessage.getStringExt("from_uid");
                        to_nickname = qfMessage.getStringExt("from_nickname");
                        to_avatar = qfMessage.getStringExt("from_avatar");
                    } else {
                        group = "0";
                        to_uid = qfMessage.getStringExt("to_uid");
                        to_nickname = qfMessage.getStringExt("to_nickname");
                        to_avatar = qfMessage.getStringExt("to_avatar");
                    }
                } else {
                    group = "1";
                    to_uid = conversation.getImId();
                    to_nickname = qfMessage.getStringExt("group_name");
                    to_avatar = qfMessage.getStringExt("group_avatar");
                }
                // 过滤通知消息
                if (!conversation.getImId().equals("system")
                        && !conversation.getImId().equals("notice")
                        && !conversation.getImId().equals("nearby")
                        && !conversation.getImId().equals("like")
                        && !conversation.getImId().equals("comment")
                        && !conversation.getImId().equals("quadalio_daily_topic")
                        && !conversation.getImId().equals("quadalio_make_friend")
                        && !conversation.getImId().equals("quadalio_wallet_notice")
                        && !conversation.getImId().equals("quadalio_at")
                        && !conversation.getImId().equals("quadalio_group_notice")
                ) {
                    ChatRecentlyEntity recentlyentity = null;
                    // Falls back to the conversation imId when the message extras carry no uid, so
                    // every row has an id for selection matching.
                    if (TextUtils.isEmpty(to_uid)) {
                        to_uid = conversation.getImId();
                    }
                    // group is always "0" or "1" here, so the parse yields 0 for a person and 1
                    // for a group.
                    recentlyentity = new ChatRecentlyEntity(to_uid, to_nickname, to_avatar, Integer.valueOf(group));
                    peopleEntities.add(recentlyentity);
                }
            }
        }
        return peopleEntities;
    }

    /**
     * Same flow as loadContacts, but it also requires a non-null list. It passes the search view
     * the list read back from MyApplication rather than the response object.
     */
    public final void loadMyGroups() {
        ApiClient.getInstance().create(FriendApi.class).getMyGroups().enqueue(new EntityCallback<BaseEntity<MyGroupEntity.MyGroupList>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<MyGroupEntity.MyGroupList>> call, Throwable throwable, int errorType) {
            }

            @Override
            public void onOtherRet(BaseEntity<MyGroupEntity.MyGroupList> baseEntity, int ret) {
            }

            @Override
            public void onSuc(BaseEntity<MyGroupEntity.MyGroupList> entity) {
                if (entity != null) {
                    try {
                        if (entity.getRet() == 0) {
                            if (entity.getData() != null) {
                                if (entity.getData().getList() != null) {
                                    MyApplication.setGroupEntityList(entity.getData().getList());
                                    searchRecyclerView.setGroupData(MyApplication.getGroupEntityList());
                                }
                            }
                        }
                    } catch (Exception exception) {
                    }
                }
            }
        });
    }

    /**
     * Shows cached data first and then starts both network refreshes, so the search view can be
     * filled twice.
     */
    public void getData() {
        List<ChatRecentlyEntity> peopleEntities = loadRecentlyConversations();
        adapter.setData(peopleEntities);
        searchRecyclerView.setRecentlyData(peopleEntities);
        // 联系人 + 群组
        searchRecyclerView.setChatData(MyApplication.getContactsDataEntity());
        searchRecyclerView.setGroupData(MyApplication.getGroupEntityList());
        loadContacts();
        loadMyGroups();
        // 没有标题和内容的纯图片分享，需先下载图片
        if (shareEntity.getFrom() != 3) {
            if ((TextUtils.isEmpty(shareEntity.getTitle()) && TextUtils.isEmpty(shareEntity.getContent()) && (!TextUtils.isEmpty(shareEntity.getImageUrl()) && shareEntity.getImageUrl().startsWith("http"))) || (shareEntity.getShareType() == 2 && shareEntity.getImageUrl().startsWith("http"))) {
                // The dialog is created once and reused if getData runs again.
                if (progressDialog == null) {
                    progressDialog = DialogFactory.createProgressDialog(mContext);
                }
                progressDialog.setMessage("正在下载图片");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                FileUtils.downloadImage(shareEntity.getImageUrl(), new FileUtils.ImageDownLoadListener() {
                    @Override
                    public void onSuccess(String path) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Swaps the remote URL for the downloaded local path, so later share
                        // dialogs send the file.
                        shareEntity.setImageUrl(path);
                    }

                    @Override
                    public void onfali() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext, "图片保存失败,请稍后再试", Toast.LENGTH_SHORT).show();
                        // The share cannot go ahead without the image, so the screen closes.
                        finish();
                    }
                });
            }
        }
    }

    /**
     * bindViews must come before initView, which uses the views, and initView before getData,
     * which needs the adapter and shareEntity. The bus registration is undone in onDestroy.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_recently);
        setSlideBack();
        MyApplication.getBus().register(this);
        bindViews();
        initView();
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 returns a ChatRecentlysEntity under "entity". Its list is appended to
        // the selection, and the adapter and button are updated to match.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            ChatRecentlysEntity temp = (ChatRecentlysEntity) data.getSerializableExtra("entity");
            recentlyList.addAll(temp.getList());
            searchRecyclerView.setChooseData(recentlyList);
            adapter.addChooseList(temp.getList());
            updateSendButton();
        }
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
     * tv_finish reads "关闭" outside multi-choose mode and closes the screen. Otherwise it cancels
     * multi-choose by resetting the labels, clearing the selection and switching the adapter and
     * search view back. tv_right_title enters multi-choose mode, or sends the selection when
     * already in it.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_finish) {
            hideSoftKeyboard();
            if (finishView.getText().toString().equals("关闭")) {
                onBackPressed();
            } else {
                titleView.setText("选择一个聊天");
                rightTitleView.setText("多选");
                rightTitleView.setTextColor(getResources().getColor(R.color.color_666666));
                finishView.setText("关闭");
                recentlyList.clear();
                adapter.switchMultiChoose();
                searchRecyclerView.setMultiChoose(adapter.isMultiChoose());
            }
        } else if (id == R.id.tv_right_title) {
            hideSoftKeyboard();
            if (!adapter.isMultiChoose()) {
                titleView.setText("选择多个聊天");
                rightTitleView.setText("发送");
                finishView.setText("取消");
                rightTitleView.setTextColor(getResources().getColor(R.color.color_b2ebff));
                adapter.switchMultiChoose();
                searchRecyclerView.setMultiChoose(adapter.isMultiChoose());
            } else {
                showShareDialog();
            }
        }
    }

    /**
     * Any ShareChatEvent posted on the bus closes this picker.
     */
    public void onEvent(ShareChatEvent event) {
        finish();
    }
}
