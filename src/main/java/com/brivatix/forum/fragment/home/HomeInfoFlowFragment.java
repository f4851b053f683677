/*
 * Shows one tab's paged feed of modules in a RecyclerView, fetched from HomeService and cached on
 * disk under a per-tab key. onFirstUserVisible runs initCache, initViews and initListeners in that
 * order: the cache must exist before initViews reads it, and the layout manager made there is
 * needed by the scroll listeners. Each request sends the current page and cursor.
 * ColumnDataCallback replaces the list on page 1 or appends on later pages, then advances page and
 * cursor. The scroll loader reads hasMore and loadingMore, which the callback maintains, and
 * resetPaging must precede any fresh load from the top.
 */
package com.brivatix.forum.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.brivatix.forum.fragment.channel.ChannelFragment;
import com.cyrofen.base.apiservice.HomeService;
import com.cyrofen.base.base.fragment.BaseColumnFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.channel.ChannelAuthEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.wedgit.PreLoader.InfLoaderExecutor;
import com.cyrofen.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.cyrofen.base.wedgit.recycleview.InfoFlowVideoManager;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.wangjing.utilslibrary.LogUtils;

import app.channel.ChannelTag;

import app.http2.EntityCallback;

import app.forum.support.ColumnHelper;

import cache.CacheManager;

import com.orhanobut.logger.Logger;

import app.http.ApiClient;

import retrofit2.Call;

import preference.PreferenceHelper;

