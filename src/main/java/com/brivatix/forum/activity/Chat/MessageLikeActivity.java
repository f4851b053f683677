/*
 * Shows a paged list of like messages fetched through FriendApi, with pull-to-refresh, loading
 * more when the list settles at its end, a popup for picking a time range, and a clear-all action.
 * init binds views, then initView builds the adapter and dialog and calls initListener to wire
 * them, then requests the first page and builds the popup. Paging is keyed by lastId: zero means
 * the response replaces the list, otherwise the last received item's id is sent as a cursor and
 * the new items are appended. canLoadMore stops the scroll listener from starting another request
 * while one is running. isFirstPage decides whether loading and failure are shown in the
 * full-screen loading view or in the adapter footer.
 */
package com.brivatix.forum.activity.Chat;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.FriendApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.http2.EntityCallback;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.MessageLikeAdapter;
import com.brivatix.forum.entity.TimeChooseEntity;
import com.brivatix.forum.entity.chat.ChatMessageEntity;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.wangjing.utilslibrary.DensityUtils;

import listener.NoDoubleClickListener;

import com.orhanobut.logger.Logger;

import app.http.ApiClient;

import popup.PopupBuilder;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class MessageLikeActivity extends BaseActivity {
    /**
     * Handler message code that means fetch again; also set as the footer state before a
     * scroll-triggered fetch, and its pending messages are removed in onDestroy.
     */
    public static final int FOOTVIEW_GET_DATA_AGAIN = 1103;
    /**
     * Footer state set after a non-empty page arrives; the handler treats this code as a fetch
     * request too, so either code reaching it calls getData with the current lastId.
     */
    public static final int FOOTVIEW_GET_MORE = 1104;
    /**
     * Sent as the first argument of getLikeMessages as a string and of clearLikeMessages parsed to
     * an int.
     */
    public static final String DEFAULT_CODE = "0";
    /**
     * Static, so it holds the class name from whichever instance ran init last.
     */
    public static String localClassName;
    /**
     * Handed to the adapter's constructor in initView and nulled in onDestroy.
     */
    public List<ChatMessageEntity.ChatMessageData> messageList;
    public MessageLikeAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * True until a page arrives; reset to true when a from-the-start request returns nothing, so
     * the next fetch again uses the full-screen loading and failure views.
     */
    public boolean isFirstPage = true;
    /**
     * Paging cursor: 0 asks for the newest items, and after each non-empty page it becomes that
     * page's last id, e.g. a page ending with id 57 makes the next request send "57".
     */
    public int lastId = 0;
    /**
     * Set false when getData starts and true again in onAfter.
     */
    public boolean canLoadMore = true;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rl_clean)
    RelativeLayout rl_clean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.tv_choose_time)
    TextView tv_choose_time;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    /**
     * Made visible when the time popup opens and hidden again by the popup's dismiss listener.
     */
    @BindView(R.id.zhezhao)
    View zhezhao;

    /**
     * Created in initView before initListener runs, because initListener attaches the click
     * handlers to its buttons.
     */
    public Custom2btnDialog confirmDialog;

    /**
     * Lets the adapter ask for another page by sending either footer code; both cases run the same
     * fetch.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FOOTVIEW_GET_DATA_AGAIN:
                case FOOTVIEW_GET_MORE:
                    getData();
                    break;
            }
        }
    };

    /**
     * Built in initTimePopup; the popup's click handler keeps exactly one entry selected.
     */
    public List<TimeChooseEntity> timeChooseList;
    public PopupBuilder timePopup;

    /**
     * Range code sent with every like-message request; the popup sets it to 0, 1 or 2 and
     * updateTipText maps it to the header tip.
     */
    public int time_type = 0;
    /**
     * Captured once in init; onBackPressed uses it to pick between going to the main screen and
     * plain finish.
     */
    public boolean isRootTask = false;

    @Override
    public void init(Bundle savedInstanceState) {
        // Views must be bound before initView touches them, and initView creates the adapter and
        // dialog that getData and the listeners use, so this order is required.
        setContentView(R.layout.activity_message_like);

        if (isTaskRoot()) {
            isRootTask = true;
        } else {
            isRootTask = false;
        }

        ButterKnife.bind(this);
        setSlideBack();

        localClassName = getLocalClassName();
        messageList = new ArrayList<>();
        initView();
        getData();
        initTimePopup();
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Must run after confirmDialog, adapter and layoutManager exist, since the listeners set here
     * use all three.
     */
    public void initListener() {
        rl_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.showInfo("确定清空？", "确定", "取消");
            }
        });

        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-zero lastId means at least one item was loaded; with zero the server is
                // not called and a toast is shown instead.
                if (lastId != 0) {
                    deleteLike();
                } else {
                    Toast.makeText(MessageLikeActivity.this, "列表为空", Toast.LENGTH_SHORT).show();
                }

                // The dialog is dismissed after either branch, so a tap on an empty list also
                // closes it.
                confirmDialog.dismiss();
            }
        });

        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新要重置last key数据
                resetLastId();
                // With lastId reset, the response takes the replace branch of onSuc rather than
                // appending.
                getData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll step and read when scrolling settles, since
            // onScrollStateChanged itself has no position.
            public int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                try {
                    // Example: with 11 items in the adapter, settling with position 10 as the last
                    // visible one meets the end condition.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 如果相等则说明已经滑动到最后了
                        if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                            // canLoadMore is false while a request runs, so settling at the end
                            // again does not send a second request with the same lastId.
                            if (canLoadMore) {
                                adapter.setFooterState(FOOTVIEW_GET_DATA_AGAIN);
                                getData();
                            }
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                } catch (Exception e) {
                    // Any exception while checking the end of the list closes the activity.
                    finish();
                }
            }
        });

        tv_choose_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showTimePopup();
            }
        });
    }

    /**
     * Zero tells getData's callback to replace the list instead of appending.
     */
    private void resetLastId() {
        lastId = 0;
    }

    private void showTimePopup() {
        // The overlay is shown first; the popup's dismiss listener hides it, whichever way the
        // popup closes.
        zhezhao.setVisibility(View.VISIBLE);
        timePopup.showAsDropDown(rl_top);
    }

    /**
     * Builds three range entries whose codes 0, 1 and 2 become time_type; the first is preselected
     * to match time_type's starting value of 0.
     */
    private void initTimePopup() {
        timeChooseList = new ArrayList<>();
        TimeChooseEntity timeChooseEntity1 = new TimeChooseEntity("30天内", 0);
        timeChooseEntity1.setSelected(true);

        TimeChooseEntity timeChooseEntity2 = new TimeChooseEntity("半年内", 1);
        TimeChooseEntity timeChooseEntity3 = new TimeChooseEntity("1年内", 2);

        timeChooseList.add(timeChooseEntity1);
        timeChooseList.add(timeChooseEntity2);
        timeChooseList.add(timeChooseEntity3);
        // The popup spans the full screen width and closes on an outside touch, which also fires
        // the dismiss listener.
        timePopup = new PopupBuilder()
                .setContentView(mContext, R.layout.popwindow_time)
                .setOutsideTouchable(true)
                .setWidth(DensityUtils.getScreenWidth(mContext))
                .setViewInitializer(new PopupBuilder.ViewInitializer() {
                    @Override
                    public void initViews(View contentView, PopupBuilder popup) {
                        RecyclerView rv = contentView.findViewById(R.id.recyclerView);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
                        rv.setLayoutManager(layoutManager);
                        BaseQuickAdapter timeAdapter = new BaseQuickAdapter<TimeChooseEntity, BaseView>(R.layout.popup_time_item, timeChooseList) {
                            @Override
                            public void convert(@NonNull final BaseView helper, final TimeChooseEntity item) {
                                // Each row's click handler captures its own item, so the chosen
                                // entry's code is what gets applied.
                                final TextView tv_time = helper.getView(R.id.tv_time);
                                tv_time.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        // Clears every entry before selecting the tapped one, so
                                        // only one row is highlighted after notifyDataSetChanged.
                                        for (TimeChooseEntity timeChooseEntity : timeChooseList) {
                                            timeChooseEntity.setSelected(false);
                                        }
                                        item.setSelected(true);
                                        notifyDataSetChanged();
                                        timePopup.dismiss();
                                        // Switching range sets the new code, updates the tip,
                                        // resets the cursor and shows the refresh spinner, so the
                                        // fetch replaces the list; onAfter stops the spinner.
                                        time_type = item.gettime_type();
                                        updateTipText();
                                        lastId = 0;
                                        swiperefreshlayout.setRefreshing(true);
                                        getData();
                                    }
                                });
                                helper.setText(R.id.tv_time, item.getName());

                                // The selected row gets a different text colour from the rest;
                                // rebinding after notifyDataSetChanged moves the highlight.
                                if (item.isSelected()) {
                                    tv_time.setTextColor(Color.parseColor("#2DA4FF"));
                                } else {
                                    tv_time.setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        };
                        rv.setAdapter(timeAdapter);
                    }
                }).apply();

        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                zhezhao.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps codes 0, 1 and 2 to their tip text; any other value clears the tip.
     */
    private void updateTipText() {
        if (time_type == 0) {
            tv_tip.setText("近30天收获的赞");
        } else if (time_type == 1) {
            tv_tip.setText("近半年收获的赞");
        } else if (time_type == 2) {
            tv_tip.setText("近一年收获的赞");
        } else {
            tv_tip.setText("");
        }
    }

    /**
     * Marks a request as running, sends lastId as a string cursor with time_type, and lets the
     * callbacks below update the list, footer and loading view.
     */
    private void getData() {
        canLoadMore = false;

        // Only the very first load, or one after an empty result, uses the full-screen loading
        // view; later loads rely on the footer or the refresh spinner.
        if (isFirstPage) {
            mLoadingView.showLoading();
        }

        ApiClient.getInstance().create(FriendApi.class)
                .getLikeMessages(DEFAULT_CODE, lastId + "", time_type)
                .enqueue(new EntityCallback<BaseEntity<List<ChatMessageEntity.ChatMessageData>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<ChatMessageEntity.ChatMessageData>> entity) {
                        try {
                            if (isFirstPage) {
                                mLoadingView.dismissLoading();
                                isFirstPage = false;
                            }

                            // An empty answer to a from-the-start request shows the empty view and
                            // sets isFirstPage back to true, so the next request shows full-screen
                            // loading again.
                            if (entity.getData().isEmpty() && lastId == 0) {
                                mLoadingView.showEmpty("暂无内容", true);
                                isFirstPage = true;
                            }

                            if (entity.getData().size() != 0) {
                                // 有数据的话才显示清空按钮
                                rl_clean.setVisibility(View.VISIBLE);

                                // A zero cursor replaces the list and scrolls to the top;
                                // otherwise the page is appended. Either way the cursor moves to
                                // this page's last id.
                                if (lastId == 0) {
                                    adapter.clear();
                                    adapter.addData(entity.getData());
                                    lastId = entity.getData().get(entity.getData().size() - 1).getId();
                                    recyclerView.smoothScrollToPosition(0);
                                } else {
                                    adapter.addData(entity.getData());
                                    lastId = entity.getData().get(entity.getData().size() - 1).getId();
                                }

                                adapter.setFooterState(FOOTVIEW_GET_MORE);
                            } else {
                                // An empty page ends paging in the footer; lastId keeps its value.
                                adapter.setFooterState(MessageLikeAdapter.STATE_NO_MORE);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<ChatMessageEntity.ChatMessageData>> entity, int ret) {
                        try {
                            if (isFirstPage) {
                                mLoadingView.showFailed(entity.getRet());
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData();
                                    }
                                });
                            } else {
                                adapter.setFooterState(MessageLikeAdapter.STATE_RETRY);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<ChatMessageEntity.ChatMessageData>>> call, Throwable ex, int errorType) {
                        try {
                            if (isFirstPage) {
                                mLoadingView.showFailed(errorType);
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData();
                                    }
                                });
                            } else {
                                adapter.setFooterState(MessageLikeAdapter.STATE_RETRY);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAfter() {
                        try {
                            canLoadMore = true;
                            if (swiperefreshlayout.isRefreshing()) {
                                swiperefreshlayout.setRefreshing(false);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    private void initView() {
        updateTipText();
        toolbar.setContentInsetsAbsolute(0, 0);
        // INVISIBLE keeps the button's space in the toolbar; onSuc shows it once a non-empty page
        // arrives.
        rl_clean.setVisibility(View.INVISIBLE);
        confirmDialog = new Custom2btnDialog(this, R.style.DialogTheme);
        // The adapter gets the handler so its footer can post FOOTVIEW_GET_DATA_AGAIN or
        // FOOTVIEW_GET_MORE to ask for a fetch.
        adapter = new MessageLikeAdapter(this, messageList, handler);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        swiperefreshlayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        initListener();

        // Posted so it runs after layout, when rl_top has a height; the loading view is then
        // offset by that height so it sits below the top bar.
        mLoadingView.post(new Runnable() {
            @Override
            public void run() {
                Logger.d("rl_top height-->" + rl_top.getHeight());
                mLoadingView.setExtraMarginTop(rl_top.getHeight());
            }
        });
    }

    /**
     * On success clears the adapter, resets the cursor and shows the no-data view; either kind of
     * failure only shows a toast.
     */
    private void deleteLike() {
        FriendApi api = ApiClient.getInstance().create(FriendApi.class);
        api.clearLikeMessages(Integer.parseInt(DEFAULT_CODE)).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> entity) {
                // 成功后清空
                try {
                    Toast.makeText(MessageLikeActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    mLoadingView.showNoData("");
                    lastId = 0;
                    adapter.clear();
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int ret) {
                Toast.makeText(MessageLikeActivity.this, "删除失败,服务器未响应", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable ex, int errorType) {
                Toast.makeText(MessageLikeActivity.this, "删除失败,服务器未响应", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // When this activity started the task, finishAndGoToMain is used instead of plain finish.
        if (isRootTask) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending fetch requests with the FOOTVIEW_GET_DATA_AGAIN code are dropped before the
        // adapter and list are nulled.
        handler.removeMessages(FOOTVIEW_GET_DATA_AGAIN);
        messageList = null;
        adapter = null;
        layoutManager = null;
    }

    /**
     * Does the same start-of-request steps as the top of getData, catching any exception.
     */
    public final void startLoading(){
        try {
            canLoadMore = false;
            if (isFirstPage) {
                mLoadingView.showLoading();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does the same as getData's onAfter: re-enables paging and stops the refresh spinner.
     */
    public final void finishLoading(){
        try {
            canLoadMore = true;
            if (swiperefreshlayout.isRefreshing()) {
                swiperefreshlayout.setRefreshing(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same branches as getData's onSuc and onOtherRet in one place, chosen by ret being 0; unlike
     * onSuc, a from-the-start page does not scroll to the top.
     */
    private void handleResponse(ChatMessageEntity entity) {
        try {
            if (entity.getRet() == 0) {
                if (isFirstPage) {
                    mLoadingView.dismissLoading();
                    isFirstPage = false;
                }
                if (entity.getData().isEmpty() && lastId == 0) {
                    mLoadingView.showEmpty("暂无内容", true);
                    isFirstPage = true;
                }
                if (entity.getData().size() != 0) {
                    rl_clean.setVisibility(View.VISIBLE);
                    if (lastId == 0) {
                        adapter.clear();
                        adapter.addData(entity.getData());
                        lastId = entity.getData().get(entity.getData().size() - 1).getId();
                    } else {
                        adapter.addData(entity.getData());
                        lastId = entity.getData().get(entity.getData().size() - 1).getId();
                    }
                    adapter.setFooterState(FOOTVIEW_GET_MORE);
                } else {
                    adapter.setFooterState(MessageLikeAdapter.STATE_NO_MORE);
                }
            } else {
                if (isFirstPage) {
                    mLoadingView.showFailed(entity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                } else {
                    adapter.setFooterState(MessageLikeAdapter.STATE_RETRY);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same failure handling as getData's onFail: full-screen failure with retry on the first load,
     * footer retry state otherwise.
     */
    public final void showLoadError(int errorType){
        try {
            if (isFirstPage) {
                mLoadingView.showFailed(errorType);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
            } else {
                adapter.setFooterState(MessageLikeAdapter.STATE_RETRY);
            }
        } catch (Exception e) {
        }
    }
}
