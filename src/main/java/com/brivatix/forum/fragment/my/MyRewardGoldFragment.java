/*
 * Shows the user's reward balance records as a paged list with pull-to-refresh and load-more on
 * scroll. initViewsAndData wires the RecyclerView and adapter, sends the first request and then
 * installs the refresh and scroll listeners. Each load goes through getData, which asks
 * AccountApiService.getBalanceRecords for the current page. The response either replaces or
 * extends the adapter's items and then advances page. The adapter also holds a Handler, so a
 * message sent to it can trigger another getData call.
 */
package com.brivatix.forum.fragment.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.entity.my.MyRewardBalanceEntity;
import com.brivatix.forum.fragment.adapter.MyRewardBalanceAdapter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.skinlibrary.helper.ConfigHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import api.AccountApiService;

/**
 * 我的 - 悬赏金币
 */
public class MyRewardGoldFragment extends BaseFragment {
    public static final String TAG = "MyRewardGoldFragment";
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MyRewardBalanceAdapter adapter;
    /**
     * Handed to the adapter so the list can post messages back to this fragment; it keeps only a
     * weak reference to the fragment.
     */
    public WeakHandler handler = new WeakHandler(MyRewardGoldFragment.this);
    public SwipeRefreshLayout refreshLayout;
    /**
     * Next page to request. It starts at 1 and grows only after a non-empty successful response,
     * so a failed or retried request asks for the same page again.
     */
    public int page = 1;
    /**
     * When false, reaching the bottom of the list sends no further request.
     */
    public boolean canLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_asset_balance;
    }

    @Override
    public void initViewsAndData() {
        recyclerView = getRootView().findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) getRootView().findViewById(R.id.swiperefreshlayout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(this.mContext);
        adapter = new MyRewardBalanceAdapter(this.mContext, handler, 2);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // enqueue is asynchronous, so the loading view shown just below is up before the response
        // is handled.
        getData();
        if (null != mLoadingView) {
            mLoadingView.showLoading(false);
        }
        initRefresh();
    }

    /**
     * Inner Handler through which the adapter asks for a reload; getData runs on whatever page is
     * current when the message arrives.
     */
    public class WeakHandler extends Handler {
        public WeakReference<MyRewardGoldFragment> fragmentRef;

        public WeakHandler(MyRewardGoldFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef == null){
                return;
            }
            // Only what 1103 is acted on; any other message is ignored.
            switch (msg.what){
                // reload the list
                case 1103:
                    getData();
                    break;
                default:
            }
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next success replace the list instead of appending to
                // it.
                page = 1;
                getData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only once scrolling stops with the last item visible. For example,
                // with 20 records plus the footer the count is 21, and the last visible index must
                // be 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (canLoadMore) {
                        // footer: loading
                        adapter.setFooterState(1103);
                        getData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so the idle check above can compare it with the item
                // count.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Requests record type 2 at the current page. Every outcome updates either the loading view or
     * the adapter footer, and onAfter stops the refresh spinner.
     */
    private void getData() {
        AccountApiService accountApiService = ApiClient.getInstance().create(AccountApiService.class);
        accountApiService.getBalanceRecords(2,page).enqueue(new EntityCallback<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>>() {
            @Override
            public void onAfter() {
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onSuc(BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>> entity) {
                if (null != mLoadingView) {
                    mLoadingView.dismissLoadingView();
                }
                // With page 1 the list is replaced, otherwise the new rows are appended. page then
                // advances: after loading pages 1 and 2 it is 3, and a refresh puts it back to 1.
                if (entity.getData() != null && entity.getData().size() > 0) {
                    if (page == 1) {
                        adapter.setItems(entity.getData());
                    } else {
                        adapter.addData(entity.getData());
                    }
                    adapter.setFooterState(1104);
                    page++;
                } else {
                    // An empty or null list marks the end with footer state 1105 and leaves page
                    // as it is.
                    adapter.setFooterState(1105);
                    // the list holds only the footer: show the empty view
                    if (adapter.getItemCount() == 1){
                        int type = adapter.getItemViewType(0);
                        if (type == 1203){
                            mLoadingView.showEmptyWithImage(ConfigHelper.getEmptyDrawable(mContext), "还没有任何记录哦～", false);
                        }
                    }
                }
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> call, Throwable t, int errorCode) {
                // While the loading view exists, the failure is shown full screen with a retry
                // that re-requests the current page; otherwise only the footer changes to 1106.
                if (null != mLoadingView) {
                    mLoadingView.showFailed(false, errorCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>> entity, int ret) {
                // A non-success ret is handled like a network failure, but the view shows the ret
                // taken from the entity.
                if (null != mLoadingView) {
                    mLoadingView.showFailed(false, entity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter keeps its own reference to the handler, so clearing this field does not take
        // it away from the adapter.
        handler = null;
    }
}
