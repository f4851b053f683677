/*
 * Fills a DatingFootprintAdapter with one footprint list, chosen by the type argument and sent
 * with every request. Paging starts from three places: scrolling near the end, the adapter's
 * messages to handler, and pull-to-refresh, which reloads page 1. Each goes through loadData. Its
 * loading flag, set when a request starts and cleared in onAfter, lets the scroll and handler
 * paths start only one request at a time, and page changes only after a success.
 */
package com.brivatix.forum.fragment.my;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.MeetRecordListEntity;
import com.brivatix.forum.fragment.adapter.DatingFootprintAdapter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.entity.BaseEntity;

import java.util.List;

import api.DatingApi;
import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * One list of the dating footprints (argument type: 0 whom the user looked at, 1 who looked at
 * the user), page by page from dating-api/get-footprint-list. The footer's load-more (1104) and
 * retry (1106) load the next page.
 */
public class DatingFootprintFragment extends BaseFragment {

    public int type;
    public int page = 1;
    public boolean loading;
    public boolean noMore;
    public SwipeRefreshLayout srfRefresh;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public DatingFootprintAdapter adapter;

    /**
     * Bound to the main looper, so the loads it starts run on the UI thread. Other message codes,
     * and any message that arrives while loading, are ignored but still consumed; otherwise the
     * footer goes to 1103 before the next page is requested.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if ((msg.what == 1104 || msg.what == 1106) && !loading) {
            adapter.setFooterState(1103);
            loadData(page + 1);
        }
        return true;
    });

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dating_footprint;
    }

    @Override
    public void init() {
        // Missing arguments or a missing key give type 0.
        type = getArguments() == null ? 0 : getArguments().getInt("type", 0);
        srfRefresh = getRootView().findViewById(R.id.srf_refresh);
        recyclerView = getRootView().findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the handler, which is how its footer reaches loadData.
        adapter = new DatingFootprintAdapter(mContext, type, handler);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The next page loads when scrolling down with the last visible item within two of
                // the end, for example position 8 of 10 items.
                if (dy > 0 && !loading && !noMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    adapter.setFooterState(1103);
                    loadData(page + 1);
                }
            }
        });
        srfRefresh.setOnRefreshListener(() -> loadData(1));
        mLoadingView.showLoading(false);
        loadData(1);
    }

    public void loadData(final int toPage) {
        loading = true;
        ApiClient.getInstance().create(DatingApi.class).getFootprintList(type, toPage)
                .enqueue(new EntityCallback<BaseEntity<List<MeetRecordListEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<MeetRecordListEntity>> response) {
                        // The answer can arrive after the fragment is detached, and in that case
                        // nothing is touched.
                        if (!isAdded()) {
                            return;
                        }
                        mLoadingView.dismissLoadingView();
                        page = toPage;
                        List<MeetRecordListEntity> list = response.getData();
                        noMore = list == null || list.isEmpty();
                        // Page 1 replaces the data even with an empty or null list and then shows
                        // the empty view; later pages add a list only when it is non-empty.
                        if (toPage == 1) {
                            adapter.setData(list);
                            if (noMore) {
                                mLoadingView.showEmpty("暂无足迹", false);
                            }
                        } else if (!noMore) {
                            adapter.addData(list);
                        }
                        // An empty page ends scroll paging and sets footer 1105; any other page
                        // sets 1104, which the handler accepts for the next load.
                        adapter.setFooterState(noMore ? 1105 : 1104);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<MeetRecordListEntity>>> call, Throwable t, int code) {
                        if (!isAdded()) {
                            return;
                        }
                        if (toPage == 1) {
                            mLoadingView.showFailed(false, code);
                            mLoadingView.setOnFailedClickListener(v -> {
                                mLoadingView.showLoading(false);
                                loadData(1);
                            });
                        } else {
                            // When a later page fails it sets 1106 so the footer offers the retry;
                            // when page 1 fails it shows the full failure view with a reload of
                            // page 1.
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<MeetRecordListEntity>> response, int ret) {
                        // onOtherRet marks the footer only for later pages.
                        if (isAdded() && toPage > 1) {
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                        if (srfRefresh != null) {
                            srfRefresh.setRefreshing(false);
                        }
                    }
                });
    }
}
