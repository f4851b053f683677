/*
 * Shows a paged list of comment notifications fetched from FriendApi, filtered by a time range
 * picked in a drop-down popup, with pull-to-refresh, load-more on scroll, and a confirm dialog
 * that clears all comment messages on the server. Paging state lives in lastId, where 0 means the
 * first page and any other value is the id of the last item received. The hasMore flag is cleared
 * when getData starts and set again in onAfter, so the scroll listener skips a second load while
 * one is pending. A refresh, a new time range and a successful clear each reset lastId to 0. The
 * handler passed to the adapter reloads on either footer code.
 */
package com.brivatix.forum.activity.Chat;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.NewMessageCommentAdapter;
import com.brivatix.forum.entity.TimeChooseEntity;
import com.brivatix.forum.entity.chat.ChatCommentMessageEntity;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.wangjing.utilslibrary.DensityUtils;
import app.http2.EntityCallback;
import app.http.ApiClient;
import api.FriendApi;
import listener.NoDoubleClickListener;
import popup.PopupBuilder;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

//评论
public class MessageCommentNoticeActivity extends BaseActivity  {
    /**
     * Parsed with Integer.parseInt and sent as the message type to clearMessages, so it must stay
     * a numeric string; "1" becomes 1.
     */
    public static final String TYPE_COMMENT = "1";//消息类型：评论
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    LinearLayout rl_finish;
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
    @BindView(R.id.zhezhao)
    View zhezhao;


    public LinearLayoutManager layoutManager;
    /**
     * The handler treats both footer codes the same and calls getData. FOOTVIEW_GET_DATA_AGAIN is
     * also set as the footer state before a scroll-triggered load, and FOOTVIEW_GET_MORE after a
     * non-empty page.
     */
    public static final int FOOTVIEW_GET_DATA_AGAIN = 1103;      // 上滑重新获取评论
    public static final int FOOTVIEW_GET_MORE       = 1104;      // 下载到数据后重置

    /**
     * List handed to the adapter when it is built; after that the activity changes items only
     * through adapter.addData and clearData.
     */
    public List<ChatCommentMessageEntity.ChatCommentMessageData> dataList;
    public NewMessageCommentAdapter adapter;
    /**
     * Paging cursor. With 0, getData asks for the first page and uses the full-screen loading,
     * failure and empty views; after a non-empty page it holds the id of that page's last item.
     */
    public int                                 lastId  = 0;
    /**
     * Load gate, not a server flag: false while a getData request is pending and true again in
     * onAfter.
     */
    public boolean                             hasMore = true;
    /**
     * Set in init from isTaskRoot; onBackPressed uses it to choose finishAndGoToMain over a plain
     * finish.
     */
    public boolean                             isRootTask = false;

    public Custom2btnDialog dialog;


