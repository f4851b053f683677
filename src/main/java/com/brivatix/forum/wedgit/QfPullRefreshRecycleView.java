/*
 * Builds the refresh layout and RecyclerView in code and drives paging from three kinds of
 * trigger: a pull, a downward scroll near the end, and a retry tap on the footer or the failed
 * view. Each trigger sets the page or footer state and then calls request. The loading flag is set
 * by request and cleared by finishRefresh, so scrolling cannot start a second load. mPage is the
 * page to ask for next: a refresh sets it back to 1, and it moves on only when a non-empty page
 * arrives. Many setters and result methods are aliases that forward to one implementation.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.wedgit.LoadingView;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

/**
 * A paged info-flow list with pull to refresh: a RecyclerView (vlayout) in a refresh layout, its
 * module adapter, the page number and the screen's LoadingView. The screen's RefreshListener loads
 * a page (pull down: page 1; near the end of the list: the next page); the screen hands the
 * answer back (setData / onRequestSuccess ..., or a failure code), which fills the list, moves the
 * page on and sets the footer (more / no more / tap to retry) or the empty and failed views.
 */
public class QfPullRefreshRecycleView extends FrameLayout {

    /**
     * page is mPage at the time of the call. The screen must answer through setData or showError,
     * or one of their aliases; otherwise loading stays true and scrolling never loads again.
     */
    public interface RefreshListener {
        void refrishOrLoadMore(int page);
    }

    private final QFSwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final VirtualLayoutManager layoutManager;
    private BaseQfDelegateAdapter adapter;
    private LoadingView loadingView;
    private RefreshListener refreshListener;
    private SwipeRefreshLayout boundRefreshLayout;
    /**
     * The next page to request, starting at 1.
     */
    private int mPage = 1;
    /**
     * Set by request and cleared only by finishRefresh; while true, scrolling does not load.
     */
    private boolean loading;
    private boolean loadMoreEnabled = true;
    private String emptyText = "";
    private boolean emptyTranslucent = false;

    public QfPullRefreshRecycleView(Context context) {
        this(context, null);
    }

