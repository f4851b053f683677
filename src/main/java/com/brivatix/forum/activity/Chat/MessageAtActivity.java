/*
 * Displays a paged list of chat messages of type "2" fetched through FriendApi, with
 * pull-to-refresh, load-on-scroll-to-end and a confirm dialog that clears all such messages on the
 * server. init binds the views, builds the adapter, dialog and listeners, then calls loadData.
 * Each successful page is appended to the adapter and moves the lastId cursor forward.
 * loadFirstSuccess sends errors to the full-screen mLoadingView until the first success, and to
 * the adapter footer after that. isLastPage is false while a list request is running, which blocks
 * further scroll-triggered loads.
 */
package com.brivatix.forum.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.MessageAtAdapter;
import com.brivatix.forum.entity.chat.ChatMessageEntity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

import app.http2.EntityCallback;
import app.http.ApiClient;
import api.FriendApi;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class MessageAtActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    /**
     * The what-code the handler reacts to: a message with this value posted to the handler calls
     * loadData again.
     */
    public static final int FootView_GET_DATA_AGAIN = 1103;
    /**
     * Sent as the type filter to getChatMessageList and parsed to the int 2 for clearChatMessages,
     * so listing and clearing target the same message type.
     */
    public final static String messageType = "2";
    public static String localClassName;
    public MessageAtAdapter adapter;
    public Custom2btnDialog mDiaAbout;
    public List<ChatMessageEntity.ChatMessageData> messages;
    public LinearLayoutManager mLayoutManager;
    /**
     * True until the first successful response. While it is true, loading and errors use the
     * full-screen mLoadingView; afterwards they only change the adapter footer.
     */
    public boolean loadFirstSuccess = true;
    /**
     * Paging cursor. 0 means start from the beginning and replace the list; any other value is the
     * id of the last item received, sent as a string. The clear button also reads it as a
     * non-empty check.
     */
    public int lastId = 0;
    /**
     * Despite its name, this is false while a list request is in flight and set back to true in
     * onAfter. The scroll listener only loads when it is true, so scrolling starts at most one
     * page request at a time.
     */
    public boolean isLastPage = true;
    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the activity. It is passed to the adapter in initView.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FootView_GET_DATA_AGAIN:
                    loadData();
                    break;
                default:
                    break;
            }
        }
    };

    private void loadData() {
        isLastPage = false;
        if (loadFirstSuccess) {
            mLoadingView.showLoading();
        }
        // The cursor is turned into a string. Example: after a page whose last item has id 57, the
        // next request sends "57".
        ApiClient.getInstance().create(FriendApi.class).getChatMessageList(messageType, lastId + "", -1).enqueue(new EntityCallback<BaseEntity<List<ChatMessageEntity.ChatMessageData>>>() {

            @Override
            public void onAfter() {
                // Reopens the scroll-load gate and stops the pull-to-refresh spinner if it is
                // showing.
                isLastPage = true;
                if (swiperefreshlayout.isRefreshing()) {
                    swiperefreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<ChatMessageEntity.ChatMessageData>>> call, Throwable t, int code) {
                try {
                    // Before any success, a failure replaces the screen with an error view whose
                    // click retries. After that, only the footer shows the error, so items already
                    // loaded stay visible.
                    if (loadFirstSuccess) {
                        mLoadingView.showFailed(code);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    } else {
                        adapter.setFooterState(MessageAtAdapter.STATE_ERROR);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<ChatMessageEntity.ChatMessageData>> dataBaseEntity, int ret) {
                try {
                    if (loadFirstSuccess) {
                        mLoadingView.showFailed(dataBaseEntity.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    } else {
                        adapter.setFooterState(MessageAtAdapter.STATE_ERROR);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onSuc(BaseEntity<List<ChatMessageEntity.ChatMessageData>> response) {
                try {
                    // The first success hides the full-screen loading view for good, so later
                    // errors go to the footer.
                    if (loadFirstSuccess) {
                        mLoadingView.dismissLoadingView();
                        loadFirstSuccess = false;
                    }

                    if (response.getData().size() != 0) {
                        tvClean.setVisibility(View.VISIBLE);
                        // lastId 0 means a first load or a refresh, so old items are cleared
                        // before the page is added; otherwise the page is appended. Both branches
                        // move lastId to the id of the page's last item.
                        if (lastId == 0) {
                            adapter.clearData();
                            adapter.addData(response.getData());
                            lastId = response.getData().get(response.getData().size() - 1).getId();
                        } else {
                            adapter.addData(response.getData());
                            lastId = response.getData().get(response.getData().size() - 1).getId();
                        }
                        adapter.setFooterState(MessageAtAdapter.STATE_LOAD_MORE);
                    } else {
                        // An empty page at cursor 0 means there is nothing to show, so the clear
                        // button is hidden and the empty state appears. An empty page later means
                        // the end was reached, and the footer shows no more.
                        if (lastId == 0) {
                            tvClean.setVisibility(View.GONE);
                            mLoadingView.showEmpty("啊欧，没有好友提到你哦！");
                        } else {
                            adapter.setFooterState(MessageAtAdapter.STATE_NO_MORE);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Applies the same branching as the callbacks in loadData, but to a ChatMessageEntity. A ret
     * of 0 is treated as success; any other ret goes to the failed view or the footer error,
     * depending on loadFirstSuccess.
     */
    public final void handleResult(ChatMessageEntity results) {
        if (results.getRet() == 0) {
            if (loadFirstSuccess) {
                mLoadingView.dismissLoadingView();
                loadFirstSuccess = false;
            }
            if (results.getData().size() != 0) {
                tvClean.setVisibility(View.VISIBLE);
                if (lastId == 0) {
                    adapter.clearData();
                    adapter.addData(results.getData());
                    lastId = results.getData().get(results.getData().size() - 1).getId();
                } else {
                    adapter.addData(results.getData());
                    lastId = results.getData().get(results.getData().size() - 1).getId();
                }
                adapter.setFooterState(MessageAtAdapter.STATE_LOAD_MORE);
            } else {
                if (lastId == 0) {
                    tvClean.setVisibility(View.GONE);
                    mLoadingView.showEmpty("啊欧，没有好友提到你哦！");
                } else {
                    adapter.setFooterState(MessageAtAdapter.STATE_NO_MORE);
                }
            }
        } else {
            if (loadFirstSuccess) {
                mLoadingView.showFailed(results.getRet());
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            } else {
                adapter.setFooterState(MessageAtAdapter.STATE_ERROR);
            }

        }
    }

    /**
     * After this, the next loadData replaces the list instead of appending to it.
     */
    public final void resetLastId() {
        lastId = 0;
    }

    /**
     * Order matters here: mDiaAbout must exist before initListener attaches handlers to its
     * buttons, and the adapter wraps messages, which init creates before calling this.
     */
    private void initView() {
        toolbar.setContentInsetsAbsolute(0,0);
        mDiaAbout = new Custom2btnDialog(this, R.style.DialogTheme);
        adapter = new MessageAtAdapter(this, messages, handler);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(mLayoutManager);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        initListener();
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the bound views exist. The first loadData
        // runs only after the listeners and adapter are in place.
        setContentView(R.layout.activity_message_at);
        ButterKnife.bind(this);
        setSlideBack();
        localClassName = getLocalClassName();
        messages = new ArrayList<>();
        initView();
        loadData();
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued retry message so loadData does not run after the activity is destroyed.
        handler.removeMessages(FootView_GET_DATA_AGAIN);
        messages = null;
        mLayoutManager = null;
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    public void initListener() {
        tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDiaAbout.showInfo("确定清空所有消息？", "确定", "取消");
            }
        });

        mDiaAbout.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-zero lastId stands in for "the list has items", because only a non-empty
                // page sets it and a refresh or clear resets it to 0. The dialog is dismissed in
                // either case.
                if (lastId != 0) {
                    deleteAll();
                } else {
                    Toast.makeText(MessageAtActivity.this, "列表为空", Toast.LENGTH_SHORT).show();
                }
                mDiaAbout.dismiss();
            }
        });

        mDiaAbout.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDiaAbout.dismiss();
            }
        });

        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the cursor so the refreshed response replaces the list instead of being
                // appended.
                lastId = 0;
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The last adapter position is fully visible. With 20 items this means position
                // 19. The load also waits for scrolling to stop (idle state).
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // Loads only once scrolling has stopped and no request is in flight. The
                    // footer is switched to loading before the request starts.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isLastPage) {
                        adapter.setFooterState(MessageAtAdapter.STATE_LOADING);
                        loadData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * On ret 0, empties the local list and resets lastId, so a later tap on the clear button shows
     * the empty-list toast. Failures only show a toast and leave the list and cursor unchanged.
     */
    public final void deleteAll() {
        ApiClient.getInstance().create(FriendApi.class).clearChatMessages(Integer.parseInt(messageType)).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {
                Toast.makeText(MessageAtActivity.this, "删除失败,服务器未响应", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<Void> dataBaseEntity, int ret) {
                Toast.makeText(MessageAtActivity.this, "删除失败,服务器未响应", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuc(BaseEntity<Void> response) {
                try {
                    if (response.getRet() == 0) {
                        Toast.makeText(MessageAtActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        mLoadingView.showEmpty("啊欧，没有好友提到你哦！");
                        tvClean.setVisibility(View.GONE);
                        lastId = 0;
                        adapter.clearData();
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
