/*
 * Shows one paged list of the user's meet records, where the "type" argument selects which list
 * MeetService returns. loadData requests the current page and pageSize. A success replaces rows on
 * page 1 or appends them on later pages, sets the footer and hasMore, reports VIP status to the
 * listener once per fresh load, and shows the not-VIP views or the open-VIP tip depending on type.
 * canRequest works as a lock: it is set false before each request and back to true in onAfter, and
 * scroll paging waits for it. Pull-to-refresh, bus events and the adapter's 1103 message restart
 * or continue loading.
 */
package com.brivatix.forum.fragment.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.http.ApiClient;

import app.http2.EntityCallback;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.MyMeetActivity;
import com.brivatix.forum.activity.My.PayMakeFriendsActivity;
import com.brivatix.forum.entity.MyselfMeetEntity;
import com.brivatix.forum.fragment.adapter.MyMeetFragmentAdapter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.pai.PaiGreetEvent;
import com.cyrofen.base.entity.event.pai.RewardSuccessEvent;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.ViewShapeUtil;

import app.forum.support.PaiHiHelper;

import myevent.MeetUpdateEvent;

import retrofit2.Call;

import service.MeetService;

/**
 * 我的约会
 */
public class MyMeetFragment extends BaseFragment {

    public SwipeRefreshLayout refreshLayout;
    public MyMeetFragmentAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Read from the arguments before the adapter is built. Types 0 and 3 select the not-VIP views,
     * and types 1 and 2 control the open-VIP tip.
     */
    public int type;
    public LinearLayoutManager layoutManager;//recyclerview
    public TextView openVipTip;//提示开通会员
    public VipStatusListener listener; //登录者支付状态回调接口
    /**
     * False while a request is in flight; the scroll listener loads the next page only when it is
     * true.
     */
    public boolean canRequest = true;
    /**
     * Set to true only when the last response held more than six items.
     */
    public boolean hasMore = false;
    /**
     * Page numbers start at 1. Refresh, events and setPageSizeAndReload reset the page to 1, while
     * scroll paging increments it.
     */
    public int page = 1;
    /**
     * Changed only through setPageSizeAndReload.
     */
    public int pageSize = 2;
    /**
     * While true, the next success carrying data reports login_vip to the listener and clears this
     * flag.
     */
    public boolean firstLoad = true;

    /**
     * The adapter receives this handler. Every message stops the spinner, and code 1103 reloads
     * the current page.
     */
    public Handler loadHandler = new Handler() {
        public void handleMessage(Message msg) {
            refreshLayout.setRefreshing(false);
            switch (msg.what) {
                case 1103:
                    loadData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Must run after initViews, because it uses refreshLayout, recyclerView and openVipTip.
     */
    private void initList() {

        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }

        layoutManager = new LinearLayoutManager(mContext);
        adapter = new MyMeetFragmentAdapter(mContext, loadHandler, type);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Taking the lock before loadData stops a scroll-triggered page load from starting
                // alongside the refresh.
                canRequest = false;
                page = 1;
                loadData();
            }
        });