public class HomeInfoFlowFragment extends BaseColumnFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Lets the scroll loader pull the next page; it reads and sets the fragment's shared paging
     * flags instead of keeping its own state.
     */
    public class LoadMoreExecutor extends InfLoaderExecutor {
        public LoadMoreExecutor() {
        }

        @Override
        public void getMoreData() {
            // Set before the request so isLoading reports true at once and further scrolling does
            // not start a second load.
            HomeInfoFlowFragment.this.loadingMore = true;
            InfoFlowDelegateAdapter infoFlowDelegateAdapter = HomeInfoFlowFragment.this.delegateAdapter;
            infoFlowDelegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
            HomeInfoFlowFragment.this.startRequest();
        }

        @Override
        public int getPreLoadOffset() {
            // The preload offset handed to RecyclerViewMoreLoader; its meaning is defined by that
            // loader.
            return 4;
        }

        @Override
        public boolean hasMoreData() {
            // Set by ColumnDataCallback.onSuc from whether the last response had module data; it
            // starts true so the first scroll can load.
            return HomeInfoFlowFragment.this.hasMore;
        }

        @Override
        public boolean isLoading() {
            return HomeInfoFlowFragment.this.loadingMore;
        }

        @Override
        public boolean openPreLoad() {
            return true;
        }
    }

    public class FailedClickListener implements View.OnClickListener {
        public FailedClickListener() {
        }

        /**
         * Retries with the current page and cursor rather than resetting, so a failed load-more is
         * re-sent for the same page.
         */
        @Override
        public void onClick(View view) {
            HomeInfoFlowFragment.this.loadingView.showLoading(false);
            HomeInfoFlowFragment.this.startRequest();
        }
    }

    public class EmptyClickListener implements View.OnClickListener {
        public EmptyClickListener() {
        }

        /**
         * Same retry as the failed listener: shows the loader and re-sends the current page
         * without resetting paging.
         */
        @Override
        public void onClick(View view) {
            HomeInfoFlowFragment.this.loadingView.showLoading(false);
            HomeInfoFlowFragment.this.startRequest();
        }
    }

    /**
     * Handles the column response; page decides whether results replace the list and cache (page
     * 1) or are appended. Every handler wraps its work in a try block and drops any exception.
     */
    public class ColumnDataCallback extends EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>> {
        public ColumnDataCallback() {
        }

        @Override
        public void onAfter() {
            try {
                // The spinner may have been started by a pull, scrollToTopAndRefresh or initViews;
                // it is stopped here whatever the outcome.
                if (HomeInfoFlowFragment.this.swipeRefreshLayout != null && HomeInfoFlowFragment.this.swipeRefreshLayout.isRefreshing()) {
                    HomeInfoFlowFragment.this.swipeRefreshLayout.setRefreshing(false);
                }
                // Clearing this lets LoadMoreExecutor start the next page.
                HomeInfoFlowFragment.this.loadingMore = false;
                HomeInfoFlowFragment.this.onLoadFinished();
            } catch (Exception unused) {
            }
        }

        @Override
        public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable throwable, int errorCode) {
            try {
                HomeInfoFlowFragment.this.delegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                // Only a first-page failure falls back to the cache; on later pages the retry
                // footer alone is shown and the list keeps what it has.
                if (HomeInfoFlowFragment.this.page == 1) {
                    HomeInfoFlowFragment homeInfoFlowFragment = HomeInfoFlowFragment.this;
                    // The cached copy is kept in cachedEntity so other classes can read it through
                    // getModuleData.
                    homeInfoFlowFragment.cachedEntity = (ModuleDataEntity.DataEntity) homeInfoFlowFragment.cache.getAsObject(HomeInfoFlowFragment.this.cacheKey);
                    if (HomeInfoFlowFragment.this.cachedEntity != null) {
                        HomeInfoFlowFragment.this.loadingView.dismissLoadingView();
                        // Clears whatever is shown first, so the cached data replaces the list
                        // instead of being appended to it.
                        HomeInfoFlowFragment.this.delegateAdapter.cleanDataWithNotify();
                        HomeInfoFlowFragment.this.delegateAdapter.addData(HomeInfoFlowFragment.this.cachedEntity);
                        LogUtils.e("HomeFragment", "onError===>ACache get ASObjet");
                        return;
                    }
                    HomeInfoFlowFragment.this.loadingView.showNetworkFailed(errorCode);
                }
            } catch (Exception unused) {
            }
        }

        @Override
        public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> baseEntity, int ret) {
            try {
                // This one return code shows the topic error string; all other codes get the
                // footer and cache fallback below.
                if (ret == 1211) {
                    HomeInfoFlowFragment.this.loadingView.showMessage(HomeInfoFlowFragment.this.getString(R.string.pai_topic_error), false);
                } else {
                    HomeInfoFlowFragment.this.delegateAdapter.setFooterState(3);
                    if (HomeInfoFlowFragment.this.page == 1) {
                        HomeInfoFlowFragment homeInfoFlowFragment = HomeInfoFlowFragment.this;
                        homeInfoFlowFragment.cachedEntity = (ModuleDataEntity.DataEntity) homeInfoFlowFragment.cache.getAsObject(HomeInfoFlowFragment.this.cacheKey);
                        if (HomeInfoFlowFragment.this.cachedEntity != null) {
                            HomeInfoFlowFragment.this.delegateAdapter.addData(HomeInfoFlowFragment.this.cachedEntity);
                            LogUtils.e("HomeFragment", "onResponse===>ACache get ASObjet");
                            return;
                        }
                        // The failed view is shown only when page 1 has nothing cached to show.
                        HomeInfoFlowFragment.this.loadingView.showFailed(false, baseEntity.getRet());
                        return;
                    }
                    HomeInfoFlowFragment.this.delegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                }
            } catch (Exception unused) {
            }
        }

        @Override
        public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> baseEntity) {
            try {
                if (HomeInfoFlowFragment.this.loadingView.isShowing()) {
                    HomeInfoFlowFragment.this.loadingView.dismissLoadingView();
                }
                // hasModuleData alone decides hasMore. For example, a page with no module data
                // sets the no-more footer and stops further scroll loads.
                if (baseEntity.getData().hasModuleData()) {
                    HomeInfoFlowFragment.this.delegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                    HomeInfoFlowFragment.this.hasMore = true;
                } else {
                    HomeInfoFlowFragment.this.delegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                    HomeInfoFlowFragment.this.hasMore = false;
                }
                if (HomeInfoFlowFragment.this.page == 1) {
                    // The footer shows on the first page only when the feed list is non-empty; a
                    // null feed counts as empty.
                    if (baseEntity.getData().getFeed() == null || baseEntity.getData().getFeed().size() == 0) {
                        HomeInfoFlowFragment.this.delegateAdapter.setShowFoot(false);
                    } else {
                        HomeInfoFlowFragment.this.delegateAdapter.setShowFoot(true);
                    }
                    HomeInfoFlowFragment.this.applyColumnData(baseEntity.getData());
                    // With no module data on page 1 the method returns early, so page stays 1 and
                    // cursor is not updated.
                    if (!baseEntity.getData().hasModuleData()) {
                        if (HomeInfoFlowFragment.this.isInChannel) {
                            // Inside a parent channel the empty page is not shown; the loading
                            // view is simply dismissed.
                            if (!ChannelFragment.isParentChannel(HomeInfoFlowFragment.this)) {
                                HomeInfoFlowFragment.this.loadingView.showEmpty(false);
                                return;
                            } else {
                                HomeInfoFlowFragment.this.loadingView.dismissLoadingView();
                                return;
                            }
                        }
                        HomeInfoFlowFragment.this.loadingView.showEmpty(false);
                        return;
                    }
                    // The list is cleared, then the cache is replaced with this first page, so the
                    // next cold start in initViews shows this data.
                    HomeInfoFlowFragment.this.delegateAdapter.cleanDataWithNotify();
                    HomeInfoFlowFragment.this.cache.put(HomeInfoFlowFragment.this.cacheKey, baseEntity.getData());
                    HomeInfoFlowFragment.this.delegateAdapter.addData(baseEntity.getData());
                } else {
                    HomeInfoFlowFragment.this.delegateAdapter.addData(baseEntity.getData());
                }
                // The server's cursor and the incremented page feed the next startRequest. For
                // example, a first-page success leaves page 2 with the returned cursor for the
                // next load-more.
                HomeInfoFlowFragment.this.cursor = baseEntity.getData().getCursors();
                HomeInfoFlowFragment.this.page++;
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Resets paging before the first load and creates the cache that initViews reads right after.
     */
    private void initCache() {
        resetPaging();
        this.cache = CacheManager.get(this.context);
    }

    private void initListeners() {
        this.swipeRefreshLayout.setOnRefreshListener(this);
        // The first scroll listener triggers load-more through LoadMoreExecutor. The second needs
        // layoutManager, so this must run after initViews.
        this.recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreExecutor()));
        this.recyclerView.addOnScrollListener(new InfoFlowVideoManager(this.layoutManager));
        this.loadingView.setOnFailedClickListener(new FailedClickListener());
        this.loadingView.setOnEmptyClickListener(new EmptyClickListener());
    }

    private void initViews() {
        this.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // In a parent channel pull-to-refresh is turned off; outside a channel it is left at its
        // default.
        if (this.isInChannel) {
            this.swipeRefreshLayout.setEnabled(!ChannelFragment.isParentChannel(this));
        }
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this.context);
        this.layoutManager = virtualLayoutManager;
        virtualLayoutManager.setRecycleChildrenOnDetach(true);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // A zero change duration removes the change animation when items are updated in place.
        if (this.recyclerView.getItemAnimator() != null) {
            this.recyclerView.getItemAnimator().setChangeDuration(0L);
        }
        // The adapter shares the RecyclerView's recycled view pool and the layout manager. The
        // divider is built from the adapter's sub-adapters, so it must follow adapter creation.
        this.delegateAdapter = new InfoFlowDelegateAdapter(this.context, this.recyclerView.getRecycledViewPool(), this.layoutManager);
        this.recyclerView.setAdapter(this.delegateAdapter);
        this.recyclerView.addItemDecoration(new ModuleDivider(this.context, this.delegateAdapter.getAdapters()));
        ModuleDataEntity.DataEntity dataEntity = null;
        try {
            dataEntity = (ModuleDataEntity.DataEntity) this.cache.getAsObject(this.cacheKey);
        } catch (Exception unused) {
        }
        // A missing cache or an empty cached feed goes straight to the network; cache read errors
        // are treated as a missing cache.
        if (dataEntity == null || dataEntity.getFeed().size() <= 0) {
            Logger.d("ycc===>请求网络数据");
            startRequest();
            return;
        }
        Logger.d("ycc===>使用本地缓存");
        // Cached data is shown at once with the spinner on, while a fresh first page is fetched in
        // the background.
        showData(dataEntity, true);
        this.swipeRefreshLayout.setRefreshing(true);
        // showData set cursor from the cached data; resetting here makes the request start from
        // page 1 and cursor "0".
        resetPaging();
        startRequest();
    }

    /**
     * Returns paging to page 1 and cursor "0", and cancels the last enqueued call if there is one.
     */
    private void resetPaging() {
        this.page = 1;
        this.cursor = "0";
        Call<BaseEntity<ModuleDataEntity.DataEntity>> call = this.requestCall;
        if (call != null) {
            call.cancel();
        }
    }

    private void scrollToTop() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // When more than 20 items down, it first jumps to item 20 and then to 0.
            if (this.layoutManager.findFirstVisibleItemPosition() > 20) {
                this.recyclerView.scrollToPosition(20);
            }
            this.recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Replaces the adapter's data with the given entity and takes its cursor. It leaves page
     * unchanged and, when resetPosition is true, scrolls back to the top.
     */
    public final void showData(ModuleDataEntity.DataEntity dataEntity, boolean resetPosition) {
        this.delegateAdapter.setData(dataEntity);
        this.delegateAdapter.setFooterState(4);
        if (resetPosition) {
            this.layoutManager.scrollToPositionWithOffset(0, 0);
        }
        this.cursor = dataEntity.getCursors();
        if (this.loadingView.isShowing()) {
            this.loadingView.dismissLoadingView();
        }
    }

    /**
     * These static accessors and setters give other classes direct access to the fragment's paging
     * and cache fields.
     */
    public static CacheManager getCache(HomeInfoFlowFragment fragment) {
        return fragment.cache;
    }

    public static String getCacheKey(HomeInfoFlowFragment fragment) {
        return fragment.cacheKey;
    }

    @Override
    public int getContentHeight() {
        RecyclerView recyclerView = this.recyclerView;
        // Returns 0 while the RecyclerView is not bound.
        return recyclerView == null ? 0 : recyclerView.getMeasuredHeight();
    }

    public static InfoFlowDelegateAdapter getDelegateAdapter(HomeInfoFlowFragment fragment) {
        return fragment.delegateAdapter;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_info_flow;
    }

    public static ModuleDataEntity.DataEntity getModuleData(HomeInfoFlowFragment fragment) {
        return fragment.cachedEntity;
    }

    public static int getPage(HomeInfoFlowFragment fragment) {
        return fragment.page;
    }

    @Override
    public String getPageName() {
        return super.getPageName();
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    public static boolean isHasMore(HomeInfoFlowFragment fragment) {
        return fragment.hasMore;
    }

    public static boolean isLoading(HomeInfoFlowFragment fragment) {
        return fragment.loadingMore;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Gives each tab its own cache entry; for example, tabId 3 gives the key "homeInfo3".
        this.cacheKey = "homeInfo" + tabId;
    }

    @Override
    public void onDestroy() {
        // The adapter is null if the fragment never became visible, since it is created in
        // initViews.
        InfoFlowDelegateAdapter infoFlowDelegateAdapter = this.delegateAdapter;
        if (infoFlowDelegateAdapter != null) {
            infoFlowDelegateAdapter.destoryNativeExpressADView();
        }
        Logger.d("HomeInfoFlowFragment===>ondestory");
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFirstUserVisible() {
        // The check keeps the fragment from being registered twice on the bus.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        this.loadingView.showLoading(false);
        Logger.d("initiald onFirstUserVisible start===>" + System.currentTimeMillis() + " " + getClass().getName());
        initCache();
        initViews();
        initListeners();
        Logger.d("initiald onFirstUserVisible end===>" + System.currentTimeMillis() + " " + getClass().getName());
    }

    @Override
    public void onModuleUpdate(Module module) {
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
    }

    @Override
    public void onRefresh() {
        // Native ad views are destroyed before the list is reloaded from page 1.
        InfoFlowDelegateAdapter infoFlowDelegateAdapter = this.delegateAdapter;
        if (infoFlowDelegateAdapter != null) {
            infoFlowDelegateAdapter.destoryNativeExpressADView();
        }
        resetPaging();
        startRequest();
    }

    @Override
    public void saveCache() {
        CacheManager cacheManager = this.cache;
        // The cache is null until the fragment has first been visible, so nothing is saved before
        // then.
        if (cacheManager != null) {
            cacheManager.save(this.cacheKey);
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        scrollToTop();
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        // An active refresh makes this a no-op, so no second request is started on top of it.
        if (swipeRefreshLayout == null || swipeRefreshLayout.isRefreshing()) {
            return;
        }
        this.swipeRefreshLayout.setRefreshing(true);
        // The spinner shows at once, and the reset and request run 1000 ms later on the thread
        // that created the Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeInfoFlowFragment.this.resetPaging();
                HomeInfoFlowFragment.this.startRequest();
            }
        }, 1000L);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.d("initiald setUserVisibleHint ===>" + System.currentTimeMillis() + " " + getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        if (this.recyclerView != null) {
            // The jump to item 20 limits the smooth scroll to at most 20 items of travel.
            if (this.layoutManager.findFirstVisibleItemPosition() > 20) {
                this.recyclerView.scrollToPosition(20);
            }
            this.recyclerView.smoothScrollToPosition(0);
            if (this.swipeRefreshLayout.isRefreshing()) {
                return;
            }
            this.swipeRefreshLayout.setRefreshing(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    HomeInfoFlowFragment.this.resetPaging();
                    HomeInfoFlowFragment.this.startRequest();
                }
            }, 1000L);
        }
    }

    /**
     * Packs the tab id, channel id, channel flag and channel auth entity into the fragment's
     * arguments under fixed keys.
     */
    public static HomeInfoFlowFragment newInstance(int tabId, int channelId, boolean isInChannel, ChannelAuthEntity channelAuthEntity) {
        HomeInfoFlowFragment homeInfoFlowFragment = new HomeInfoFlowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("is_in_channel", isInChannel);
        bundle.putSerializable("channel_auth", channelAuthEntity);
        homeInfoFlowFragment.setArguments(bundle);
        return homeInfoFlowFragment;
    }

    /**
     * Reloads from the top only when the fragment is inside a channel and the event's tag equals
     * its channel auth tag; a null auth entity ignores the event.
     */
    public void onEvent(ChannelTag channelTag) {
        if (this.isInChannel) {
            ChannelAuthEntity channelAuthEntity = this.channelAuthEntity;
            if (channelAuthEntity == null || !channelTag.channelTag.equals(channelAuthEntity.getTag())) {
                return;
            }
            resetPaging();
            scrollToTop();
            startRequest();
        }
    }

    public static void setCursor(HomeInfoFlowFragment fragment, String cursor) {
        fragment.cursor = cursor;
    }

    public static void setHasMore(HomeInfoFlowFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
    }

    public static void setLoading(HomeInfoFlowFragment fragment, boolean loading) {
        fragment.loadingMore = loading;
    }

    public static void setModuleData(HomeInfoFlowFragment fragment, ModuleDataEntity.DataEntity dataEntity) {
        fragment.cachedEntity = dataEntity;
    }

    public static void setPage(HomeInfoFlowFragment fragment, int page) {
        fragment.page = page;
    }

    public static void requestColumnData(HomeInfoFlowFragment fragment) {
        fragment.startRequest();
    }

    public static void resetRequest(HomeInfoFlowFragment fragment) {
        fragment.resetPaging();
    }

    /**
     * Built in onCreate from tabId, and used both to read and to write this tab's cache entry.
     */
    public String cacheKey;
    /**
     * True while a request is in flight; set by startRequest and cleared in
     * ColumnDataCallback.onAfter.
     */
    public boolean loadingMore = false;
    public boolean hasMore = true;
    public CacheManager cache;
    /**
     * The entity last read from the cache when a first-page request failed.
     */
    public ModuleDataEntity.DataEntity cachedEntity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The most recent call, kept so resetPaging can cancel it.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> requestCall;
    public VirtualLayoutManager layoutManager;
    public InfoFlowDelegateAdapter delegateAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Next page to request; it starts at 1 and advances only on a successful response that carries
     * module data.
     */
    public int page = 1;
    /**
     * Server cursor sent with each request; "0" starts from the beginning.
     */
    public String cursor = "0";

    private void startRequest() {
        this.loadingMore = true;
        // The saved selection name defaults to an empty string and is sent with the selected city
        // code.
        String selectName = PreferenceHelper.getInstance().getString("select_name", "");
        this.requestCall = ApiClient.getInstance().create(HomeService.class).getColumData(tabId, channelId, this.page, this.cursor, selectName, ColumnHelper.INSTANCE.getSelectedCityAdcode());
        // The call is asynchronous; ColumnDataCallback updates the list and paging state.
        this.requestCall.enqueue(new ColumnDataCallback());
    }

    public final void showError(int ret) {
        this.loadingView.showFailed(false, ret);
    }
}
