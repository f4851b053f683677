/*
 * Shows a paged feed of content modules for one tab or channel, with pull-to-refresh, load-more
 * near the list end and a cached first page as fallback. init registers on the app bus, sets a
 * per-tab cache key and builds the RecyclerView, then calls fetchData. Each request sends the
 * current page and cursor; a first-page success replaces the list and the cache, and later pages
 * are appended. Every refresh path (swipe, the two scroll-to-top methods, a matching ChannelTag
 * event) calls cancelRequest first, so paging restarts at page 1 with cursor "0". The loading and
 * hasMore flags are shared with the scroll preloader, which reads them before asking for more
 * data.
 */
package com.brivatix.forum.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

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
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.wangjing.utilslibrary.LogUtils;

import app.channel.ChannelTag;

import cache.CacheManager;

import app.forum.support.ColumnHelper;

import app.http.ApiClient;

import app.http2.EntityCallback;

import preference.PreferenceHelper;

import retrofit2.Call;

/**
 * Home forum feed fragment.
 */
public class HomeForumHotFragment extends BaseColumnFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared by the scroll listeners, which read visible positions from it to toggle refresh and
     * to decide how far to jump when scrolling to top.
     */
    public VirtualLayoutManager layoutManager;
    public InfoFlowDelegateAdapter adapter;
    public ModuleDataEntity.DataEntity data;
    public CacheManager cache;
    /**
     * Used only by updateFooterState, to judge whether a cached feed looked like a full page.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Together with cursor, the paging position sent with each request; both advance after a
     * successful page and are reset by cancelRequest.
     */
    public int page = 1;
    public String cursor = "0";
    /**
     * The latest request, kept so cancelRequest can cancel it before a new first-page load.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> call;
    /**
     * Stays true until the list first reaches the idle scroll state; that one time, the loading
     * view is dismissed.
     */
    public boolean showSearchBar = true;
    /**
     * Replaced in init by the base key plus tabId, e.g. tabId 7 gives "forum_hot_cache_key7", so
     * each tab caches separately.
     */
    public String cacheKey = "forum_hot_cache_key";

    /**
     * Used to post the delayed loading-view dismissal after a successful load; its callback
     * handles no messages.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Set true by the preloader before fetching and cleared in onAfter. hasMore mirrors whether
     * the last successful response had module data.
     */
    public boolean loading;
    public boolean hasMore = true;

    /**
     * The arguments go under the keys tab_id, channel_id, is_in_channel and channel_auth.
     */
    public static HomeForumHotFragment newInstance(int tabId, int channelId, boolean isInChannel, ChannelAuthEntity channelAuth) {
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        args.putInt("channel_id", channelId);
        args.putBoolean("is_in_channel", isInChannel);
        args.putSerializable("channel_auth", channelAuth);
        HomeForumHotFragment fragment = new HomeForumHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        // Any exception here is swallowed. When a refresh is already showing, nothing is
        // scheduled, so repeated taps do not queue extra fetches. Otherwise the spinner shows and,
        // after one second, paging resets and the first page is fetched.
        try {
            scrollToTop();
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelRequest();
                        fetchData();
                    }
                }, 1000);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    /**
     * 混合下拉自定义刷新位置
     */
    @Override
    public int getRefreshViewHeight() {
        // Returns 0 while the view is not bound, e.g. before init or after unbinding.
        if (swipeRefreshLayout == null) {
            return 0;
        }
        return swipeRefreshLayout.getMeasuredHeight();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_forum_hot;
    }

    @Override
    public void handleModule(Module module) {
    }

    @Override
    public void init() {
        // The guard avoids registering twice if init runs again; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        cacheKey = "forum_hot_cache_key" + tabId;
        loadingView.showLoading(false);
        cache = CacheManager.get(context);
        // initViews must run before fetchData, because the response callbacks use adapter and the
        // views.
        initViews();
        try {
            // A stored object of another type is treated as no cache.
            data = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
        } catch (ClassCastException e) {
            data = null;
        }
        fetchData();
    }

    @Override
    public void clearCache() {
        //清除缓存
        if (cache != null) {
            cache.remove(cacheKey);
        }
    }


    private void initViews() {
        layoutManager = new VirtualLayoutManager(context);
        // Views are recycled when the RecyclerView detaches from its window.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the RecyclerView's view pool and this layout manager.
        adapter = new InfoFlowDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ModuleDivider(context, adapter.getAdapters()));
        if (recyclerView.getItemAnimator() != null) {
            // A zero change duration makes updated items redraw without the change animation.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cancelRequest();
                fetchData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (showSearchBar && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadingView.dismissLoadingView();
                    showSearchBar = false;
                    LogUtils.e("ForumFragment", "hideSearchBarScrollStateChanged");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Outside a channel, pull-to-refresh is allowed only while item 0 is fully
                // visible, so a downward swipe mid-list scrolls instead of refreshing.
                if (!isInChannel) {
                    swipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                }

            }
        });

        // Inside a channel, refresh is disabled when ChannelFragment.isParentChannel is true for
        // this fragment.
        if (isInChannel) {
            swipeRefreshLayout.setEnabled(!ChannelFragment.isParentChannel(this));
        }

        // Paging by scroll: getMoreData marks loading, shows the loading footer and fetches with
        // the current page and cursor. isLoading and hasMoreData report the shared flags, which
        // onAfter and onSuc update.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
            @Override
            public void getMoreData() {
                loading = true;
                adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
                fetchData();
            }

            @Override
            public int getPreLoadOffset() {
                return 4;
            }

            @Override
            public boolean openPreLoad() {
                return true;
            }

            @Override
            public boolean hasMoreData() {
                return hasMore;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        }));

    }

    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Resets paging so the next fetchData asks for the first page, and cancels any request still
     * in flight.
     */
    private void cancelRequest() {
        page = 1;
        cursor = "0";
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        try {
            if (recyclerView != null) {
                // Far down the list, the view first jumps to position 20, then to 0.
                if (layoutManager.findFirstVisibleItemPosition() > 20) {
                    recyclerView.scrollToPosition(20);
                }
                recyclerView.scrollToPosition(0);
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelRequest();
                            fetchData();
                        }
                    }, 1000);
                }
            }
        } catch (Exception e) {
        }
    }

    private void scrollToTop() {
        if (recyclerView != null) {
            // Jumping to position 5 first keeps the smooth scroll to the top short, at most about
            // five items.
            if (layoutManager.findFirstVisibleItemPosition() > 5) {
                recyclerView.scrollToPosition(5);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }

    private void fetchData() {
        // The select_name preference (empty when unset) and the selected city adcode go with
        // tabId, channelId, page and cursor in every request.
        String select_name = PreferenceHelper.getInstance().getString("select_name", "");
        call = ApiClient.getInstance().create(HomeService.class).getColumData(tabId, channelId, page, cursor, select_name, ColumnHelper.INSTANCE.getSelectedCityAdcode());
        call.enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                try {
                    // Success means ret 0 with non-null data; anything else falls to the retry
                    // branch below.
                    if (result.getRet() == 0 && result.getData() != null) {
                        // Whether the response has module data decides both the footer and
                        // hasMore, and so whether the preloader asks again.
                        if (result.getData().hasModuleData()) {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                            hasMore = true;
                        } else {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                            hasMore = false;
                        }
                        if (page == 1) {
                            applyColumnData(result.getData());
                            // 判断数据
                            if (!result.getData().hasModuleData()) {
                                if (isInChannel) {
                                    if (ChannelFragment.isParentChannel(HomeForumHotFragment.this)) {
                                        loadingView.dismissLoadingView();
                                    } else {
                                        loadingView.showEmpty(false);
                                    }
                                } else {
                                    loadingView.showEmpty(false);
                                }
                                return;
                            }

                            // The list is cleared and the cache rewritten only for a non-empty
                            // first page, so an empty response never overwrites a good cache.
                            adapter.cleanDataWithNotify();
                            cache.put(cacheKey, result.getData());

                            adapter.setData(result.getData());
                        } else {
                            adapter.addData(result.getData());
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismissLoadingView();
                            }
                        }, 200);
                        // E.g. after the first page, page becomes 2 and the next load sends the
                        // cursor this response returned.
                        cursor = result.getData().getCursors();
                        page++;

                    } else {
                        // A failed first page falls back to the cached entity if one exists.
                        // Otherwise it shows the failed view, whose click reloads.
                        adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                        if (page == 1) {
                            data = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                            if (data == null) {
                                loadingView.showFailed(false, result.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        fetchData();
                                    }
                                });
                            } else {
                                renderCachedData();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> result, int errorCode) {
                try {
                    // Error code 1211 shows the pai_topic_error message and stops, leaving the
                    // footer and cache untouched.
                    if (errorCode == 1211) {
                        loadingView.showErrorMessage(getString(R.string.pai_topic_error), false);
                        return;
                    }
                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                    if (page == 1) {
                        data = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                        if (data == null) {
                            loadingView.showFailed(false, result.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingView.showLoading(false);
                                    fetchData();
                                }
                            });
                        } else {
                            renderCachedData();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorCode) {
                try {
                    // Error code 1002 returns with no UI change.
                    if (errorCode == 1002) {
                        return;
                    }
                    if (page == 1) {
                        data = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                        if (data == null) {
                            loadingView.showFailed(false, errorCode);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingView.showLoading(false);
                                    fetchData();
                                }
                            });
                        } else {
                            renderCachedData();
                        }
                    } else {
                        // A failure past page 1 only sets the retry footer; the list already shown
                        // stays.
                        adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onAfter() {
                try {
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loading = false;
                    onLoadFinished();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Callers check that data is non-null first. The list is replaced with the cached page, and
     * the footer is chosen from the feed size, since a cached entity gives no hasModuleData answer
     * here.
     */
    private void renderCachedData() {
        loadingView.dismissLoadingView();
        adapter.cleanDataWithNotify();
        adapter.addData(data);
        updateFooterState(data.getFeed().size());
    }

    private void updateFooterState(int listSize) {
        // E.g. 12 cached items give the load-more footer, and 6 give the no-more footer.
        if (listSize >= PAGE_SIZE) {
            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
        } else if (listSize >= 0 && listSize < PAGE_SIZE) {
            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
        }
    }

    /**
     * Acts only inside a channel and only for the tag matching this fragment's channelAuth. It
     * then restarts paging, scrolls to the top and reloads page 1.
     */
    public void onEvent(ChannelTag tag) {
        if (isInChannel && channelAuth != null && tag.channelTag.equals(channelAuth.getTag())) {
            cancelRequest();
            scrollToTop();
            fetchData();
        }
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public String getTabName() {
        return super.getTabName();
    }
}
