/*
 * Shows a paged list of red packet records, fetched with getRedPacketRecord(listType, page) and
 * shown through RedPacketShareAdapter. init builds the list, wires pull-to-refresh and
 * scroll-to-end loading, registers on the app bus and starts the first request. Every reload path
 * (refresh, login event, adapter message, retry click) goes through requestRecords, which reads
 * the shared page and listType fields, so those must be set before it is called. A page of 1
 * replaces the adapter data and any later page appends to it, while loadFinished and hasMore
 * decide whether scrolling may start the next load.
 */
package com.brivatix.forum.fragment.packet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.adapter.RedPacketShareAdapter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.apiservice.PackageService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.packet.RedPacketShareEntity;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

public class RedPacketShareFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public RedPacketShareAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Page number sent with the next request; reset to 1 for a full reload and incremented only by
     * the scroll listener.
     */
    public int page = 1;
    /**
     * Set by the last successful response: true only when that response held more than five items.
     */
    public boolean hasMore = false;
    /**
     * False while a request is in flight and set back to true in onAfter, so the scroll listener
     * cannot start a second page load on top of a running one.
     */
    public boolean loadFinished;
    public int listType = 1; // switched between 1 and 2 when the adapter sends message 1

    public static RedPacketShareFragment newInstance() {
        Bundle bundle = new Bundle();
        RedPacketShareFragment redPacketOtherFragment = new RedPacketShareFragment();
        redPacketOtherFragment.setArguments(bundle);
        return redPacketOtherFragment;
    }

    /**
     * Receives messages from the adapter, which is handed this handler in initViews.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Flips the list type and restarts from page 1, so the new type's records replace
                // the old ones instead of being appended to them.
                case 1:
                    if (listType == 1){
                        listType = 2;
                    }else {
                        listType = 1;
                    }
                    page = 1;
                    requestRecords();
                    break;
                // Repeats the request for the current page without changing page or listType.
                case 1103:
                    requestRecords();
                    break;
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void init() {

        initViews();
        bindListeners();
        // loadingView is checked for null here and in every callback, because this fragment uses
        // it only when it is present.
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
        //注册eventbus
        MyApplication.getBus().register(this);
        requestRecords();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in init, so the bus stops delivering onEvent calls after the
        // fragment is destroyed.
        MyApplication.getBus().unregister(this);
    }

    private void initViews() {
        adapter = new RedPacketShareAdapter(context,handler);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    private void bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always reloads the first page, which replaces the list in onSuc.
                page = 1;
                requestRecords();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Position and vertical delta from the latest onScrolled call, read when scrolling
            // comes to rest.
            public int lastVisibleItem;
            public int lastDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped, the final adapter position
                // is visible and no request is running; with getItemCount() of 11, for example,
                // lastVisibleItem must be 10. The inner check also needs hasMore and a downward
                // last scroll (dy > 0), so coming to rest at the end after scrolling up does
                // nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && loadFinished) {
                    if (hasMore && lastDy > 0) {
                        // The footer is set to 1103 before page is advanced and the request is
                        // sent.
                        adapter.setFooterState(1103);
                        page++;
                        requestRecords();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                lastDy = dy;
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void refresh() {
        page = 1;
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
        requestRecords();
    }

    /**
     * Called through the app bus after a login; shows the loading view and reloads from page 1.
     */
    public void onEvent(LoginEvent loginEvent) {
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
        page = 1;
        requestRecords();
    }

    private void requestRecords() {
        // Cleared before the call and restored only in onAfter.
        loadFinished = false;
        ApiClient.getInstance().create(PackageService.class).getRedPacketRecord(listType,page).enqueue(new EntityCallback<BaseEntity<RedPacketShareEntity.DataBean>>() {
            @Override
            public void onSuc(BaseEntity<RedPacketShareEntity.DataBean> entity) {
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                if (loadingView != null) {
                    loadingView.dismissLoadingView();
                }
                // page still holds the value used for this request, so page 1 resets the adapter
                // with the list type and the whole data object, while later pages append only the
                // list.
                if (page == 1){
                    adapter.setData(listType,entity.getData());
                }else {
                    adapter.addData(entity.getData().getList());
                }
                // More than five items counts as a full page: a response of 6 items sets hasMore
                // and footer 1104, while 5 items, or a missing data object or list, sets footer
                // 1105 and stops further scroll loading.
                if (entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() > 5) {
                    adapter.setFooterState(1104);
                    hasMore = true;
                } else {
                    adapter.setFooterState(1105);
                    hasMore = false;
                }
            }

            @Override
            public void onOtherRet(BaseEntity<RedPacketShareEntity.DataBean> entity, int ret) {
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                if (loadingView != null) {
                    loadingView.showFailed(entity.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestRecords();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<RedPacketShareEntity.DataBean>> call, Throwable throwable, int code) {
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                if (loadingView != null) {
                    loadingView.showFailed(code);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestRecords();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onAfter() {
                loadFinished = true;
            }
        });
    }
}
