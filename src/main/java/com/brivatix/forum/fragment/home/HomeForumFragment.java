/*
 * Shows a forum column as a paged feed: init draws any cached first page from CacheManager, then
 * requests page 1 from HomeService, and later pages load as the list nears its end. The fields
 * page, cursors, hasMore and loadingMore hold paging state shared by requestColumnData, the scroll
 * loader, pull-to-refresh, the scroll-to-top methods and onEvent. cancelRequest resets that state
 * and runs before each fresh first-page request. A first page with module data replaces the
 * adapter contents and is cached, while later pages are appended. When a response carries forum
 * info, bindForumInfo shows or hides the top header and stores the forum id that a header click
 * opens.
 */
package com.brivatix.forum.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.ForumPlateActivity;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.brivatix.forum.fragment.channel.ChannelFragment;
import com.brivatix.forum.wedgit.behavior.CommonBehavior;
import com.cyrofen.base.apiservice.HomeService;
import com.cyrofen.base.base.fragment.BaseColumnFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.channel.ChannelAuthEntity;
import com.cyrofen.base.entity.infoflowmodule.HomeColumnForumExt;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.wedgit.PreLoader.InfLoaderExecutor;
import com.cyrofen.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.cyrofen.qfui.rlayout.RImageView;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.channel.ChannelTag;
import app.forum.support.ColumnHelper;
import app.http2.EntityCallback;

import cache.CacheManager;

import app.http.ApiClient;

import image.ImageLoader;
import image.ImageOptions;

import preference.PreferenceHelper;

import retrofit2.Call;

/**
 * Column fragment whose list is built from module data and whose top header links to one forum
 * plate.
 */
public class HomeForumFragment extends BaseColumnFragment {