        // onScrolled records the last visible position and the last dy; the next page is loaded
        // when scrolling stops. For example, with 8 items and last visible position 7, 7 + 1 == 8,
        // so a downward scroll (dy > 0) with the lock free and hasMore set loads page + 1.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;
            public int scrollDy;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                        if (canRequest && hasMore) {
                            if (scrollDy > 0) {
                                canRequest = false;
                                // The footer switches to state 1103 before the page number
                                // advances and the request starts.
                                adapter.setFooterState(1103);
                                page++;
                                loadData();
                            }
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                scrollDy = dy;
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        openVipTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, PayMakeFriendsActivity.class));
            }
        });
    }

    private void initViews() {
        // The tip gets a rounded background with a 10dp corner radius, converted to pixels for the
        // device.
        openVipTip = (TextView) getContentView().findViewById(R.id.tv_tip_openvip);
        ViewShapeUtil.setRoundBackground(openVipTip, Color.parseColor("#FFFDF2"), DensityUtils.dp2px(mContext, 10.0F));
        refreshLayout = (SwipeRefreshLayout) getContentView().findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.recyclerView);
    }

    /**
     * The listener is stored only in a field, not in args, so a fragment the system recreates
     * comes back without it; init handles that case.
     */
    public static MyMeetFragment newInstance(Bundle args, VipStatusListener listener) {
        MyMeetFragment fragment = new MyMeetFragment();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * 加载数据
     */
    public void loadData() {
        canRequest = false; //互斥
        // A new service proxy is created for each call, with type, page and pageSize read when the
        // call is made.
        MeetService meetService = ApiClient.getInstance().create(MeetService.class);
        Call<BaseEntity<MyselfMeetEntity>> call = meetService.getMeetList(type, page, pageSize);
        EntityCallback<BaseEntity<MyselfMeetEntity>> entityCallback = new EntityCallback<BaseEntity<MyselfMeetEntity>>() {
            @Override
            public void onSuc(BaseEntity<MyselfMeetEntity> meetEntity) {
                try {
                    // VIP status goes to the listener once per fresh load that carries data.
                    // RewardSuccessEvent sets firstLoad again to re-report it.
                    if (firstLoad && meetEntity.getData() != null) {
                        firstLoad = false;
                        listener.onVipStatus(meetEntity.getData().getLogin_vip());
                    }
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                    }
                    // A not-VIP answer shows showNotVip(0) for type 0 and showNotVip(1) for type
                    // 3; other types only get the tip below.
                    if (meetEntity.getData() != null && meetEntity.getData().getLogin_vip() == 0) {
                        if (type == 0) {
                            mLoadingView.showNotVip(0);
                        } else if (type == 3) {
                            mLoadingView.showNotVip(1);
                        }
                    }

                    // Page 1 replaces the list only when it holds at least one item; an empty or
                    // missing first page leaves the current rows as they are.
                    if (page == 1) {
                        if (meetEntity.getData() != null && meetEntity.getData().getList() != null && meetEntity.getData().getList().size() > 0) {
                            adapter.setMeetList(meetEntity.getData().getList(), meetEntity.getData().getLogin_vip());
                        }
                    } else if (meetEntity.getData() != null) {
                        adapter.addData(meetEntity.getData().getList());
                    }
                    // A page of 7 items sets footer state 1104 and hasMore; a page of 6 or fewer
                    // sets footer state 1105 and stops scroll paging.
                    if (meetEntity.getData() != null && meetEntity.getData().getList() != null && meetEntity.getData().getList().size() > 6) {
                        adapter.setFooterState(1104);
                        hasMore = true;
                    } else {
                        adapter.setFooterState(1105);
                        hasMore = false;
                    }

                    // The open-VIP tip is shown only for types 1 and 2, and only when the answer
                    // says the user is not VIP.
                    if (type == 1 || type == 2) {
                        if (meetEntity.getData() != null && meetEntity.getData().getLogin_vip() == 0) {
                            openVipTip.setVisibility(View.VISIBLE);
                        } else {
                            openVipTip.setVisibility(View.GONE);
                        }
                    } else {
                        openVipTip.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onAfter() {
                // Releases the lock taken at the start of loadData, so scroll paging can run
                // again.
                canRequest = true; //互斥
            }

            @Override
            public void onFail(Call<BaseEntity<MyselfMeetEntity>> call, Throwable t, int ret) {
                // With a loading view, the failed view shows ret and a tap reloads the same page;
                // without one, only the footer changes to state 1106.
                try {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(ret);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    } else {
                        adapter.setFooterState(1106);
                    }

                } catch (Exception ex) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<MyselfMeetEntity> entity, int ret) {
                // Handled like onFail, except the failed view shows the code carried in
                // entity.getRet().
                try {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(entity.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    } else {
                        adapter.setFooterState(1106);
                    }

                } catch (Exception ex) {
                }
            }
        };
        call.enqueue(entityCallback);
    }


    /**
     * Called with the login_vip value from the first load after creation or after a
     * RewardSuccessEvent.
     */
    public interface VipStatusListener {
        void onVipStatus(int login_vip);
    }

    public void setListener(VipStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Restarts from page 1, using the new size for this request and every later one.
     */
    public void setPageSizeAndReload(int pageSize) {
        this.pageSize = pageSize;
        this.page = 1;
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_meet;
    }

    @Override
    public void init() {
        // A fragment the system made again (screen recreated) has no listener from newInstance;
        // it takes its screen's.
        if (listener == null && mContext instanceof MyMeetActivity) {
            listener = ((MyMeetActivity) mContext).meetListener;
        }
        // Registration is undone in onDestroy.
        MyApplication.getBus().register(this);
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        initViews();
        initList();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * 更新我的约会
     */
    public void onEvent(MeetUpdateEvent event) {
        // Only the list whose type matches the event reloads, starting from page 1; before init
        // has built the views and adapter, only the page is reset.
        if (event == null) return;
        if (type == event.getType()) {
            page = 1;
            if (refreshLayout != null && adapter != null) {
                loadData();
            }
        }
    }

    public void onEvent(PaiGreetEvent event) {
        // Only greets tagged "MyMeetActivity" are handled here; PaiHiHelper sends the say-hi with
        // the event's uid and notifytext id.
        if ("MyMeetActivity".equals(event.getTag())) {
            PaiHiHelper.INSTANCE.sendSayHi(event.getUid(), event.getNotifytext_id());
        }
    }

    public void onEvent(RewardSuccessEvent event) {
        // Setting firstLoad again makes the reload report the possibly changed VIP status to the
        // listener.
        page = 1;
        firstLoad = true;
        loadData();
    }
}
