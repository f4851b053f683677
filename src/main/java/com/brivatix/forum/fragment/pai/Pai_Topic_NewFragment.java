/*
 * Lists a topic's posts page by page, using a VirtualLayoutManager and a ChannelDelegateAdapter.
 * It asks the server for the tab that getTab() returns, so a subclass can reuse everything for
 * another list. Page 1 arrives either from this fragment's own request or, when a loading-finish
 * listener was set before init, from the host through setFirstPageData. Both routes, and every
 * later page, go through showPage, which owns page, noMore and the footer. loading keeps
 * scroll-driven requests from overlapping, and scrolling also drives the publish button through
 * FabListener.
 */
package com.brivatix.forum.fragment.pai;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.channel.ChannelDelegateAdapter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.listener.OnLoadingFinishListener;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * The newest posts of a topic (tab 1 of PaiTagActivity), page by page from pai/getPaiTagNewList.
 * The first page is the one the topic screen loaded (setFirstPageData, handed over once this page
 * tells it is ready); the floating publish button hides while the list scrolls down.
 */
public class Pai_Topic_NewFragment extends BaseFragment {

    /** Shows or hides the topic screen's publish button. */
    public interface FabListener {
        void showFab();

        void hideFab();
    }

    public String topicId;
    public int page = 1;
    public boolean loading;
    public boolean noMore;
    public SwipeRefreshLayout srfRefresh;
    public RecyclerView rvContent;
    public VirtualLayoutManager layoutManager;
    public ChannelDelegateAdapter adapter;
    public FabListener fabListener;
    public OnLoadingFinishListener onLoadingFinishListener;

    public static Pai_Topic_NewFragment newInstance(String topicId) {
        Pai_Topic_NewFragment fragment = new Pai_Topic_NewFragment();
        fragment.setArguments(topicArgs(topicId));
        return fragment;
    }

    /**
     * Shared with subclasses, so their newInstance builds the same arguments.
     */
    protected static Bundle topicArgs(String topicId) {
        Bundle bundle = new Bundle();
        bundle.putString("topic_id", topicId);
        return bundle;
    }

    /** Which list of the topic: 1 newest, 2 hottest. */
    protected int getTab() {
        return 1;
    }

    public void setFabListener(FabListener fabListener) {
        this.fabListener = fabListener;
    }

    /**
     * Takes effect only if called before init, because init checks this listener to decide whether
     * to skip its own first request.
     */
    public void setOnLoadingFinishListener(OnLoadingFinishListener listener) {
        this.onLoadingFinishListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_topic_list;
    }

    @Override
    public void init() {
        topicId = getArguments() == null ? "" : getArguments().getString("topic_id", "");
        srfRefresh = getRootView().findViewById(R.id.srf_refresh);
        rvContent = getRootView().findViewById(R.id.rv_content);
        layoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        adapter = new ChannelDelegateAdapter(mContext, rvContent.getRecycledViewPool(), layoutManager);
        rvContent.setAdapter(adapter);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Any downward movement hides the button and any upward movement shows it; a zero
                // dy leaves it as it is.
                if (fabListener != null) {
                    if (dy > 0) {
                        fabListener.hideFab();
                    } else if (dy < 0) {
                        fabListener.showFab();
                    }
                }
                // Requests the next page when scrolling down near the end: with 30 items, a last
                // visible position of 28 or more loads page + 1.
                if (dy > 0 && !loading && !noMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadData(page + 1);
                }
            }
        });
        srfRefresh.setOnRefreshListener(this::refresh);
        // With a listener set, no request is made here. The loading view goes away and the host is
        // told this fragment is ready, after which setFirstPageData fills page 1.
        if (onLoadingFinishListener != null) {
            mLoadingView.dismissLoadingView();
            onLoadingFinishListener.onLoadingFinish();
        } else {
            mLoadingView.showLoading(false);
            loadData(1);
        }
    }

    /** The first page, as the topic screen loaded it. */
    public void setFirstPageData(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        // Before init the adapter does not exist, and the data is dropped rather than kept for
        // later.
        if (adapter == null || entity == null) {
            return;
        }
        showPage(1, entity.getData());
    }

    private void showPage(int toPage, ModuleDataEntity.DataEntity data) {
        // page follows the shown page even when that page is empty; page 1 clears the old items so
        // a refresh does not stack onto them.
        page = toPage;
        if (toPage == 1) {
            adapter.cleanData();
        }
        // Any null level or an empty feed counts as the end: page 2 with an empty feed sets
        // noMore, shows the no-more footer and stops scroll loading until a page-1 load brings
        // items.
        noMore = data == null || data.getFeed() == null || data.getFeed().isEmpty();
        if (!noMore) {
            adapter.addData(data.getFeed());
        }
        adapter.setFooterState(noMore ? BaseQfDelegateAdapter.FOOTER_NO_MORE : BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
        adapter.delegateNotifyDataSetChanged();
    }

    public void loadData(final int toPage) {
        loading = true;
        // getTab() picks the list on the server: 1 here and 2 in the hottest-posts subclass.
        ApiClient.getInstance().create(PaiService.class).getPaiTagNewList(toPage, topicId, getTab())
                .enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        // Answers that arrive after the fragment has left its activity are
                        // ignored.
                        if (!isAdded()) {
                            return;
                        }
                        mLoadingView.dismissLoadingView();
                        showPage(toPage, response.getData());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                        // Only a failed page 1 shows the failure view, with a tap that retries
                        // page 1. A failed later page shows nothing and leaves page unchanged, so
                        // the next qualifying scroll asks for the same page again.
                        if (isAdded() && toPage == 1) {
                            mLoadingView.showFailed(false, code);
                            mLoadingView.setOnFailedClickListener(v -> {
                                mLoadingView.showLoading(false);
                                loadData(1);
                            });
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                        if (isAdded() && toPage == 1) {
                            mLoadingView.showFailed(false, ret);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Clearing loading here is what re-enables scroll loading; the
                        // pull-to-refresh spinner stops as well.
                        loading = false;
                        if (srfRefresh != null) {
                            srfRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void refresh() {
        // Before init there is no adapter, so a refresh then does nothing.
        if (adapter != null) {
            loadData(1);
        }
    }

    public void scrollToTop() {
        if (rvContent != null) {
            rvContent.scrollToPosition(0);
        }
    }
}
