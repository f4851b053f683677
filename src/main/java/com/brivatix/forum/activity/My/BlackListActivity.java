/*
 * Loads the blocked-user list page by page into BlackListAdapter: init starts page 1, a pull to
 * refresh reloads page 1, and scrolling near the end or a footer retry asks for page + 1. The
 * fields page, loading and noMore are shared by the scroll listener, the retry handler and the
 * request callback. The callback moves page forward only after a success, so a failed page is
 * asked for again with the same number. A load clears the flag loading when the callback reports
 * it is over.
 */
package com.brivatix.forum.activity.My;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.adapter.BlackListAdapter;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.BlackListEntity;

import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * The users the signed-in user has blocked, page by page (user/getBlackList); BlackListAdapter
 * takes a user off the list. The footer's retry (message 1204) loads the page again.
 */
public class BlackListActivity extends BaseActivity {

    /**
     * The "what" value the adapter's footer posts to handler to ask for the next page again after
     * a failed load.
     */
    public static final int MSG_RETRY = 1204;

    public SwipeRefreshLayout srfRefresh;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public BlackListAdapter adapter;
    /**
     * The last page loaded successfully; the next page requested is always page + 1.
     */
    public int page = 1;
    /**
     * True while a request is running, so the scroll listener doesn't start a second one.
     */
    public boolean loading;
    /**
     * Set when a page comes back empty or null; it stops further scroll loads until page 1 is
     * loaded again.
     */
    public boolean noMore;

    /**
     * Runs on the main looper, so the retry touches the adapter on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_RETRY) {
            adapter.setFooterState(BlackListAdapter.STATE_LOADING);
            loadData(page + 1);
        }
        return true;
    });

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_black_list);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        srfRefresh = findViewById(R.id.srf_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BlackListAdapter(this, handler);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Loads more only on a downward scroll, when no load is running and more may
                // exist, and when the last visible row is within two of the item count. For
                // example, with 12 items, the load starts once row 10 is visible.
                if (dy > 0 && !loading && !noMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    adapter.setFooterState(BlackListAdapter.STATE_LOADING);
                    loadData(page + 1);
                }
            }
        });
        srfRefresh.setOnRefreshListener(() -> loadData(1));
        // The full-screen loading view covers the list until the first page answers.
        mLoadingView.showLoading(false);
        loadData(1);
    }

    public void loadData(final int toPage) {
        loading = true;
        ApiClient.getInstance().create(UserService.class).getBlackList(toPage)
                .enqueue(new EntityCallback<BaseEntity<List<BlackListEntity.BadMan>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<BlackListEntity.BadMan>> response) {
                        mLoadingView.dismissLoadingView();
                        // The page is recorded only on success, so after a failure page + 1 still
                        // points at the page that failed.
                        page = toPage;
                        if (toPage == 1) {
                            // A refresh or first load replaces the list instead of appending to
                            // it.
                            adapter.clear();
                        }
                        List<BlackListEntity.BadMan> list = response.getData();
                        noMore = list == null || list.isEmpty();
                        if (!noMore) {
                            adapter.addData(list);
                        }
                        adapter.setFooterState(noMore ? BlackListAdapter.STATE_HIDDEN : BlackListAdapter.STATE_LOAD_MORE);
                        // Page 1 with no users shows the empty view.
                        if (toPage == 1 && noMore) {
                            mLoadingView.showEmpty("黑名单为空", false);
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<BlackListEntity.BadMan>>> call, Throwable t, int code) {
                        // A failed first page turns the whole screen into the failure view, and a
                        // tap on it reloads page 1. Later pages only switch the footer to its
                        // retry state.
                        if (toPage == 1) {
                            mLoadingView.showFailed(false, code);
                            mLoadingView.setOnFailedClickListener(v -> {
                                mLoadingView.showLoading(false);
                                loadData(1);
                            });
                        } else {
                            adapter.setFooterState(BlackListAdapter.STATE_AGAIN);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<BlackListEntity.BadMan>> response, int ret) {
                        if (toPage == 1) {
                            mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                        } else {
                            adapter.setFooterState(BlackListAdapter.STATE_AGAIN);
                        }
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                        // This also stops the pull-to-refresh spinner, whatever the outcome was.
                        srfRefresh.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops any pending retry message so that loadData isn't called after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
