/*
 * Shows a paged list of reward-balance records from AccountApiService.getRewardBalanceList. init
 * finds the views, gives the adapter a RefreshHandler, starts the first request and attaches the
 * refresh and scroll listeners. page moves forward only after a successful, non-empty response, so
 * an empty or failed load-more leaves it on the same page. Load-more can start either from the
 * scroll listener or from message 1103 sent to the handler. Footer states 1103 to 1106 are set on
 * the adapter as a request starts, succeeds, returns nothing or fails.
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
import com.cyrofen.base.wedgit.LoadingView;
import com.cyrofen.skinlibrary.helper.ConfigHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import api.AccountApiService;

import retrofit2.Call;

public class MyRewardBalanceFragment extends BaseFragment {
    public static final String TAG = "MyRewardBalanceFragment";
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public MyRewardBalanceAdapter adapter;
    /**
     * Created in the field initializer, so it uses the looper of the thread that constructs the
     * fragment. The adapter receives it in init.
     */
    public RefreshHandler refreshHandler = new RefreshHandler(this); // 刷新handler
    /**
     * Next page to request. It advances only in onSuc after a non-empty page; pull-to-refresh
     * resets it to 1.
     */
    public int page = 1;//页码
    public boolean hasMore = true;//用来标记是否有更多数据可以加载


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_asset_balance;
    }

    @Override
    public void init() {
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) getContentView().findViewById(R.id.swiperefreshlayout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(mContext);
        adapter = new MyRewardBalanceAdapter(mContext, refreshHandler, 2);
        // Setting fixed size tells RecyclerView that adapter changes do not resize the view
        // itself. Disabling item animations keeps footer and data updates from animating.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // 请求数据
        requestRewardList();
        // The loading view is shown after the request is enqueued. The request is asynchronous, so
        // the loading view is up before its callback runs.
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }

        bindListeners();
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestRewardList();
            }
        });

        //滚动事件监听，用来显示上滑加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle, last position visible and hasMore together trigger load-more. The footer
                // is set to 1103 before the request goes out.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && hasMore) {
                    adapter.setFooterState(1103);
                    requestRewardList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Records the last visible position for the idle check in onScrollStateChanged.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void requestRewardList() {
        // The first argument is fixed at 1; only page changes between calls. Retries from the
        // failed view resend the current page unchanged.
        ApiClient.getInstance().create(AccountApiService.class).getRewardBalanceList(1,page).enqueue(new EntityCallback<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>>() {
            @Override
            public void onAfter() {
                // Stops the pull-to-refresh spinner only if it is showing.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> call, Throwable throwable, int i) {
                if (mLoadingView != null) {
                    // With a loading view present, the failure goes to that view with a retry.
                    // Only without one does the footer switch to 1106.
                    mLoadingView.showError(false, i);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestRewardList();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>> baseEntity, int i) {
                if (mLoadingView != null) {
                    // The server's ret code is passed to the error view, where onFail passes its
                    // own code argument.
                    mLoadingView.showError(false, baseEntity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestRewardList();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onSuc(BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>> listBaseEntity) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
                    // When page is 1 the list is replaced rather than appended, so a refresh
                    // discards older pages.
                    if (page == 1) {
                        adapter.setItems(listBaseEntity.getData());
                    }else {
                        adapter.addData(listBaseEntity.getData());
                    }
                    adapter.setFooterState(1104);
                    // Advanced only after data arrives. For example, page 1 succeeds and page
                    // becomes 2; the next load-more asks for page 2, appends it, and page becomes
                    // 3.
                    page ++;
                } else {
                    // An empty or null result sets footer 1105 and leaves page unchanged, so a
                    // later load-more asks for the same page again.
                    adapter.setFooterState(1105);
                    // When the adapter holds a single item of view type 1203, the empty image is
                    // shown in the loading view.
                    if (adapter.getItemCount() == 1 && adapter.getItemViewType(0) == 1203) {
                        mLoadingView.showEmptyWithImage(ConfigHelper.getEmptyDrawable(mContext),"还没有任何记录哦～",false);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the fragment's own reference to the handler when the fragment is destroyed.
        refreshHandler = null;
    }

    /**
     * Receives messages sent by the adapter. Message 1103 requests the next page through the
     * enclosing fragment's requestRewardList; other codes are ignored.
     */
    public class RefreshHandler extends Handler {
        /**
         * Holds the fragment weakly. handleMessage checks only that this reference object exists,
         * not the fragment it points to.
         */
        public WeakReference<MyRewardBalanceFragment> fragmentRef; //弱引用
        public RefreshHandler(MyRewardBalanceFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                if (msg.what == 1103) {//加载更多
                    requestRewardList();
                }
            }
        }
    }
}
