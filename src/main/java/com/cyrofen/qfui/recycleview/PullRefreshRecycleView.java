/*
 * Shows a RecyclerView inside a SwipeRefreshLayout and loads it page by page through one listener
 * call, refrishOrLoadMore(page, pageSize). A pull resets the paging state and asks for page 1. A
 * downward scroll that reaches the bottom asks for page mPage. The caller answers with handleData,
 * finishLoad or showLoadMoreError; each clears the loading flag and stops the refresh spinner, and
 * handleData also fills the adapter and moves mPage on. The flags loading, hasMore,
 * loadMoreEnabled and loadMoreError together gate the scroll trigger, so scrolling does not ask
 * again while a request is outstanding.
 */
package com.cyrofen.qfui.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with pull-to-refresh and paging: pulling asks the listener for page 1, scrolling to the
 * end asks for the next page (mPage, mPageSize). The page's data is handed back with handleData:
 * page 1 replaces the list, later pages are appended, and a short page ends the paging.
 */
public class PullRefreshRecycleView extends SwipeRefreshLayout {

    /** Asks for a page of data (page counts from 1). */
    public interface RefrishAndLoadMoreListener {
        void refrishOrLoadMore(int page, int pageSize);
    }

    /**
     * The swipe layout's only child, created and added in the constructor.
     */
    private final RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private RefrishAndLoadMoreListener listener;
    /**
     * Next page to ask for; it starts at 1 and handleData moves it on by one after each page it
     * handles.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * Set when a request goes to the listener and cleared by handleData, finishLoad or
     * showLoadMoreError; while it is set, scrolling asks for nothing.
     */
    private boolean loading;
    /**
     * False once a page came back shorter than mPageSize; only resetPage sets it true again.
     */
    private boolean hasMore = true;
    private boolean loadMoreEnabled = true;
    private boolean loadMoreError;

    public PullRefreshRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public PullRefreshRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A pull always starts over at page 1 and clears the hasMore and error flags, even if a
        // load-more request is still running.
        setOnRefreshListener(() -> {
            resetPage();
            request();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy <= 0 skips upward scrolls and passes with no movement, so only a downward
                // drag can trigger a load.
                if (dy <= 0 || loading || !hasMore || !loadMoreEnabled || loadMoreError || adapter == null) {
                    return;
                }
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // the end of the list is fully in view.
                if (!rv.canScrollVertically(1)) {
                    request();
                }
            }
        });
    }

    /**
     * Does nothing when there is no listener, so loading is only set when a call is really made.
     */
    private void request() {
        if (listener != null) {
            loading = true;
            listener.refrishOrLoadMore(mPage, mPageSize);
        }
    }

    /** Sets the list's adapter and listener; the caller asks for page 1 itself. */
    public PullRefreshRecycleView setAdapter(BaseQuickAdapter adapter, RefrishAndLoadMoreListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        recyclerView.setAdapter(adapter);
        // Paging starts over for the new adapter, but no request is made here.
        resetPage();
        return this;
    }

    public PullRefreshRecycleView setupAdapter(BaseQuickAdapter adapter, RefrishAndLoadMoreListener listener) {
        return setAdapter(adapter, listener);
    }

    public PullRefreshRecycleView bindAdapter(BaseQuickAdapter adapter, RefrishAndLoadMoreListener listener) {
        return setAdapter(adapter, listener);
    }

    /** Shows the adapter's items as they are (no paging). */
    public PullRefreshRecycleView bindAdapter(BaseQuickAdapter adapter) {
        // Without a listener, request does nothing, so neither pulling nor scrolling loads pages.
        this.adapter = adapter;
        this.listener = null;
        recyclerView.setAdapter(adapter);
        return this;
    }

    /** A page of data arrived (the page asked for last). */
    @SuppressWarnings("unchecked")
    public void handleData(List data) {
        loading = false;
        loadMoreError = false;
        setRefreshing(false);
        // A null page counts as empty. On page 1 it clears the list, and because 0 < mPageSize it
        // also ends paging.
        List list = data == null ? new ArrayList() : data;
        if (adapter != null) {
            if (mPage == 1) {
                // Page 1 is copied, so later appends through addData go into the adapter's own
                // list and not into the caller's.
                adapter.setNewData(new ArrayList(list));
            } else {
                adapter.addData(list);
            }
        }
        // Example: with mPageSize 10, a page of 10 leaves hasMore true, while a page of 7 sets it
        // false and stops scroll loads until resetPage.
        hasMore = list.size() >= mPageSize;
        // Moves on even after a short page, so mPage always names the page after the last one
        // handled.
        mPage++;
    }

    /** Shows these items as the whole list. */
    @SuppressWarnings("unchecked")
    public void loadData(List data) {
        if (adapter != null) {
            // Replaces the items without touching mPage, hasMore or the loading flag.
            adapter.setNewData(data == null ? new ArrayList() : new ArrayList(data));
        }
    }

    public void finishLoad() {
        loading = false;
        setRefreshing(false);
    }

    /** The next page failed; scrolling does not ask again until the next refresh. */
    public void showLoadMoreError() {
        loading = false;
        // Stays set until resetPage, which a pull or setAdapter calls.
        loadMoreError = true;
        setRefreshing(false);
    }

    public void resetPage() {
        mPage = 1;
        hasMore = true;
        loadMoreError = false;
    }

    public List getData() {
        return adapter == null ? new ArrayList() : adapter.getData();
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public int getmPage() {
        return mPage;
    }

    public int getMPage() {
        return mPage;
    }

    public void setmPage(int page) {
        // Sets the page the next request asks for. handleData then treats 1 as a replace and any
        // other value as an append.
        mPage = page;
    }

    public void setmPageSize(int pageSize) {
        // A page shorter than this ends paging, so it should match the page size the listener
        // returns.
        mPageSize = pageSize;
    }

    public PullRefreshRecycleView setPullRefreshEnabled(boolean enabled) {
        // Turns off only the pull gesture; scroll loading is controlled separately by
        // loadMoreEnabled.
        setEnabled(enabled);
        return this;
    }

    public PullRefreshRecycleView setRefreshEnable(boolean enabled) {
        return setPullRefreshEnabled(enabled);
    }

    public PullRefreshRecycleView setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    public PullRefreshRecycleView setLoadMoreEnable(boolean enabled) {
        return setLoadMoreEnabled(enabled);
    }
}
