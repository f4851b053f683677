/*
 * Hosts one special-topic or column page: a swipe-to-refresh wrapper around a ParentRecyclerView
 * whose HomeSpecialTopicAdapter renders a single ModuleDataEntity.DataEntity. init builds the
 * views and then calls requestData, which picks the subject endpoint when a positive sid was
 * passed and the column endpoint otherwise. On success the first page is cached and rendered. On
 * failure or an unexpected ret, the cached copy under the same key is rendered instead, or a retry
 * view is shown. Refreshes from the swipe gesture, the base-class hooks, a matching ChannelTag
 * event or a paid topic all end in resetPaging followed by requestData.
 */
package com.brivatix.forum.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import event.SpecialTopicDataEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.adapter.HomeSpecialTopicAdapter;
import com.brivatix.forum.fragment.channel.ChannelFragment;
import com.brivatix.forum.wedgit.QFSwipeRefreshLayout;
import com.brivatix.forum.wedgit.floatrecyclerview.ParentRecyclerView;
import com.cyrofen.base.apiservice.HomeService;
import com.cyrofen.base.base.fragment.BaseColumnFragment;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.TopicPayEvent;
import com.cyrofen.base.entity.channel.ChannelAuthEntity;
import com.cyrofen.base.entity.event.my.PayResultEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.wallet.CreateOrderEntity;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import com.cyrofen.skinlibrary.bean.config.Module;

import app.channel.ChannelTag;
import event.RecyclerViewHelper;

import app.forum.support.ColumnHelper;

import app.http2.EntityCallback;

import cache.CacheManager;

import app.http.ApiClient;

import retrofit2.Call;

import router.ActivityLauncher;

import preference.PreferenceHelper;

import api.PayApi;

import java.util.List;

/**
 * Registers itself on the app event bus in init and unregisters in onDestroy, so the onEvent
 * methods only receive events while the fragment is alive.
 */
public class HomeSpecialTopicFragment extends BaseColumnFragment implements SwipeRefreshLayout.OnRefreshListener {
    public QFSwipeRefreshLayout refreshLayout;
    public CacheManager cacheManager;
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * Server paging cursor. It starts at "0", is replaced by the value in each successful response
     * and is set back to "0" by resetPaging.
     */
    public String cursors = "0";
    public boolean isLoading;
    /**
     * Holds the most recent request so that resetPaging can cancel it before a new one is sent.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> call;
    /**
     * Only the value 1 takes the caching, placeholder and cache-fallback branches below; any other
     * value just passes new data to the adapter.
     */
    public int page = 1;
    public ParentRecyclerView parentRecyclerView;

    public int channelId;
    /**
     * Stays null until initViews derives it from the sid or the tab id.
     */
    public String cacheKey = null;
    public int specialTopicId;
    public List<SpecialTopicChidFragment> subFragments;
    public HomeSpecialTopicAdapter adapter;
    /** Set by the hosts that show this page on its own (the base-function demo sets it false). */
    public boolean forbidRecyclerViewCount = true;

