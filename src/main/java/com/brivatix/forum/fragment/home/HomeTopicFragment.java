/*
 * Shows one home tab's topic column as a two-column staggered grid under a collapsible topic
 * header, filled page by page from the network and seeded from a per-tab disk cache. init
 * registers on the app bus, wires the views, then initData shows any cached first page and always
 * requests fresh data. loadData sends page and cursor, and its callback hands results to bindData,
 * which replaces or appends adapter data and advances page. Scrolling near the end,
 * pull-to-refresh, scroll-to-top calls and bus events all funnel into loadData and share the page,
 * cursor, loading, hasMore and topicCall state.
 */
package com.brivatix.forum.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.activity.Pai.PaiTagActivity;
import com.brivatix.forum.entity.home.HomeTopicEntity;
import com.brivatix.forum.fragment.adapter.column.ColumnTopicAdapter;
import com.brivatix.forum.fragment.channel.ChannelFragment;
import com.brivatix.forum.wedgit.behavior.CommonBehavior;
import com.cyrofen.base.apiservice.HomeService;
import com.cyrofen.base.base.fragment.BaseColumnFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.channel.ChannelAuthEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.wedgit.PreLoader.InfLoaderExecutor;
import com.cyrofen.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.cyrofen.qfui.rlayout.RImageView;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtils;

import cache.CacheManager;
import app.http2.EntityCallback;
import app.channel.ChannelTag;
import app.forum.support.ColumnHelper;
import image.ImageLoader;
import image.ImageOptions;
import app.http.ApiClient;
import preference.PreferenceHelper;

import retrofit2.Call;

