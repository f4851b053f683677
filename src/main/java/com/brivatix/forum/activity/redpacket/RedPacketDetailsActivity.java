/*
 * Loads a red packet's receiver list page by page, and every load goes through loadData: the first
 * load, pull-to-refresh and footer retry all call it, retry and scroll-paging passing page + 1.
 * page moves forward only when a request succeeds. loading blocks scroll-triggered requests while
 * one is in flight, and noMore stops them after an empty page. First-page errors go to the
 * full-screen loading view, and later-page errors set the footer state instead.
 */
package com.brivatix.forum.activity.redpacket;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.adapter.RedPacketShareAdapter;
import com.cyrofen.base.apiservice.PackageService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.packet.RedPacketShareEntity;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * A red packet (extra pid): its total and count on top, then who received how much, page by page
 * (package/getRedPacketDetails). The footer's retry (1106 shown, message 1103) loads again.
 */
public class RedPacketDetailsActivity extends BaseActivity {

    public int pid;
    public int page = 1;
    public boolean loading;
    public boolean noMore;
    public SwipeRefreshLayout srfRefresh;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public RedPacketShareAdapter adapter;

    /**
     * The adapter gets this handler, and message 1103 loads page + 1. Because page advances only
     * on success, this repeats the page that failed: after page 2 loaded and page 3 failed, page
     * is still 2, so the retry fetches page 3 again.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1103) {
            loadData(page + 1);
        }
        return true;
    });

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_red_packet_details);
        setSlideBack();
        // A missing intent or a missing pid extra both give pid 0.
        pid = getIntent() == null ? 0 : getIntent().getIntExtra("pid", 0);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        srfRefresh = findViewById(R.id.srf_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RedPacketShareAdapter(this, handler);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Fires only on downward scrolls, near the end of the list. For example, with
                // itemCount 22 it fires once position 20 is the last visible item.
                if (dy > 0 && !loading && !noMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadData(page + 1);
                }
            }
        });
        // A refresh always restarts at page 1, and the page-1 branch then replaces the adapter
        // content through setData.
        srfRefresh.setOnRefreshListener(() -> loadData(1));
        mLoadingView.showLoading(false);
        loadData(1);
    }

    public void loadData(final int toPage) {
        // loading is set before the request is queued, so the scroll listener already sees it
        // while the request is in flight.
        loading = true;
        adapter.setFooterState(1103);
        ApiClient.getInstance().create(PackageService.class).getRedPacketDetails(pid, toPage)
                .enqueue(new EntityCallback<BaseEntity<RedPacketShareEntity.DataBean>>() {
                    @Override
                    public void onSuc(BaseEntity<RedPacketShareEntity.DataBean> response) {
                        mLoadingView.dismissLoadingView();
                        page = toPage;
                        RedPacketShareEntity.DataBean data = response.getData();
                        // A null data object, a null list or an empty list all count as the end of
                        // the data.
                        noMore = data == null || data.getList() == null || data.getList().isEmpty();
                        if (toPage == 1) {
                            // Page 1 replaces the content even when it is empty, while a later
                            // page appends only when it brought items.
                            adapter.setData(0, data);
                        } else if (!noMore) {
                            adapter.addData(data.getList());
                        }
                        adapter.setFooterState(noMore ? 1105 : 1104);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<RedPacketShareEntity.DataBean>> call, Throwable t, int code) {
                        if (toPage == 1) {
                            // For page 1 the whole screen shows the failed state, and tapping it
                            // shows loading and restarts from page 1.
                            mLoadingView.showFailed(false, code);
                            mLoadingView.setOnFailedClickListener(v -> {
                                mLoadingView.showLoading(false);
                                loadData(1);
                            });
                        } else {
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<RedPacketShareEntity.DataBean> response, int ret) {
                        if (toPage == 1) {
                            // String.valueOf turns a null text into the word null in the empty
                            // view.
                            mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                        } else {
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Clears the in-flight flag and stops the pull-to-refresh spinner for this
                        // request.
                        loading = false;
                        srfRefresh.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops any pending retry message, so no load starts after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