    /**
     * Lets the adapter start another page load by sending either footer code as msg.what; other
     * codes are ignored.
     */
    public Handler             handler   = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FOOTVIEW_GET_DATA_AGAIN:
                case FOOTVIEW_GET_MORE:
                    getData();
                    break;
            }

        }
    };


    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        this.setContentView(R.layout.activity_message_comment);
        if (this.isTaskRoot()) {
            isRootTask = true;
        } else {
            isRootTask = false;
        }

        ButterKnife.bind(this);
        this.setSlideBack();
        // dataList must exist before initView builds the adapter around it.
        dataList = new ArrayList<>();
        initView();
        // The first request uses time_type 0, which matches the entry preselected when
        // initTimePopup runs just after.
        getData();
        initTimePopup();
    }

    private void initView() {
        toolbar.setContentInsetsAbsolute(0, 0);
        // rl_clean stays hidden until a non-empty page arrives in getData.
        rl_clean.setVisibility(View.INVISIBLE);
        //初始化dialog
        dialog = new Custom2btnDialog(this, R.style.DialogTheme);
        adapter = new NewMessageCommentAdapter(this, dataList, handler);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        initListener();

        updateTipText();

        tv_choose_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showTimePopup();
            }
        });

        // Posted so rl_top has been laid out and getHeight returns its real height; the loading
        // view is then pushed below the top bar.
        rl_top.post(new Runnable() {
            @Override
            public void run() {
                mLoadingView.setExtraMarginTop(rl_top.getHeight());
            }
        });

    }

    @Override
    public void setAppTheme() {

    }

    public void initListener() {

        this.rl_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.showInfo("确定清空？", "确定", "取消");
            }
        });
        // Clears only when the adapter holds items and otherwise shows an "empty list" toast; the
        // dialog closes either way.
        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getData().size() > 0) {
                    deleteComments();
                } else {
                    Toast.makeText(MessageCommentNoticeActivity.this, "列表为空", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        this.rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        this.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With lastId at 0, getData fetches the first page and replaces the list instead
                // of appending.
                lastId = 0;
                getData();
            }
        });
        // 加载更多
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Loads the next page only when scrolling has stopped and the last position is
                    // fully visible; for example, with getItemCount 11, position 10 must be
                    // completely on screen.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == adapter.getItemCount() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // hasMore is false while a request is pending, so no second request
                        // starts.
                        if (hasMore){
                            adapter.setFooterState(FOOTVIEW_GET_DATA_AGAIN);
                            getData();
                        }

                    }
                } catch (Exception e) {
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isRootTask){
            finishAndGoToMain();
        }else {
            this.finish();
        }

    }

    /**
     * Clears every comment-type message on the server. Only on success is the local list emptied,
     * lastId reset and the empty view shown; a failure or any other return code only shows a
     * toast.
     */
    private void deleteComments() {
        ApiClient.getInstance().create(FriendApi.class)
                .clearMessages(Integer.parseInt(TYPE_COMMENT))
                .enqueue(new EntityCallback<BaseEntity<Void>>() {
                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable error, int id) {
                        Toast.makeText(MessageCommentNoticeActivity.this, "删除失败,服务器未响应", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuc(BaseEntity<Void> response) {
                        try {
                            Toast.makeText(MessageCommentNoticeActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            mLoadingView.showEmpty("");
                            lastId = 0;
                            adapter.clearData();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> response,int id) {
                        Toast.makeText(MessageCommentNoticeActivity.this, "删除失败,服务器未响应", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onAfter() {
                    }
                });
    }


    /**
     * Time range sent with each request: 0, 1 or 2, matching the popup entries and the tip texts
     * in updateTipText.
     */
    public int time_type = 0;
    /**
     * Fetches one page after lastId for the current time_type. The first page replaces the list
     * and scrolls to the top, and later pages append; either way lastId becomes the id of the
     * page's last item. On the first page an error shows the full-screen failure view with retry,
     * and on later pages it sets the footer's error state.
     */
    private void getData() {
        // Cleared here and set again in onAfter, which blocks scroll-triggered loads while this
        // request runs.
        hasMore = false;
        if (lastId == 0) {
            mLoadingView.showLoading();
        }
        ApiClient.getInstance().create(FriendApi.class)
                .getCommentMessages(lastId,time_type)
                .enqueue(new EntityCallback<BaseEntity<List<ChatCommentMessageEntity.ChatCommentMessageData>>>() {
                    @Override
                    public void onFail(Call<BaseEntity<List<ChatCommentMessageEntity.ChatCommentMessageData>>> call, Throwable error, int id) {
                        try {
                            if (lastId == 0) {
                                mLoadingView.showFailed(id);
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData();
                                    }
                                });
                                return;
                            }
                            // 底部显示加载失败
                            adapter.setFooterState(NewMessageCommentAdapter.STATE_ERROR);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<List<ChatCommentMessageEntity.ChatCommentMessageData>> response) {
                        try {
                            mLoadingView.dismissLoadingView();
                            // An empty page sets the footer to no-more, and on the first page it
                            // also shows the empty view.
                            if (response.getData().size() != 0) {
                                rl_clean.setVisibility(View.VISIBLE);
                                if (lastId == 0) {
                                    adapter.clearData();
                                    adapter.addData(response.getData());
                                    // A page whose last item has id 48 sets lastId to 48, the
                                    // cursor sent with the next request.
                                    lastId = response.getData().get(response.getData().size() - 1).getId();
                                    recyclerView.smoothScrollToPosition(0);
                                } else {
                                    adapter.addData(response.getData());
                                    lastId = response.getData().get(response.getData().size() - 1).getId();
                                }
                                adapter.setFooterState(FOOTVIEW_GET_MORE);
                            } else {
                                // 底部显示没有更多
                                adapter.setFooterState(NewMessageCommentAdapter.STATE_NO_MORE);
                                if (lastId == 0) {
                                    mLoadingView.showEmpty("");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<ChatCommentMessageEntity.ChatCommentMessageData>> response,int id) {
                        try {
                            if (lastId == 0) {
                                // The failure view gets the response's ret code here, where onFail
                                // passes the callback id.
                                mLoadingView.showFailed(response.getRet());
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData();
                                    }
                                });
                                return;
                            }
                            adapter.setFooterState(NewMessageCommentAdapter.STATE_ERROR);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAfter() {
                        try {
                            // Opens the load gate again and stops the pull-to-refresh spinner once
                            // the request is over.
                            hasMore = true;
                            if (swiperefreshlayout.isRefreshing()) {
                                swiperefreshlayout.setRefreshing(false);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }


    //----------------时间范围pop------------------
    public List<TimeChooseEntity> timeChooseList;
    public PopupBuilder timePopup;
    /**
     * Builds the popup once, with three entries whose second constructor argument is stored as
     * time_type; the first entry (0) starts selected to match the initial time_type. Its dismiss
     * listener hides zhezhao, which showTimePopup shows.
     */
    public final void initTimePopup() {
        timeChooseList = new ArrayList<>();
        TimeChooseEntity timeChooseEntity1 = new TimeChooseEntity("30天内",0);
        timeChooseEntity1.setSelected(true);
        TimeChooseEntity timeChooseEntity2 = new TimeChooseEntity("半年内",1);
        TimeChooseEntity timeChooseEntity3 = new TimeChooseEntity("1年内",2);
        timeChooseList.add(timeChooseEntity1);
        timeChooseList.add(timeChooseEntity2);
        timeChooseList.add(timeChooseEntity3);

        timePopup = new PopupBuilder()
                .setContentView(mContext, R.layout.popwindow_time)
                .setOutsideTouchable(true)
                .setWidth(DensityUtils.getScreenWidth(mContext))
                .setViewInitializer(new PopupBuilder.ViewInitializer() {
                    @Override
                    public void initViews(View contentView, PopupBuilder popup) {
                        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        BaseQuickAdapter<TimeChooseEntity, BaseView> adapter = new BaseQuickAdapter<TimeChooseEntity, BaseView>(R.layout.popup_time_item, timeChooseList) {
                            @Override
                            public void convert(@NonNull BaseView helper, TimeChooseEntity item) {
                                TextView tv_time = helper.getView(R.id.tv_time);
                                tv_time.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        // Single selection: clear every entry, mark the tapped
                                        // one, then redraw.
                                        for (TimeChooseEntity timeChooseEntity : timeChooseList) {
                                            timeChooseEntity.setSelected(false);
                                        }
                                        item.setSelected(true);
                                        notifyDataSetChanged();
                                        timePopup.dismiss();
                                        // A new range restarts from the first page;
                                        // setRefreshing(true) shows the spinner that onAfter stops
                                        // later.
                                        time_type = item.gettime_type();
                                        updateTipText();
                                        lastId = 0;
                                        swiperefreshlayout.setRefreshing(true);
                                        getData();
                                    }
                                });
                                helper.setText(R.id.tv_time, item.getName());
                                // Text color marks the selected entry apart from the others.
                                if (item.isSelected()) {
                                    tv_time.setTextColor(Color.parseColor("#2DA4FF"));
                                } else {
                                    tv_time.setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        };
                        recyclerView.setAdapter(adapter);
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
     * The next getData then starts over from the first page.
     */
    public final void resetLastId() {
        lastId = 0;
    }

    public final void showTimePopup() {
        // zhezhao is shown together with the popup and hidden again by the popup's dismiss
        // listener.
        zhezhao.setVisibility(View.VISIBLE);
        timePopup.showAsDropDown(rl_top);
    }


    /**
     * A time_type outside 0 to 2 leaves the tip blank.
     */
    public final void updateTipText() {
        if (time_type == 0) {
            tv_tip.setText("近30天收获的评论");
        } else if (time_type == 1) {
            tv_tip.setText("近半年收获的评论");
        } else if (time_type == 2) {
            tv_tip.setText("近一年收获的评论");
        } else {
            tv_tip.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending FOOTVIEW_GET_DATA_AGAIN messages so the handler does not start a load
        // for this destroyed activity.
        handler.removeMessages(FOOTVIEW_GET_DATA_AGAIN);
        dataList = null;
        adapter = null;
        layoutManager = null;

    }
}
