/*
 * Shows a paged list of chat friends fetched from ChatFriendApi, with pull-to-refresh, load-more
 * on scroll, and a clear-all action behind a confirmation dialog. init builds the adapter over
 * friendList and fires the first request. getData is the one loader and is keyed by lastId, which
 * is 0 for the first page and after that the id of the last item received. Refresh, scrolling to
 * the end, and message 1103 on the handler all re-enter getData. Results, errors and the empty
 * state go through the inherited mLoadingView, or through the adapter footer when that is null.
 */
package com.brivatix.forum.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.http2.EntityCallback;
import app.http.ApiClient;
import retrofit2.Call;
import service.ChatFriendApi;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ChatFriendAdapter;
import com.brivatix.forum.entity.chat.ChatFriendEntity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.wedgit.LoadingView;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChatFriendActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ImageView backButton;
    private TextView clearButton;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Shared by reference with the adapter. It is changed in place and then announced with
     * notifyDataSetChanged, so reassigning it after init would leave the adapter showing a stale
     * list.
     */
    private List<ChatFriendEntity.ChatFriendData> friendList;
    private ChatFriendAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Passed to the adapter in init. A message whose what is 1103 sent to it starts getData.
     */
    private ChatFriendHandler handler = new ChatFriendHandler(this);
    /**
     * Paging cursor sent with every request. A value of 0 asks for the first page and also makes a
     * successful response replace the list instead of appending to it.
     */
    private int lastId = 0;
    /**
     * Must be true for the scroll listener to start a load-more.
     */
    private boolean hasMore = true;

    public class ChatFriendHandler extends Handler {
        public WeakReference<ChatFriendActivity> activityRef;

        public ChatFriendHandler(ChatFriendActivity act) {
            this.activityRef = new WeakReference<>(act);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1103 is acted on, and every other message is ignored.
            if (this.activityRef != null && msg.what == 1103) {
                ChatFriendActivity.this.getData();
            }
        }
    }

    /**
     * Requests one page with the current lastId and routes the outcome through the callbacks
     * below. A fresh load and a load-more use the same path and differ only in whether lastId is
     * 0.
     */
    private void getData() {
        ChatFriendApi chatFriendApi = ApiClient.getInstance().create(ChatFriendApi.class);
        chatFriendApi.getChatFriends(lastId).enqueue(new EntityCallback<BaseEntity<List<ChatFriendEntity.ChatFriendData>>>() {
            // Stops the pull-to-refresh spinner if it is showing, whichever way the request ended.
            public void onAfter() {
                if (ChatFriendActivity.this.refreshLayout != null && ChatFriendActivity.this.refreshLayout.isRefreshing()) {
                    ChatFriendActivity.this.refreshLayout.setRefreshing(false);
                }
            }

            // With a loading view present, shows the error, and tapping it retries getData with
            // the same lastId. Without one, only the adapter footer changes, to state 1106.
            public void onFail(Call<BaseEntity<List<ChatFriendEntity.ChatFriendData>>> call, Throwable t, int code) {
                if (ChatFriendActivity.this.mLoadingView != null) {
                    ChatFriendActivity.this.mLoadingView.showFailed(code);
                    ChatFriendActivity.this.mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ChatFriendActivity.this.getData();
                        }
                    });
                    return;
                }
                ChatFriendActivity.this.adapter.setFooterState(1106);
            }

            // Handled the same way as onFail.
            public void onOtherRet(BaseEntity<List<ChatFriendEntity.ChatFriendData>> entity, int code) {
                if (ChatFriendActivity.this.mLoadingView != null) {
                    ChatFriendActivity.this.mLoadingView.showFailed(code);
                    ChatFriendActivity.this.mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ChatFriendActivity.this.getData();
                        }
                    });
                } else {
                    ChatFriendActivity.this.adapter.setFooterState(1106);
                }
            }

            public void onSuc(BaseEntity<List<ChatFriendEntity.ChatFriendData>> entity) {
                try {
                    if (ChatFriendActivity.this.mLoadingView != null) {
                        ChatFriendActivity.this.mLoadingView.dismissLoadingView();
                    }
                    // A null or empty page sets footer state 1105. The empty placeholder appears
                    // only when the adapter then holds a single item of view type 1203.
                    if (entity.getData() == null || entity.getData().size() <= 0) {
                        ChatFriendActivity.this.adapter.setFooterState(1105);
                        if (ChatFriendActivity.this.adapter.getItemCount() == 1 && ChatFriendActivity.this.adapter.getItemViewType(0) == 1203) {
                            ChatFriendActivity.this.mLoadingView.showEmpty(R.mipmap.icon_empty, "加照片，填资料，寻找有缘人哦～", true);
                            return;
                        }
                        return;
                    }
                    // A lastId of 0 marks a first load or a refresh, so old entries are dropped
                    // before the new ones are added. Later pages are appended.
                    if (ChatFriendActivity.this.lastId == 0) {
                        ChatFriendActivity.this.friendList.clear();
                    }
                    // The clear button becomes visible only once a page has returned data.
                    ChatFriendActivity.this.clearButton.setVisibility(View.VISIBLE);
                    ChatFriendActivity.this.friendList.addAll(entity.getData());
                    ChatFriendActivity.this.adapter.notifyDataSetChanged();
                    ChatFriendActivity.this.adapter.setFooterState(1104);
                    // Moves the cursor to the id of this page's last item. For example, a page
                    // whose final entry has id 41 makes the next load-more request pass 41.
                    ChatFriendActivity.this.lastId = entity.getData().get(entity.getData().size() - 1).getId();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Created on the first clear tap and reused afterwards. Its button listeners are set again on
     * each show.
     */
    private Custom2btnDialog confirmDialog;

    private void initListener() {
        this.backButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Resetting lastId before loading makes the response replace the list rather than
                // append to it.
                ChatFriendActivity.this.lastId = 0;
                ChatFriendActivity.this.getData();
            }
        });
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll event and read when scrolling stops. It is 0 until the first
            // scroll.
            int lastVisiblePosition;

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has settled (idle state) and the last
                // adapter position is visible. With 10 items, seeing position 9 triggers it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && this.lastVisiblePosition + 1 == ChatFriendActivity.this.adapter.getItemCount() && ChatFriendActivity.this.hasMore) {
                    // Sets the footer to state 1103 before the request starts. The callbacks later
                    // move it to 1104, 1105 or 1106.
                    ChatFriendActivity.this.adapter.setFooterState(1103);
                    ChatFriendActivity.this.getData();
                }
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                this.lastVisiblePosition = ChatFriendActivity.this.layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private boolean isRootTask;

    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_friend);
        // Recorded once here. Both the back button and onBackPressed use it to choose between
        // finishAndGoToMain and a plain finish.
        if (this.isTaskRoot()) {
            isRootTask = true;
        } else {
            isRootTask = false;
        }
        this.backButton = (ImageView) findViewById(R.id.iv_finish);
        this.toolbar = (Toolbar) findViewById(R.id.tool_bar);
        this.clearButton = (TextView) findViewById(R.id.tv_clear);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.toolbar.setContentInsetsAbsolute(0, 0);
        setSlideBack();
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The list must exist before the adapter is built around it. The adapter and listeners
        // must also be set up before getData, because its callbacks use them.
        this.friendList = new ArrayList();
        this.adapter = new ChatFriendAdapter(this, this.friendList, this.handler);
        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setSmoothScrollbarEnabled(true);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setHasFixedSize(true);
        RecyclerViewUtil.setNoAnimation(this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(this.layoutManager);
        initListener();
        // This only enqueues the request, and showLoading runs right after it. Results arrive
        // later through the callbacks.
        getData();
        if (this.mLoadingView != null) {
            this.mLoadingView.showLoading();
        }
    }

    @Override
    public void setAppTheme() {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                if (isRootTask) {
                    finishAndGoToMain();
                } else {
                    finish();
                }
                break;
            case R.id.tv_clear:
                if (confirmDialog == null) {
                    confirmDialog = new Custom2btnDialog(ChatFriendActivity.this);
                }
                confirmDialog.showInfo("确定清空？", "确定", "取消");
                // Confirming runs clearAllChats and closes the dialog, while cancelling only
                // closes it.
                confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearAllChats();
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Asks the server to clear chat friends by calling clearChatFriends with 0. The local list is
     * emptied right after the request is enqueued, without waiting for the response, so it stays
     * blank even if the request fails.
     */
    private void clearAllChats() {
        ChatFriendApi chatFriendApi = ApiClient.getInstance().create(ChatFriendApi.class);
        chatFriendApi.clearChatFriends(0).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
            }

            // On success, shows the empty placeholder, resets lastId so the next load starts from
            // the first page, and hides the clear button. Tapping the placeholder then reloads
            // through getData.
            @Override
            public void onSuc(BaseEntity<Void> o) {
                try {
                    Toast.makeText(ChatFriendActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    ChatFriendActivity.this.mLoadingView.showEmpty(R.mipmap.icon_empty, "加照片，填资料，寻找有缘人哦～", true);
                    lastId = 0;
                    clearButton.setVisibility(View.GONE);
                    ChatFriendActivity.this.mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getData();
                        }
                    });
                } catch (Exception e) {

                }

            }

            // The retry on the error view calls clearAllChats again, not getData. Without a
            // loading view, nothing is shown.
            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {
                if (ChatFriendActivity.this.mLoadingView != null) {
                    ChatFriendActivity.this.mLoadingView.showFailed(code);
                    ChatFriendActivity.this.mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearAllChats();
                        }
                    });
                }
            }

            // Handled the same way as onFail above, including retrying the clear.
            @Override
            public void onOtherRet(BaseEntity<Void> o, int code) {
                if (ChatFriendActivity.this.mLoadingView != null) {
                    ChatFriendActivity.this.mLoadingView.showFailed(code);
                    ChatFriendActivity.this.mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearAllChats();
                        }
                    });
                }
            }

        });
        this.friendList.clear();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Detaches the adapter from the RecyclerView after the base class teardown has run.
        super.onDestroy();
        this.recyclerView.setAdapter(null);
    }

    @Override
    public void onBackPressed() {
        if (isRootTask) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }
}