    /**
     * Packs the arguments into a Bundle and delegates to newFromBundle. Of these keys, this class
     * itself reads only "sid", in initViews.
     */
    public static HomeSpecialTopicFragment newInstance(int tabId, int channelId, int sid, boolean isQfColumn, ChannelAuthEntity channelAuthEntity) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        bundle.putInt("channel_id", channelId);
        bundle.putInt("sid", sid);
        bundle.putBoolean("is_in_channel", isQfColumn);
        bundle.putSerializable("channel_auth", channelAuthEntity);
        return newFromBundle(bundle);
    }

    public static HomeSpecialTopicFragment newFromBundle(Bundle args) {
        HomeSpecialTopicFragment fragment = new HomeSpecialTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_special_topic;
    }

    @Override
    public void applyModule(Module module) {

    }

    @Override
    public String getColumnName() {
        return super.getColumnName();
    }

    /**
     * Order matters here: initViews assigns refreshLayout and the cache key, and both
     * bindRefreshListener and requestData depend on them. The isRegistered check keeps the
     * fragment from being registered on the bus twice.
     */
    @Override
    public void init() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        loadingView.showLoading(false);
        initViews();
        bindRefreshListener();
        requestData();

    }

    private void bindRefreshListener() {
        refreshLayout.setOnRefreshListener(this);
    }


    /**
     * A missing arguments Bundle leaves specialTopicId at 0, so the column endpoint and the
     * tab-based cache key are used.
     */
    private void initViews() {
        if (getArguments() != null) {
            specialTopicId = getArguments().getInt("sid");
        }
        refreshLayout = getContentView().findViewById(R.id.swiperefreshlayout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
        parentRecyclerView = getContentView().findViewById(R.id.parent_recyclerview);
        parentRecyclerView.initLayoutManager();
        adapter = new HomeSpecialTopicAdapter(this, context, tabId, specialTopicId, getChildFragmentManager());
        parentRecyclerView.setAdapter(adapter);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Outside a channel, swipe-to-refresh is enabled only while the first visible item
                // is at position 0. A downward drag in the middle of the list then scrolls the
                // list instead of starting a refresh.
                if (!isInChannel) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        refreshLayout.setEnabled(position == 0);
                    } else {
                        refreshLayout.setEnabled(true);
                    }
                }
            }

        };
        cacheManager = CacheManager.getInstance(context);
        // For example, sid 12 gives "special_topic_cache_key_sid12", while sid 0 with tabId 5
        // gives "special_topic_cache_key_tab_id5". The failure paths read the cache back under
        // this same key.
        if (specialTopicId > 0) {
            cacheKey = "special_topic_cache_key_sid" + specialTopicId;
        } else {
            cacheKey = "special_topic_cache_key_tab_id" + tabId;
        }
        // Inside a channel, pull-to-refresh is turned off when ChannelFragment reports this page
        // as the parent channel.
        if (isInChannel) {
            refreshLayout.setEnabled(!ChannelFragment.isParentChannel(HomeSpecialTopicFragment.this));
        }
    }


    @Override
    public void autoRefresh() {
        try {
            if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        resetPaging();
                        requestData();
                    }
                }, 500);
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void refresh() {
        try {
            if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        resetPaging();
                        requestData();
                    }
                }, 500);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onViewInitialized() {
        super.onViewInitialized();
        loadingView.setTranslucent(false);
    }

    /**
     * isLoading stays true until onAfter clears it. The subject request ignores page and cursors
     * and always asks for the first page of the topic.
     */
    public void requestData() {
        isLoading = true;
        String selectName = PreferenceHelper.getInstance().getString("select_name", "");
        if (specialTopicId > 0) { //专题模块加载
            call = ApiClient.getInstance().create(HomeService.class).getSubjectIndex(specialTopicId, 0, 1, "0", 0);
        } else {
            call = ApiClient.getInstance().create(HomeService.class).getColumData(tabId, getChannelId(), page, cursors, selectName, ColumnHelper.INSTANCE.getSelectedCityAdcode());
        }
        call.enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> baseEntity) {
                try {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    loadingView.dismissLoading();
                    // On page 1 with no top items, head items or cover posters, the page checks
                    // whether module data, tabs and info are all absent as well. Only then does it
                    // show the empty placeholder.
                    if (page == 1 && isContentEmpty(baseEntity.getData())) {
                        if (!baseEntity.getData().hasModuleData() &&
                                baseEntity.getData().getExt().getTabs().size() == 0 &&
                                baseEntity.getData().getExt().getInfo() == null) {
                            if (!isInChannel) {
                                loadingView.showEmpty(false); //所有模块无数据则占位
                            } else { // 需要判断是主频道还是子频道  子频道无数据需要占位
                                if (!ChannelFragment.isParentChannel(HomeSpecialTopicFragment.this)) {
                                    loadingView.showEmpty(false);
                                } else {
                                    //主频道不占位
                                    loadingView.dismissLoading();
                                }

                            }
                        } else {
                            // Some content exists but there is no header. The scroll listener is
                            // detached, and outside a channel refresh stays enabled regardless of
                            // scroll position.
                            parentRecyclerView.setHeadIsNull(true);
                            if (!isInChannel) {
                                refreshLayout.setEnabled(true);
                            }
                            parentRecyclerView.removeOnScrollListener(scrollListener);
                        }
                    } else { //其他情况
                        // Removing before adding keeps exactly one copy of scrollListener
                        // registered across repeated successful loads.
                        parentRecyclerView.removeOnScrollListener(scrollListener);
                        parentRecyclerView.addOnScrollListener(scrollListener);
                        parentRecyclerView.setHeadIsNull(false);
                    }
                    ModuleDataEntity.DataEntity dataEntity = baseEntity.getData();
                    cursors = dataEntity.getCursors();
                    // Passing true marks the data as fresh from the network, so renderData writes
                    // it to the cache on page 1.
                    renderData(dataEntity, true);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                try {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Cache fallback only applies to the first page. When no cached entity exists,
                    // a failure view appears whose click shows loading and calls requestData
                    // again.
                    if (page == 1) {
                        ModuleDataEntity.DataEntity dataEntity = (ModuleDataEntity.DataEntity) cacheManager.getAsObject(cacheKey);
                        if (dataEntity != null) {
                            // 走缓存
                            loadingView.dismissLoading();
                            // Passing false renders the cached copy without writing it back to the
                            // cache.
                            renderData(dataEntity, false);
                        } else {
                            loadingView.showFailed(false, code);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadingView.showLoading(false);
                                    requestData();
                                }
                            });
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                try {
                    // Ret 1211 shows the topic error string instead of trying the cache. Every
                    // other ret follows the same page-1 cache-or-retry path as onFail.
                    if (ret == 1211) {
                        loadingView.showEmptyMessage(getString(R.string.pai_topic_error), false);
                    } else {
                        if (page == 1) {
                            ModuleDataEntity.DataEntity dataEntity = (ModuleDataEntity.DataEntity) cacheManager.getAsObject(cacheKey);
                            if (dataEntity != null) {
                                // 走缓存
                                loadingView.dismissLoading();
                                renderData(dataEntity, false);
                            } else {
                                loadingView.showFailed(false, entity.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        loadingView.showLoading(false);
                                        requestData();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAfter() {
                try {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    isLoading = false;
                    onLoadFinished();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Returns true only when all three parts are empty: the top list, the head list and the covers
     * of ext info. A null list counts as empty, and so does a null info. For example, an empty top
     * and head but one cover returns false.
     */
    public final boolean isContentEmpty(ModuleDataEntity.DataEntity dataEntity) {
        boolean top = dataEntity.getTop() == null || dataEntity.getTop().size() == 0;
        boolean bottomBar = dataEntity.getHead() == null || dataEntity.getHead().size() == 0;
        boolean posters = dataEntity.getExt().getInfo()==null ||dataEntity.getExt().getInfo().getCovers()==null || dataEntity.getExt().getInfo().getCovers().size() == 0;

        return top && bottomBar && posters;
    }

    /**
     * On page 1 this stores fresh data in the cache, applies the column-level data and fills the
     * adapter. When a sid is set, it also posts a SpecialTopicDataEvent carrying the same entity.
     * Later pages only update the adapter. A null entity is ignored.
     */
    public final void renderData(ModuleDataEntity.DataEntity dataEntity, boolean isHasExecute) {
        if (dataEntity != null) {
            if (page != 1) {
                adapter.setData(dataEntity);
            } else {
                // 储存首页缓存
                if (isHasExecute)
                    cacheManager.put(cacheKey, dataEntity);
                applyColumnData(dataEntity);
                adapter.setData(dataEntity);
                if (specialTopicId > 0) {
                    MyApplication.getBus().post(new SpecialTopicDataEvent(dataEntity));
                }

            }
        }
    }

    @Override
    public void clearCache() {
        // Does nothing if called before initViews has created the cache manager.
        if (cacheManager != null) {
            cacheManager.remove(cacheKey);
        }
    }

    /**
     * Must run before requestData when reloading, so that the request asks for page 1 from cursor
     * "0" and the earlier call is cancelled.
     */
    public void resetPaging() {
        page = 1;
        cursors = "0";
        if (call != null) {
            call.cancel();
        }
    }


    @Override
    public int getContentHeight() {
        // Returns 0 until initViews has assigned the refresh layout.
        if (refreshLayout == null) {
            return 0;
        } else {
            return refreshLayout.getMeasuredHeight();
        }
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public void onRefresh() {
        resetPaging();
        requestData();
        parentRecyclerView.scrollToPosition(0);
        MyApplication.getBus().post(new RecyclerViewHelper(0));
    }

    /**
     * Reacts only when this page sits in a channel that has an auth entity and the posted tag
     * equals that channel's tag.
     */
    public void onEvent(ChannelTag channelTag) {
        if (isInChannel && channelAuth != null) {
            if (channelTag.channelTag.equals(channelAuth.getTag())) {
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Creates an order for the event's sid with type 9 and opens the pay screen with the returned
     * order id. Only result code 9000 from that screen reloads the page; error and failure
     * callbacks do nothing.
     */
    public void onEvent(TopicPayEvent topicPayEvent) {
        ApiClient.getInstance().create(PayApi.class).createOrder(topicPayEvent.sid, 9).enqueue(new EntityCallback<BaseEntity<CreateOrderEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<CreateOrderEntity.DataEntity> baseEntity) {
                int orderId = baseEntity.getData().getOrder_id();
                ActivityLauncher.PayLauncher.launch(context, orderId, new GetDataListener<PayResultEvent>() {
                    @Override
                    public void getData(PayResultEvent resultEntity) {
                        if (resultEntity.getResultCode() == 9000) {
                            onRefresh();
                        }
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<CreateOrderEntity.DataEntity> entity, int ret) {

            }

            @Override
            public void onFail(Call<BaseEntity<CreateOrderEntity.DataEntity>> call, Throwable t, int code) {

            }

            @Override
            public void onAfter() {

            }
        });

    }
}
