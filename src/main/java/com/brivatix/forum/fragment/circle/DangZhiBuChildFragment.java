/*
 * Loads one tab's feed into a ChannelDelegateAdapter on a VirtualLayoutManager. init reads tab_id
 * and tribe_id, wires scroll paging and pull-to-refresh, then loads page 1. loadData is the only
 * path to the server, and page and cursor record the last page that loaded. The loading flag is
 * set when a request starts and cleared in onAfter, which keeps scrolling from firing a second
 * request while one is pending.
 */
package com.brivatix.forum.fragment.circle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.channel.ChannelDelegateAdapter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import api.TribeApi;
import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * One tab of a tribe (party branch) page: its feed, page by page by cursor from
 * tribe-api/get-tribe-data with the tab's id.
 */
public class DangZhiBuChildFragment extends BaseFragment {

    public int tabId;
    public int tribeId;
    /**
     * page is the last page that loaded, and cursor is the server's cursor from that page, sent
     * with every later page.
     */
    public int page = 1;
    public String cursor = "";
    public boolean loading;
    /**
     * This is set when a page comes back without feed items, and it stops scroll paging until a
     * page-1 load brings items again.
     */
    public boolean noMore;
    public SwipeRefreshLayout srfRefresh;
    public RecyclerView rvContent;
    public VirtualLayoutManager layoutManager;
    public ChannelDelegateAdapter adapter;

    public static DangZhiBuChildFragment newInstance(int tabId, int tribeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        bundle.putInt("tribe_id", tribeId);
        DangZhiBuChildFragment fragment = new DangZhiBuChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_topic_list;
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            tabId = getArguments().getInt("tab_id");
            tribeId = getArguments().getInt("tribe_id");
        }
        srfRefresh = getRootView().findViewById(R.id.srf_refresh);
        rvContent = getRootView().findViewById(R.id.rv_content);
        layoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        adapter = new ChannelDelegateAdapter(mContext, rvContent.getRecycledViewPool(), layoutManager);
        rvContent.setAdapter(adapter);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page loads when scrolling down with the last visible item within two of
                // the end: with 20 items, position 18 triggers page + 1.
                if (dy > 0 && !loading && !noMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadData(page + 1);
                }
            }
        });
        // Pull-to-refresh and the public refresh both reload page 1.
        srfRefresh.setOnRefreshListener(this::refresh);
        mLoadingView.showLoading(false);
        loadData(1);
    }

    public void loadData(final int toPage) {
        loading = true;
        // Page 1 sends an empty cursor so the feed starts over; later pages send the cursor saved
        // by the last success.
        ApiClient.getInstance().create(TribeApi.class)
                .getTribeData(tribeId, toPage == 1 ? "" : cursor, String.valueOf(toPage), String.valueOf(tabId))
                .enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        // The answer can arrive after the fragment is detached, and in that case
                        // nothing is touched.
                        if (!isAdded()) {
                            return;
                        }
                        mLoadingView.dismissLoadingView();
                        // page moves only on success, so after a failure the next scroll asks for
                        // the same page again.
                        page = toPage;
                        if (toPage == 1) {
                            // Page 1 clears the old items so that a refresh replaces the list
                            // rather than adding to it.
                            adapter.cleanData();
                        }
                        ModuleDataEntity.DataEntity data = response.getData();
                        // An empty or missing feed ends paging and leaves the previous cursor in
                        // place; on page 1 it also shows the empty view.
                        noMore = data == null || data.getFeed() == null || data.getFeed().isEmpty();
                        if (!noMore) {
                            adapter.addData(data.getFeed());
                            cursor = data.getCursor();
                        } else if (toPage == 1) {
                            mLoadingView.showEmpty(false);
                        }
                        adapter.setFooterState(noMore ? BaseQfDelegateAdapter.FOOTER_NO_MORE : BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                        adapter.delegateNotifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                        // Only page 1 shows the failure view with a retry. When a later page
                        // fails, only the loading flag changes, so scrolling asks for that page
                        // again.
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
                        // Releases the scroll guard and stops the pull spinner.
                        loading = false;
                        if (srfRefresh != null) {
                            srfRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void refresh() {
        // Before init the adapter is null, so a refresh then loads nothing.
        if (adapter != null) {
            loadData(1);
        }
    }
}