public class HomeTopicFragment extends BaseColumnFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "HomeTopicFragment";
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout topicHeaderLayout;
    public RImageView topicIcon;
    public TextView topicNameView;
    public TextView topicContentView;
    public CoordinatorLayout coordinatorLayout;
    public ColumnTopicAdapter topicAdapter;
    /**
     * Set in initViews to "topic_cache_key" plus tabId, so each tab caches its first page
     * separately, e.g. tabId 5 gives "topic_cache_key5".
     */
    public String cacheKey = null;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    public CacheManager topicCache;

    public CommonBehavior headerBehavior;

    /**
     * One-based page to request next; bindData increments it after every successful bind, and the
     * refresh paths put it back to 1.
     */
    public int page = 1;
    /**
     * Paging cursor sent with each request and replaced from the server's cursors after a
     * successful bind; resetPaging puts it back to "0".
     */
    public String cursor = "0";
    /**
     * True while a request is in flight; the more-loader reads it through isLoading so scrolling
     * does not start a second request, and onAfter clears it.
     */
    public boolean loading = false;
    /**
     * Follows hasModuleData of the last response and stops further load-more calls once it is
     * false.
     */
    public boolean hasMore = true;
    /**
     * Last issued request, kept so resetPaging can cancel it before a new first-page load.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> topicCall;

    public HomeTopicFragment() {
    }

    /**
     * Bundles the tab, channel, in-channel flag and channel auth into the fragment arguments;
     * getLayoutId reads is_in_channel back.
     */
    public static HomeTopicFragment newInstance(int tab_id, int channel_id, boolean is_in_channel, ChannelAuthEntity channelAuth) {
        Bundle args = new Bundle();
        args.putInt("tab_id", tab_id);
        args.putInt("channel_id", channel_id);
        args.putBoolean("is_in_channel", is_in_channel);
        args.putSerializable("channel_auth", channelAuth);
        HomeTopicFragment oneFragment = new HomeTopicFragment();
        oneFragment.setArguments(args);
        return oneFragment;
    }

    @Override
    public int getLayoutId() {
        // isInChannel is taken from the arguments here; initViews, the scroll listener and the
        // callbacks all branch on it.
        if (getArguments() != null) {
            isInChannel = getArguments().getBoolean("is_in_channel", false);
        }
        return R.layout.fragment_home_topic;
    }

    @Override
    public View getScrollableView() {
        // Returns null, so this fragment offers no single scrollable view to callers.
        return null;
    }

    @Override
    public void init() {
        // The loading view stays up until initData finds cached data or the first response
        // arrives.
        loadingView.showLoading(false);
        // The guard avoids a second registration if init runs again; onDestroyView unregisters.
        if (!MyApplication.getBus().isRegistered(this))
            MyApplication.getBus().register(this);
        // Order matters: initViews creates the views, adapter and cacheKey that the listeners and
        // initData use.
        initViews();
        initListeners();
        initData();
    }

    private void initViews() {
        swipeRefreshLayout = getRootView().findViewById(R.id.swiperefreshlayout_topic);
        recyclerView = getRootView().findViewById(R.id.recyclerview_topic);
        topicHeaderLayout = getRootView().findViewById(R.id.ll_topic_top);
        topicIcon = getRootView().findViewById(R.id.smv_topic);
        topicNameView = getRootView().findViewById(R.id.tv_topic_name);
        topicContentView = getRootView().findViewById(R.id.tv_topic_content);
        coordinatorLayout = getRootView().findViewById(R.id.nested_coordinatorlayout);

        cacheKey = "topic_cache_key" + tabId;

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this);

        topicAdapter = new ColumnTopicAdapter(context);
        // Two spans laid out vertically; scrollToTop and smoothScrollToTopAndRefresh pass an
        // int[2] because of this span count.
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredLayoutManager);
        recyclerView.setAdapter(topicAdapter);
        RecyclerViewUtil.setNoAnimation(recyclerView);

        // Collapsing behavior for the topic header; expand() is called on it when the list is sent
        // back to the top.
        headerBehavior = CommonBehavior
                .from(topicHeaderLayout)
                .setOffset(80)
                .setInChannel(isInChannel)
                .setThreshold(100)
                .setDuration(400)
                .setInterpolator(new LinearOutSlowInInterpolator());

        // Inside a channel, pull-to-refresh is disabled whenever ChannelFragment.isParentChannel
        // reports true for this fragment.
        if (isInChannel)
            swipeRefreshLayout.setEnabled(!ChannelFragment.isParentChannel(this));
    }

    private void initListeners() {
        // Posted to the view so the first-load spinner is set from the message queue rather than
        // during setup.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true); // first loading
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Outside a channel, refresh is enabled only when canScrollVertically(-1) is
                // false, meaning the list is at its top.
                if (!isInChannel) {
                    // only allow pull-to-refresh when the list is at the top
                    swipeRefreshLayout.setEnabled(!HomeTopicFragment.this.recyclerView.canScrollVertically(-1));
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The more-loader calls getMoreData near the list end, gated by isLoading and hasMoreData,
        // with preloading on and an offset of 4.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasMoreData() {
                return hasMore;
            }

            @Override
            public boolean openPreLoad() {
                return true;
            }

            @Override
            public int getPreLoadOffset() {
                return 4;
            }

            @Override
            public void getMoreData() {
                // loading is set before the request so further scroll events are ignored; the
                // footer shows state 1103 until the callback sets 1104 or 1105.
                loading = true;
                topicAdapter.setFooterState(1103);
                loadData();
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Only page is reset here; cursor and any in-flight call are left as they are, unlike
        // resetPaging.
        page = 1;
        loadData();
    }

    /**
     * Jumps to the top, expands the header and, if no refresh is already running, reloads from the
     * first page 500 ms later; exceptions are swallowed.
     */
    @Override
    public void scrollToTopAndRefresh() {
        try {
            scrollToTop();
            if (headerBehavior != null)//直接展开
                headerBehavior.expand();
            // When a refresh is already running, nothing new is queued, so the running request
            // supplies the result.
            if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        resetPaging(); // 重置页数
                        loadData();
                    }
                }, 500);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same flow as scrollToTopAndRefresh, but with animated scrolling, and only when the
     * RecyclerView exists.
     */
    @Override
    public void smoothScrollToTopAndRefresh() {
        try {
            if (recyclerView != null) {
                // Only span 0's first visible position is checked; past position 11 the list is
                // first sent to 11, then to 0.
                if (staggeredLayoutManager.findFirstVisibleItemPositions(new int[2])[0] > 11)
                    recyclerView.smoothScrollToPosition(11);
                recyclerView.smoothScrollToPosition(0);
                if (headerBehavior != null)//直接展开
                    headerBehavior.expand();
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    swipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                            resetPaging(); // 重置页数
                            loadData();
                        }
                    }, 500);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    /**
     * Restores the cached first page for instant display, then always fetches a fresh first page.
     */
    public final void initData() {
        topicCache = CacheManager.get(context);

        // A cached HomeTopicEntity.DataEntity under this key is an outdated format; clear()
        // empties the whole cache, not just this key.
        Object o = topicCache.getAsObject(cacheKey);
        if (o instanceof HomeTopicEntity.DataEntity) {
            //删掉过期的缓存数据
            topicCache.clear();
        }

        ModuleDataEntity.DataEntity dataEntity = (ModuleDataEntity.DataEntity) topicCache.getAsObject(cacheKey);
        // With no cache or an empty feed, the loading view stays up and the request alone fills
        // the list.
        if (dataEntity == null || dataEntity.getFeed() == null || dataEntity.getFeed().size() == 0) {
            loadData();
        } else {
            // bindData advances page, so it is set to 1 on both sides: page 1, bind, page 2, back
            // to 1, so the fresh request replaces the cached page.
            page = 1;
            // needCache is false because this data came from the cache.
            bindData(dataEntity, false);
            page = 1;
            loadingView.dismissLoadingView();
            swipeRefreshLayout.setRefreshing(true);
            loadData();
        }
    }

    public void loadData() {
        loading = true;

        // The stored "select_name" preference, empty if unset, is sent along with the tab,
        // channel, paging and selected city adcode.
        String select_name = PreferenceHelper.getInstance().getString("select_name", "");

        topicCall = ApiClient.getInstance().create(HomeService.class).getColumData(
                tabId,
                channelId,
                page,
                cursor,
                select_name,
                ColumnHelper.INSTANCE.getSelectedCityAdcode()
        );
        topicCall.enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                try {
                    loadingView.dismissLoadingView();
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    // A response with null data leaves the list unchanged; only the spinner and
                    // loading view are cleared.
                    if (entity.getData() != null) {
                        if (page == 1) {
                            applyColumnData(entity.getData());
                        }
                        // hasModuleData decides both the footer state, 1104 or 1105, and whether
                        // load-more may fire again.
                        if (entity.getData().hasModuleData()) {
                            topicAdapter.setFooterState(1104);
                            hasMore = true;
                        } else {
                            topicAdapter.setFooterState(1105);
                            hasMore = false;
                        }

                        // An empty first page that still carries topic info shows the empty view,
                        // except in a parent channel, where nothing is shown.
                        if (page == 1 && (!entity.getData().hasModuleData()) && entity.getData().getExt() != null && entity.getData().getExt().getTopic() != null) {
                            // 第一页，数据为空，接口返回正常
                            if (isInChannel) {
                                if (!ChannelFragment.isParentChannel(HomeTopicFragment.this)) {
                                    // 子类空页面
                                    loadingView.showEmpty(false);
                                }
                            } else {
                                loadingView.showEmpty(false);
                            }
                        } else {
                            // Every other successful response stores the new cursor and binds,
                            // caching it when it is page 1.
                            cursor = entity.getData().getCursors();
                            bindData(entity.getData(), true);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                try {
                    // Return code 1211 shows the pai_topic_error message as an empty state and
                    // skips the generic failure handling.
                    if (ret == 1211) {
                        loadingView.showEmptyWithMessage(getString(R.string.pai_topic_error), false);
                        return;
                    }

                    // For later pages an unexpected return code shows nothing; the retry view
                    // appears only on the first page.
                    if (page == 1) {
                        loadingView.showFailed(false, entity.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry reloads with the same page and cursor, because neither was
                                // advanced by the failed call.
                                loadingView.showLoading(false);
                                loadData();
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorType) {
                try {
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);

                    // Network failures show the failed view on any page, unlike onOtherRet.
                    loadingView.showFailed(false, errorType);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadingView.showLoading(false);
                            loadData();
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void onAfter() {
                try {
                    // Clearing loading here reopens the more-loader before onLoadFinished runs.
                    loading = false;
                    onLoadFinished();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * On page 1 it fills the header from ext.topic, optionally caches, and replaces the adapter
     * data; later pages are appended. Either way page then advances.
     */
    private void bindData(ModuleDataEntity.DataEntity dataEntity, boolean needCache) {
        if (dataEntity != null) {
            if (page == 1) {
                if (dataEntity.getExt() != null && dataEntity.getExt().getTopic() != null) {
                    ModuleDataEntity.DataEntity.ExtEntity.TopicEntity topic = dataEntity.getExt().getTopic();

                    // show_entrance 1 shows the header and adds 70dp of top padding so the first
                    // items sit below it; otherwise the padding is 0.
                    if (topic.getShow_entrance() == 1) {
                        topicHeaderLayout.setVisibility(View.VISIBLE);
                        recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtils.dp2px(context, 70.0F), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                    } else {
                        topicHeaderLayout.setVisibility(View.GONE);
                        recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtils.dp2px(context, 0.0F), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                    }

                    ImageOptions.Builder imageOptions = ImageOptions.DEFAULT.newBuilder();
                    imageOptions.loadingColorRes = R.color.color_c3c3c3;
                    imageOptions.errorImage = 0;
                    imageOptions.backgroundColorRes = R.color.color_f2f2f2;
                    imageOptions.placeholderImage = null;
                    ImageLoader.INSTANCE.load(topicIcon, topic.getIcon(), imageOptions.build());
                    topicNameView.setText(topic.getName());
                    // The secondary line shows the topic's join_img_numStr text.
                    topicContentView.setText(topic.getJoin_img_numStr());

                    topicHeaderLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), PaiTagActivity.class);
                            // The tag id is passed to PaiTagActivity as a string.
                            intent.putExtra("tag_id", topic.getId() + "");
                            startActivity(intent);
                        }
                    });
                }
                // Only the first page is cached, so a restored cache holds a single page.
                if (needCache) {
                    topicCache.put(cacheKey, dataEntity);
                }
                topicAdapter.setData(dataEntity);
            } else {
                topicAdapter.addData(dataEntity);
            }

            page++;
        } else {
            // A null entity shows the empty view and does not advance page.
            loadingView.showEmpty(false);
        }
    }

    /**
     * Full reset for the scroll-to-top and channel paths: page 1, cursor "0", and the pending call
     * cancelled so it cannot bind after the reset.
     */
    private void resetPaging() {
        page = 1;
        cursor = "0";

        if (topicCall != null)
            topicCall.cancel();
    }

    private void scrollToTop() {
        if (recyclerView != null) {
            // Same span-0 check as the smooth variant, but both jumps are instant.
            if (staggeredLayoutManager.findFirstVisibleItemPositions(new int[2])[0] > 11)
                recyclerView.scrollToPosition(11);
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void bindModule(Module entity) {
    }

    @Override
    public void clearCache() {
        // Removes only this tab's key, unlike the clear() in initData.
        if (topicCache != null)
           topicCache.remove(cacheKey);
    }

    @Override
    public int getContentHeight() {
        // Reports 0 until initViews has created the refresh layout.
        return swipeRefreshLayout == null ? 0 : swipeRefreshLayout.getMeasuredHeight();
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.getBus().unregister(this);
    }

    /**
     * After a login event the spinner is shown and the list is reloaded from page 1.
     */
    public void onEvent(LoginEvent loginEvent) {
        //重新获取数据
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    public void onEvent(ChannelTag channelEvent) {
        // Reacts only inside a channel, and only to a tag equal to this channel's auth tag; it
        // reloads from a fully reset state without showing the spinner.
        if (isInChannel && channelAuth != null && channelEvent.channelTag.equals(channelAuth.getTag())) {
            resetPaging();
            scrollToTop();
            loadData();
        }
    }


    @Override
    public void onVisible() {
        super.onVisible();
    }
}
