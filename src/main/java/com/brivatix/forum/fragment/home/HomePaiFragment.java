/*
 * Shows a two-column staggered grid of feed items fetched page by page from HomeService, with
 * pull-to-refresh, loading of more items while scrolling, and a cached first page to fall back on.
 * init shows the loading view, registers on the event bus, builds the views and listeners, resets
 * paging and makes the first request. Every fetch goes through loadData, whose callback replaces
 * and caches the list when page is 1 and appends otherwise. The fields page, cursors, hasMore and
 * loading carry state between requests, so resetPagination has to run before any fresh first-page
 * load. Login, like and channel-tag events arrive through the bus and either refresh the list or
 * patch it.
 */
package com.brivatix.forum.fragment.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.fragment.adapter.column.ColumnVideoAdapter;
import com.brivatix.forum.fragment.channel.ChannelFragment;
import com.cyrofen.base.apiservice.HomeService;
import com.cyrofen.base.base.fragment.BaseColumnFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.channel.ChannelAuthEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.pai.PaiNewLikeEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.wedgit.PreLoader.InfLoaderExecutor;
import com.cyrofen.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtils;

import app.channel.ChannelTag;

import cache.CacheManager;

import app.forum.support.ColumnHelper;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import preference.PreferenceHelper;

public class HomePaiFragment extends BaseColumnFragment implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ColumnVideoAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Set to true when a request starts and cleared in onAfter; the more-loader reads it through
     * isLoading.
     */
    public boolean loading = false;
    /**
     * Page number sent with the next request. It starts at 1, and 1 means the reply replaces and
     * caches the list. It goes up only after a successful reply that is not an empty first page.
     */
    public int page = 1;
    public CacheManager cache;
    /**
     * Built from tabId in initViews, so each tab keeps its own cached first page.
     */
    public String cacheKey = null;

    /**
     * Reset to "0" for a first page and replaced by the cursor in each successful reply, which
     * loadData then sends with the next request.
     */
    public String cursors = "0";
    /**
     * Set from hasModuleData on each successful reply and reported to the more-loader through
     * hasMoreData.
     */
    public boolean hasMore = true;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_pai;
    }

    @Override
    public void init() {

        loadingView.showLoading(false);

        // Registers only if not already registered, so a second call does not register twice;
        // onDestroyView unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        initViews();

        initListeners();
        resetPagination();
        loadData();
    }

    /**
     * Puts the tab position, channel id, channel flag and auth entity into the fragment arguments,
     * which the framework keeps when it recreates the fragment.
     */
    public static HomePaiFragment newInstance(int position, int channelId, boolean isInChannel, ChannelAuthEntity channelAuthEntity) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", position);
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("is_in_channel", isInChannel);
        bundle.putSerializable("channel_auth", channelAuthEntity);
        HomePaiFragment fragment = new HomePaiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        // 列表未滚动到顶部时禁用下拉刷新
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Outside a channel, pull-to-refresh is on only while the list cannot scroll
                // further up, i.e. it is at the top. Inside a channel, initViews sets the enabled
                // state once instead.
                if (!HomePaiFragment.this.isInChannel) {
                    refreshLayout.setEnabled(!HomePaiFragment.this.recyclerView.canScrollVertically(-1));
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The executor passes hasMore and loading to the loader. getMoreData sets footer state
        // 1103 and calls loadData, which uses the current page and cursors.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
            @Override
            public void getMoreData() {
                adapter.setFooterState(1103);
                loadData();
            }

            @Override
            public int getPreLoadOffset() {
                return 4;
            }

            @Override
            public boolean hasMoreData() {
                return hasMore;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean openPreLoad() {
                return true;
            }
        }));

    }
    private void initViews() {
        refreshLayout = getContentView().findViewById(R.id.swiperefreshlayout_topic);
        recyclerView = getContentView().findViewById(R.id.recyclerview_topic);
        adapter = new ColumnVideoAdapter(context);
        adapter.showVideoTime = true;
        // Two vertical spans. smoothScrollToTopAndRefresh passes an array of size 2 to match this
        // count.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HomePaiFragment.GridSpacingDecoration());
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

        // Inside a channel, pull-to-refresh is turned off when ChannelFragment.isParentChannel
        // reports this fragment as a parent channel.
        if (isInChannel) {
            refreshLayout.setEnabled(!ChannelFragment.isParentChannel(this));
        }
        cache = CacheManager.getInstance(context);
        cacheKey = "pai_cache_key" + tabId;
        // Posted to the view's message queue, so the spinner for the first load started in init is
        // set after the view has been laid out.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // 手动调起SwipeRefreshLayout
                refreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 重置分页状态
     */
    private void resetPagination() {
        // Cancels the stored request as well, so an older request still in flight is stopped
        // before a new first-page request goes out.
        page = 1;
        cursors = "0";
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Logging in shows the refresh spinner and reloads from page 1.
     */
    public void onEvent(LoginEvent event) {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    private void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onRefresh() {
        resetPagination();
        scrollToTop();
        loadData();
    }

    public Call<BaseEntity<ModuleDataEntity.DataEntity>> call;

    /**
     * Combines the stored network name (empty if none is stored), the selected city adcode, tabId,
     * channelId, page and cursors into one request. It keeps the call in the field so
     * resetPagination can cancel it.
     */
    public void loadData() {
        loading = true;
        String network;
        network = PreferenceHelper.getInstance().getString("select_name", "");
        call = ApiClient.getInstance().create(HomeService.class).getColumData(tabId, channelId, page, cursors, network, ColumnHelper.INSTANCE.getSelectedCityAdcode());
        call.enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // Each callback body is wrapped in a try/catch that discards exceptions, so a
                // throw inside one leaves the view as it was.
                try {
                    loading = false;
                    onLoadFinished();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorNo) {
                try {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    showLoadError(errorNo);
                } catch (Exception e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int ret) {
                try {
                    // Code 1211 shows a dedicated message string. Any other non-zero code goes to
                    // showLoadError with the reply's own ret.
                    if (ret == 1211) {
                        loadingView.showMessage(getString(R.string.pai_topic_error), false);
                    } else {
                        showLoadError(data.getRet());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                try {
                    loadingView.dismissLoadingView();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Only ret 0 changes any state. The cursor is always taken, and hasModuleData
                    // picks footer 1104 with hasMore true, or 1105 with hasMore false.
                    if (data.getRet() == 0) {
                        cursors = data.getData().getCursors();
                        if (data.getData().hasModuleData()) {
                            adapter.setFooterState(1104);
                            hasMore = true;
                        } else {
                            adapter.setFooterState(1105);
                            hasMore = false;
                        }

                        // On page 1, applyColumnData runs first. A reply with no module data shows
                        // the empty view, or only hides the loader in a parent channel, and then
                        // returns before page++. So the next request asks for page 1 again.
                        if (page == 1) {
                            applyColumnData(data.getData());
                            if (!data.getData().hasModuleData()) {
                                if (isInChannel) {
                                    if (!ChannelFragment.isParentChannel(HomePaiFragment.this)) {
                                        loadingView.showEmpty(false);
                                    } else {
                                        loadingView.dismissLoadingView();
                                    }
                                } else {
                                    loadingView.showEmpty(false);
                                }
                                return;
                            }
                            if (data.getData() == null) {
                                loadingView.showEmpty(false);
                            } else if (data.getData() != null && data.getData().getHead().size() == 0 && data.getData().getFeed().size() == 0) {
                                loadingView.showEmpty(false);
                            } else {
                                cache.put(cacheKey, data.getData());
                                adapter.setData(data.getData());
                            }
                        } else {
                            adapter.addData(data.getData());
                        }
                        // For example, page 1 with data becomes 2, so the next scroll-triggered
                        // load asks for page 2.
                        page++;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void clearCache() {
        if (cache != null) {
            cache.remove(cacheKey);
        }
    }

    /**
     * Spacing example: position 0 gets no side margins and a 7dp bottom. Positions 1 and 2 get 4dp
     * sides, a 7dp top and a 7dp bottom. Every other item gets 4dp sides and a 7dp bottom.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view that is not bound to the adapter gives RecyclerView.NO_POSITION (-1) and gets
            // the ordinary-item margins.
            int position = parent.getChildAdapterPosition(view);
            if (position == 1 || position == 2) {
                outRect.top = DensityUtils.dpToPx(context, 7.0f);
            }
            outRect.left = DensityUtils.dpToPx(context, 4.0f);
            outRect.right = DensityUtils.dpToPx(context, 4.0f);
            outRect.bottom = DensityUtils.dpToPx(context, 7.0f);
            if (position == 0) {
                outRect.left = DensityUtils.dpToPx(context, 0.0f);
                outRect.right = DensityUtils.dpToPx(context, 0.0f);
            }
        }
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        try {
            if (recyclerView != null) {
                // Fills one first-visible position per span. Only the first span's value is
                // checked against 11.
                int[] first = layoutManager.findFirstVisibleItemPositions(new int[2]);
                if (first[0] > 11) {
                    recyclerView.smoothScrollToPosition(11);
                }
                recyclerView.smoothScrollToPosition(0);
                // Only starts when no refresh is running, so repeated calls during a refresh do
                // not queue more loads. The spinner shows at once, and the reset and load run 500
                // ms later.
                if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(true);
                            resetPagination();
                            loadData();
                        }
                    }, 500);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * On page 1, a cached entry with a non-empty feed is shown and the method returns. A cached
     * entry with an empty feed shows the failed view with a retry. When nothing is cached, neither
     * branch runs.
     */
    public final void showLoadError(int code) {
        if (page == 1) {
            if (cache.getAsObject(cacheKey) != null) {
                ModuleDataEntity.DataEntity dataEntity = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                if (dataEntity != null && dataEntity.getFeed().size() > 0) {
                    // 缓存可用，优先展示缓存
                    adapter.setData(dataEntity);
                    return;
                }
                // 缓存无效，展示错误页面
                loadingView.showFailed(false, code);
                // Retry shows the loader and calls loadData again. page is still 1 here, so the
                // first page is requested again.
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingView.showLoading(false);
                        loadData();
                    }
                });
            }
        } else {
            // 加载更多失败，恢复底部正常状态
            adapter.setFooterState(1104);
        }
    }

    @Override
    public int getContentHeight() {
        // Returns 0 until initViews has found the refresh layout.
        return refreshLayout == null ? 0 : refreshLayout.getMeasuredHeight();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void updateModule(Module theme) {

    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public void scrollToTopAndRefresh() {
        try {
            scrollToTop();
            if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        resetPagination();
                        loadData();
                    }
                }, 500);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in init, so bus events stop reaching this fragment once its
        // view is gone.
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(PaiNewLikeEvent event) {
        if (adapter != null) {
            // Updates the like state of the item with the event's id in place, with no reload.
            adapter.updateLikeState(event.getSideId(), event.isLike());
        }
    }

    public void onEvent(ChannelTag channelTag) {
        if (isInChannel) {
            // Refreshes only inside a channel, and only when the event's tag equals the tag of the
            // fragment's auth entity.
            if (channelAuthEntity != null && channelTag.channelTag.equals(channelAuthEntity.getTag())) {
                onRefresh();
            }
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment. Message
     * code 1 calls loadData with the current page and cursors, and other codes are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadData();
                    break;
            }
        }
    };
}
