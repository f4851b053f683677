/*
 * Pages through activity red packets. init wires the list, the scroll listener, pull-to-refresh
 * and the loading view, then asks for page 1. loadData is the one request path, used by the first
 * load, refresh, scrolling and the adapter's retry message. The fields page, loading and hasMore
 * are shared by all these paths: loading blocks overlapping requests, page holds the last page
 * answered, and hasMore decides whether scrolling or retry moves on. Page 1 replaces the adapter's
 * data, and later pages append to it.
 */
package com.brivatix.forum.fragment.packet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.adapter.RedPacketListAdapter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.apiservice.PackageService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.RedPacketListEntity;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * The activity red packets of the red packet list (first tab), page by page from
 * package/getRedPacketActivities; RedPacketListAdapter opens and shows each. The footer's retry
 * (message 1103) loads the page again.
 */
public class RedPacketActivitiesFragment extends BaseFragment {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public RedPacketListAdapter adapter;
    public int page = 1;
    public boolean loading;
    public boolean hasMore;

    /**
     * Runs on the main looper, so retry messages from the adapter touch these fields on the UI
     * thread. A retry while a request is in flight is dropped. Otherwise the next page is asked
     * for when more pages are known, else the current page again: after page 3 came back with
     * items and page 4 failed, page is 3 and hasMore is true, so page 4 is requested.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1103 && !loading) {
            loadData(hasMore ? page + 1 : page);
        }
        return true;
    });

    public static RedPacketActivitiesFragment newInstance() {
        RedPacketActivitiesFragment fragment = new RedPacketActivitiesFragment();
        // An empty Bundle keeps getArguments() non-null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void init() {
        swipeRefreshLayout = getRootView().findViewById(R.id.swipeRefreshLayout);
        recyclerView = getRootView().findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RedPacketListAdapter(mContext, handler);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Fires only on downward scrolls with no request running and more pages expected,
                // once the last visible row is within two of the end: with 20 items, showing
                // position 18 requests page + 1.
                if (dy > 0 && !loading && hasMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    adapter.setFooterState(1103);
                    loadData(page + 1);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> loadData(1));
        mLoadingView.showLoading(false);
        loadData(1);
    }

    public void loadData(final int toPage) {
        loading = true;
        ApiClient.getInstance().create(PackageService.class).getRedPacketActivities(toPage)
                .enqueue(new EntityCallback<BaseEntity<List<RedPacketListEntity.RedPacketEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<RedPacketListEntity.RedPacketEntity>> response) {
                        // The answer can arrive after the fragment has left its activity;
                        // returning here keeps it from touching the loading view and adapter then.
                        if (!isAdded()) {
                            return;
                        }
                        mLoadingView.dismissLoadingView();
                        // page follows the answered page even when that page is empty.
                        page = toPage;
                        List<RedPacketListEntity.RedPacketEntity> list = response.getData() == null ? new ArrayList<>() : response.getData();
                        // Only an empty page ends paging: page 2 with 10 items leaves hasMore true
                        // and footer 1104, while page 3 with none sets it false and footer 1105.
                        hasMore = !list.isEmpty();
                        if (toPage == 1) {
                            adapter.setData(list);
                            if (list.isEmpty()) {
                                mLoadingView.showEmpty("暂无活动红包", false);
                            }
                        } else {
                            adapter.addData(list);
                        }
                        adapter.setFooterState(hasMore ? 1104 : 1105);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<RedPacketListEntity.RedPacketEntity>>> call, Throwable t, int code) {
                        // A failed first page has nothing behind it, so the full failure view
                        // appears with a tap that reloads page 1; a failed later page keeps the
                        // list and sets footer 1106.
                        if (isAdded() && toPage == 1) {
                            mLoadingView.showFailed(false, code);
                            mLoadingView.setOnFailedClickListener(v -> {
                                mLoadingView.showLoading(false);
                                loadData(1);
                            });
                        } else if (isAdded()) {
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<RedPacketListEntity.RedPacketEntity>> response, int ret) {
                        if (isAdded() && toPage == 1) {
                            mLoadingView.showFailed(false, ret);
                        } else if (isAdded()) {
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Clearing the flag here is what lets scrolling, refresh and the retry
                        // message start the next request.
                        loading = false;
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    public void refresh() {
        // adapter is null until init has run, so a refresh before the views exist does nothing.
        if (adapter != null) {
            loadData(1);
        }
    }
}