    /**
     * Created in initViews, so renderForumData and the request callbacks that fill it and set its
     * footer must run after initViews.
     */
    public InfoFlowDelegateAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_top_forum)
    RelativeLayout rl_top_forum;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.img_forum)
    RImageView img_forum;
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    public VirtualLayoutManager layoutManager;
    public CoordinatorLayout mainContent;
    public CommonBehavior scrollBehavior;
    public boolean searchBarVisible = true;
    public CacheManager cacheStore;
    /**
     * Last enqueued request, kept so cancelRequest can cancel it before a fresh first-page
     * request.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> call;
    /**
     * A cached page with at least this many feed items is taken to have more to load; also the
     * item jumped to before scrolling back to the top.
     */
    public static final int PAGE_SIZE = 20;
    //是否加载中
    public boolean loadingMore = false;
    /**
     * Next page to request. Page 1 replaces and caches the list, and the value goes up only after
     * a successful response with data.
     */
    public int page = 1;
    /**
     * Paging cursor sent with each request. Each successful response replaces it, and
     * cancelRequest resets it to "0".
     */
    public String cursors = "0";
    public ModuleDataEntity.DataEntity forumData;
    /**
     * Built from tabId in init, so each tab caches its own first page.
     */
    public String cacheKey;
    /**
     * Stays -1 until bindForumInfo stores a fid, and the header click does nothing while it is -1.
     */
    public int forumId = -1;

    /**
     * A message whose what is 1 requests the current page. The same handler also delays dismissing
     * the loading view after a successful response.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    requestColumnData(page);
                    break;
            }
        }
    };
    /**
     * Read by the more-loader. It is set from a response's module flag, or from the feed size when
     * cached data is drawn.
     */
    public boolean hasMore = true;

    /**
     * Packs tab, channel, in-channel flag and channel auth into the arguments. The auth goes in
     * through putSerializable, so it is read back as a serialized value.
     */
    public static HomeForumFragment newInstance(int tabId, int channelId, boolean isInChannel, ChannelAuthEntity auth) {
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        args.putInt("channel_id", channelId);
        args.putBoolean("is_in_channel", isInChannel);
        args.putSerializable("channel_auth", auth);
        HomeForumFragment fragment = new HomeForumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Sets isInChannel from the arguments, defaulting to false when they lack the key, because
        // initViews and the callbacks branch on it.
        if(getArguments()!=null){
            isInChannel = getArguments().getBoolean("is_in_channel", false);
        }
        return R.layout.fragment_home_forum;
    }

    @Override
    public void init() {
        // The check keeps a repeated init from registering twice for the ChannelTag events handled
        // in onEvent. onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        cacheKey = "forum_cache_key" + tabId;
        loadingView.showLoading(false);
        cacheStore = CacheManager.get(context);
        // initViews must come before the cached data is drawn, because renderForumData uses the
        // adapter it creates.
        initViews();
        // A cached object of another type counts as no cache instead of crashing.
        try {
            forumData = (ModuleDataEntity.DataEntity) cacheStore.getAsObject(cacheKey);
        } catch (ClassCastException ignored) {
            forumData = null;
        }
        if (forumData != null) {
            // Cached data shows at once with the spinner on. The request below then replaces it,
            // and onAfter turns the spinner off.
            swipeRefreshLayout.setRefreshing(true);
            renderForumData();
        }
        requestColumnData(page);

    }

    /**
     * Draws forumData: binds the header from ext forum info if present, hides the loading view,
     * replaces the adapter contents and sets the footer from the feed size. forumData must be
     * non-null, and callers check it first. For example, 20 feed items keep loading on while 7
     * stop it.
     */
    public final void renderForumData() {
        if (forumData.getExt() != null) {
            HomeColumnForumExt forumInfo = forumData.getExt().getForumInfo();
            if (forumInfo != null) {
                bindForumInfo(forumInfo);
            }
        }
        loadingView.dismissLoadingView();
        adapter.cleanDataWithNotify();
        adapter.addData(forumData);
        updateFooterState(forumData.getFeed().size());
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public String getColumnName() {
        return super.getColumnName();
    }

    /**
     * Requests one page. The callback handles success with data, a bad or empty result, a network
     * failure and other return codes, and onAfter then stops the spinner and clears loadingMore.
     * The call is built from the page field and current cursors, and requestPage is only read in
     * onFail.
     */
    private void requestColumnData(final int requestPage) {

        // Extra query values: a stored selection name, empty if none, and the selected city
        // adcode.
        String select_name = PreferenceHelper.getInstance().getString("select_name", "");
        call = ApiClient.getInstance().create(HomeService.class).getColumData(
                tabId, channelId, page, cursors, select_name, ColumnHelper.INSTANCE.getSelectedCityAdcode()
        );
        call.enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                try {
                    if (entity.getRet() == 0 && entity.getData() != null) {
                        // Module data alone decides whether another page may load, regardless of
                        // feed size.
                        if (entity.getData().hasModuleData()) {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                            hasMore = true;
                        } else {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                            hasMore = false;
                        }
                        // A first page replaces and caches the list. The exception is a page with
                        // no modules whose ext names a forum: it shows an empty state and returns
                        // before page and cursors change.
                        if (page == 1) {
                            applyColumnData(entity.getData());
                            if (entity.getData().hasModuleData()
                                    || entity.getData().getExt() == null
                                    || entity.getData().getExt().getForum() == null) {
                                adapter.cleanDataWithNotify();
                                cacheStore.put(cacheKey, entity.getData());
                                adapter.setData(entity.getData());
                            } else {
                                // Inside a channel, the empty view shows only when this is not the
                                // parent channel. For the parent channel the loading view is just
                                // dismissed.
                                if (isInChannel) {
                                    if (!ChannelFragment.isParentChannel(HomeForumFragment.this)) {
                                        loadingView.showEmpty(false);
                                    } else {
                                        loadingView.dismissLoadingView();
                                    }
                                } else {
                                    loadingView.showEmpty(false);
                                }
                                return;
                            }
                        } else {
                            // Later pages are appended but not cached, so the cache only ever
                            // holds a first page.
                            adapter.addData(entity.getData());
                        }
                        if (entity.getData().getExt() != null) {
                            HomeColumnForumExt forumExt = entity.getData().getExt().getForumInfo();
                            bindForumInfo(forumExt);
                        }
                        // Dismisses the loading view 200 ms later instead of at once.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismissLoadingView();
                            }
                        }, 200L);
                        // Storing the new cursor and moving to the next page makes the following
                        // call fetch the page after this one.
                        cursors = entity.getData().getCursors();
                        page++;
                    } else {
                        // For a nonzero ret or missing data, the footer offers a retry. On the
                        // first page a cached copy is shown if one exists; otherwise a failed view
                        // appears whose click retries.
                        adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                        if (page == 1) {
                            forumData = (ModuleDataEntity.DataEntity) cacheStore.getAsObject(cacheKey);
                            if (forumData == null) {
                                loadingView.showFailed(false, entity.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        requestColumnData(page);
                                    }
                                });
                            } else {
                                renderForumData();
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable e, int status) {
                try {
                    // A first-page failure falls back to the cache like a bad result. On later
                    // pages only the footer switches to retry.
                    if (requestPage == 1) {
                        forumData = (ModuleDataEntity.DataEntity) cacheStore.getAsObject(cacheKey);
                        if (forumData == null) {
                            loadingView.showFailed(false, status);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingView.showLoading(false);
                                    requestColumnData(page);
                                }
                            });
                        } else {
                            renderForumData();
                        }
                    } else {
                        adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAfter() {
                try {
                    // Runs after every outcome. The null check covers a callback that arrives
                    // after the views were unbound.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loadingMore = false;
                    onLoadFinished();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                try {
                    // Return code 1211 shows a fixed message string in place of the list. Any
                    // other code takes the same cache-or-failed path as a bad result.
                    if (ret == 1211) {
                        loadingView.showMessage(getString(R.string.pai_topic_error), false);
                    } else {
                        adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                        if (page == 1) {
                            forumData = (ModuleDataEntity.DataEntity) cacheStore.getAsObject(cacheKey);
                            if (forumData == null) {
                                loadingView.showFailed(false, entity.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        requestColumnData(page);
                                    }
                                });
                            } else {
                                renderForumData();
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Wires the list, header behavior, pull-to-refresh, paging loader and header click. getView
     * must already be non-null when this runs.
     */
    private void initViews() {
        mainContent = (CoordinatorLayout) getView().findViewById(R.id.main_content);
        // Attaches the scroll behavior to the top header with fixed heights, a 400 duration and a
        // decelerating interpolator. The scroll-to-top methods call its show.
        scrollBehavior = CommonBehavior.from(rl_top_forum)
                .setInChannel(isInChannel)
                .setMinHeight(80)
                .setExpandHeight(100)
                .setDuration(400)
                .setInterpolator(new LinearOutSlowInInterpolator());
        layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        // A zero change duration stops items that update in place from cross-fading.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        adapter = new InfoFlowDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(adapter);
        // The divider takes the adapter's sub-adapters, so it is added after the adapter exists.
        recyclerView.addItemDecoration(new ModuleDivider(context, adapter.getAdapters()));
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging and cancels the pending call first. It then redraws the
                // cached first page, if any, while page 1 is fetched again.
                cancelRequest();
                forumData = (ModuleDataEntity.DataEntity) cacheStore.getAsObject(cacheKey);
                if (forumData != null) {
                    renderForumData();
                }
                requestColumnData(page);
            }
        });

        // Inside a channel, refresh is off for the parent channel and otherwise stays fixed.
        // Outside a channel, the scroll listener below toggles it instead.
        if (isInChannel) {
            swipeRefreshLayout.setEnabled(!ChannelFragment.isParentChannel(this));
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The first time scrolling settles, this dismisses the loading view and clears the
                // flag, so it runs only once.
                if (searchBarVisible && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadingView.dismissLoadingView();
                    searchBarVisible = false;
                    LogUtils.e("ForumFragment", "hideSearchBarScrollStateChanged");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if(!isInChannel){
                    // Allows refresh only while item 0 is fully visible, so a pull in mid-list
                    // scrolls instead of refreshing.
                    swipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition()==0);
                }
            }
        });

        // The loader reads hasMore and isLoading and preloads 4 items before the end. getMoreData
        // sets loadingMore, which stays true until onAfter clears it.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
            @Override
            public void getMoreData() {
                loadingMore = true;
                adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
                requestColumnData(page);
            }

            @Override
            public boolean hasMoreData() {
                return hasMore;
            }

            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            public boolean openPreLoad() {
                return true;
            }

            @Override
            public int getPreLoadOffset() {
                return 4;
            }
        }));

        rl_top_forum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the forum plate only after a header is bound, passing the id as a string
                // under fid.
                if (forumId != -1) {
                    Intent intent = new Intent(context, ForumPlateActivity.class);
                    intent.putExtra("fid",String.valueOf(forumId));
                    startActivity(intent);
                }
            }
        });
    }

    private void cancelRequest() {
        // Resets paging to page 1 with cursor "0" and cancels the last call. Callers then request
        // page 1.
        page = 1;
        cursors = "0";
        if (call != null) {
            call.cancel();
        }
    }

    private void scrollToTop() {
        if (recyclerView != null) {
            // When more than PAGE_SIZE items down, it jumps to item 20 first and then to item 0.
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            if (firstVisiblePosition > PAGE_SIZE) {
                recyclerView.scrollToPosition(PAGE_SIZE);
            }
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        try {
            // Jumps to the top and shows the header. If no refresh is running, it turns the
            // spinner on and refetches page 1 one second later; a refresh already running is left
            // alone.
            scrollToTop();
            if (scrollBehavior != null) {
                scrollBehavior.show();
            }
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelRequest();
                        requestColumnData(page);
                    }
                }, 1000);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        try {
            if (recyclerView != null) {
                // Jumping to item 20 first keeps the smooth scroll short: from item 300 it
                // animates over only 20 items.
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisiblePosition > PAGE_SIZE) {
                    recyclerView.scrollToPosition(PAGE_SIZE);
                }
                recyclerView.smoothScrollToPosition(0);
                if (scrollBehavior != null) {
                    scrollBehavior.show();
                }
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelRequest();
                            requestColumnData(page);
                        }
                    }, 1000);
                }
            }
        } catch (Exception ignored) {

        }
    }

    // Footer states: 1103 loading, 1104 more available, 1105 all loaded, 1106 load failed
    private void updateFooterState(int size) {
        // Called from renderForumData, where cached data has no module flag, so a full page means
        // more may follow. For example, 25 items give load-more and 12 give no-more.
        if (size >= PAGE_SIZE) {
            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
            hasMore = true;
        } else if (size >= 0 && size < PAGE_SIZE) {
            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
            hasMore = false;
        }
    }

    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Acts only inside a channel, when the event tag equals this fragment's channel auth tag: it
     * resets paging, jumps to the top and refetches page 1. Other tags are ignored.
     */
    public void onEvent(ChannelTag event) {
        if (isInChannel) {
            if (channelAuthEntity != null) {
                if (event.channelTag.equals(channelAuthEntity.getTag())) {
                    cancelRequest();
                    scrollToTop();
                    requestColumnData(page);
                }
            }
        }
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void clearCache() {
        if (cacheStore != null) {
            cacheStore.remove(cacheKey);
        }
    }

    @Override
    public int getContentHeight() {
        // Returns 0 before the views are bound and after unbind.
        if (swipeRefreshLayout == null) {
            return 0;
        }
        return swipeRefreshLayout.getMeasuredHeight();
    }

    @Override
    public void setModule(Module module) {

    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    /**
     * A show_entrance of 1 shows the header and pads the list top by 70 dp so items start below
     * it. Any other value hides it and removes the padding. Name and description are set, the logo
     * loads only when non-empty with a default icon for placeholder and error, and the fid is
     * stored for the header click. A null ext does nothing.
     */
    public final void bindForumInfo(HomeColumnForumExt forumExt) {
        if (forumExt != null) {
            if (forumExt.getShow_entrance() == 1) {
                rl_top_forum.setVisibility(View.VISIBLE);
                recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtils.dp2px(context, 70.0f),
                        recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            } else {
                rl_top_forum.setVisibility(View.GONE);
                recyclerView.setPadding(recyclerView.getPaddingLeft(), 0,
                        recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            }
            tv_forum_name.setText(forumExt.getFname());
            tv_describe.setText(forumExt.getDescrip());
            if (!StringUtils.isEmpty(forumExt.getLogo())) {
                ImageOptions.Builder options = ImageOptions.Companion.placeholder(R.mipmap.icon_forum_default);
                options.errorResId = R.mipmap.icon_forum_default;
                options.listener = null;
                ImageLoader.INSTANCE.loadImage(img_forum, forumExt.getLogo(), options.build());
            }
            forumId = forumExt.getFid();
        }
    }
}