    public QfPullRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new QFSwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to 1 makes the next setData replace the list instead of appending to
                // it.
                mPage = 1;
                request();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only downward scrolls count, and only once an adapter is set, no load is running
                // and load-more is on.
                if (dy <= 0 || adapter == null || loading || !loadMoreEnabled) {
                    return;
                }
                int last = layoutManager.findLastVisibleItemPosition();
                // Triggers when the last visible position is within two of the end, e.g. with 20
                // items at position 18 or later. The footer must read load-more; switching it to
                // loading also stops further scroll events from triggering.
                if (last >= adapter.getItemCount() - 2 && adapter.getFooterState() == BaseQfDelegateAdapter.FOOTER_LOAD_MORE) {
                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
                    request();
                }
            }
        });
    }

    private void request() {
        if (refreshListener != null) {
            // loading is set before the call, so an answer delivered during the call, which runs
            // finishRefresh, still leaves it cleared.
            loading = true;
            refreshListener.refrishOrLoadMore(mPage);
        } else {
            // Without a listener only the spinners are stopped, and loading stays false.
            setRefreshing(false);
        }
    }

    // ---- set up ----

    public QfPullRefreshRecycleView setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
        if (loadingView != null) {
            loadingView.setOnFailedClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The failed view switches back to loading and page 1 is requested again.
                    QfPullRefreshRecycleView.this.loadingView.showLoading(true);
                    mPage = 1;
                    request();
                }
            });
        }
        return this;
    }

    /**
     * The three setters below and setOnPageChangeListener all forward here.
     */
    public QfPullRefreshRecycleView setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public QfPullRefreshRecycleView setOnRefreshListener(RefreshListener listener) {
        return setRefreshListener(listener);
    }

    public QfPullRefreshRecycleView setRefreshOrLoadMoreListener(RefreshListener listener) {
        return setRefreshListener(listener);
    }

    public QfPullRefreshRecycleView setOnRefreshOrLoadMoreListener(RefreshListener listener) {
        return setRefreshListener(listener);
    }

    public QfPullRefreshRecycleView setAdapter(BaseQfDelegateAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // Only the retry footer reacts to a tap. It switches to loading before the request so the
        // scroll trigger, which needs load-more, stays off; mPage was not advanced by the failure,
        // so the same page is requested again.
        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int footerState) {
                if (footerState == BaseQfDelegateAdapter.FOOTER_AGAIN) {
                    QfPullRefreshRecycleView.this.adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
                    request();
                }
            }
        });
        return this;
    }

    public QfPullRefreshRecycleView setInfoFlowAdapter(BaseQfDelegateAdapter adapter) {
        return setAdapter(adapter);
    }

    public QfPullRefreshRecycleView setOnPageChangeListener(RefreshListener listener) {
        return setRefreshListener(listener);
    }

    /** The screen's own refresh layout around this list pulls to refresh in place of the inner one. */
    public QfPullRefreshRecycleView bindRefreshLayout(SwipeRefreshLayout refreshLayout) {
        boundRefreshLayout = refreshLayout;
        // The inner layout is turned off so that only the outer one answers pulls; setRefreshing
        // still drives both spinners.
        swipeRefreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                request();
            }
        });
        return this;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // SwipeRefreshLayout asks its child whether it can scroll up before starting a pull, so
        // forwarding to the list lets an outer layout pull only when the list is at the top.
        return recyclerView.canScrollVertically(direction);
    }

    public QfPullRefreshRecycleView setDelegateAdapter(BaseQfDelegateAdapter adapter) {
        return setAdapter(adapter);
    }

    public QfPullRefreshRecycleView initAdapter(BaseQfDelegateAdapter adapter) {
        return setAdapter(adapter);
    }

    /** The text shown when the first page is empty. */
    public QfPullRefreshRecycleView setEmptyTip(String text, boolean translucent) {
        this.emptyText = text;
        this.emptyTranslucent = translucent;
        return this;
    }

    public QfPullRefreshRecycleView setEmptyText(String text, boolean translucent) {
        return setEmptyTip(text, translucent);
    }

    public QfPullRefreshRecycleView setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    public QfPullRefreshRecycleView setPullRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
        return this;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    // ---- state ----

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public VirtualLayoutManager getmLayoutManager() {
        return layoutManager;
    }

    public BaseQfDelegateAdapter getAdapter() {
        return adapter;
    }

    public int getmPage() {
        return mPage;
    }

    public int getMPage() {
        return mPage;
    }

    public VirtualLayoutManager getMLayoutManager() {
        return layoutManager;
    }

    /** Back to page 1 (the caller loads it). */
    public void resetPage() {
        // The list is left as it is; the next setData while mPage is 1 replaces it.
        mPage = 1;
    }

    public void setRefreshing(boolean refreshing) {
        // Drives the inner spinner and, when one is bound, the outer one too.
        swipeRefreshLayout.setRefreshing(refreshing);
        if (boundRefreshLayout != null) {
            boundRefreshLayout.setRefreshing(refreshing);
        }
    }

    public void finishRefresh() {
        loading = false;
        setRefreshing(false);
    }

    public void stopRefresh() {
        finishRefresh();
    }

    public void finishLoad() {
        finishRefresh();
    }

    // ---- answers ----

    /** A page arrived: page 1 replaces the list, later pages are appended. */
    public void setData(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        // Runs first, so loading is cleared and the spinners stop for every answer, including an
        // empty one.
        finishRefresh();
        if (loadingView != null) {
            loadingView.dismissLoadingView();
        }
        ModuleDataEntity.DataEntity data = entity == null ? null : entity.getData();
        // A null entity, null data, null feed or empty feed all count as empty.
        boolean empty = data == null || data.getFeed() == null || data.getFeed().isEmpty();
        if (adapter != null) {
            // Page 1 replaces the list even when data is null; later pages skip null data.
            if (mPage == 1) {
                adapter.setData(data);
            } else if (data != null) {
                adapter.addData(data);
            }
            // An empty page, or load-more turned off, ends with the no-more footer; anything else
            // sets load-more, which turns the scroll trigger back on.
            adapter.setFooterState(empty || !loadMoreEnabled ? BaseQfDelegateAdapter.FOOTER_NO_MORE : BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
        }
        // The empty view appears only for page 1, when the answer is empty and the adapter is
        // missing or its getAdapters() list is empty.
        if (mPage == 1 && empty && (adapter == null || adapter.getAdapters().isEmpty()) && loadingView != null) {
            loadingView.showEmpty(emptyText, emptyTranslucent);
        }
        if (!empty) {
            // e.g. page 1 with items moves mPage to 2 and the next scroll asks for 2; an empty
            // page 2 leaves mPage at 2 with the no-more footer.
            mPage++;
        }
    }

    /**
     * This method and the four after it are aliases of setData.
     */
    public void onRequestSuccess(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        setData(entity);
    }

    public void onLoadSuccess(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        setData(entity);
    }

    public void loadSuccess(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        setData(entity);
    }

    public void showData(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        setData(entity);
    }

    public void handleResult(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        setData(entity);
    }

    /** A request failed: the first page shows the failed view (tap retries), later ones the retry footer. */
    public void showError(int code) {
        finishRefresh();
        // The same first-page and no-content test as the empty view decides between the failed
        // view and the retry footer.
        if (mPage == 1 && (adapter == null || adapter.getAdapters().isEmpty())) {
            if (loadingView != null) {
                loadingView.showFailed(true, code);
            }
        } else if (adapter != null) {
            // mPage is unchanged, so tapping the footer asks for the same page again.
            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
        }
    }

    /**
     * This method and the three after it are aliases of showError.
     */
    public void onRequestFailed(int code) {
        showError(code);
    }

    public void onLoadFailed(int code) {
        showError(code);
    }

    public void loadFailed(int code) {
        showError(code);
    }

    public void showLoadFailed(int code) {
        showError(code);
    }
}
