/*
 * Shows one home or channel column as a paged info-flow list that loads more as it scrolls, with
 * pull-to-refresh and a cached first page. onFirstUserVisible registers on the event bus, builds
 * the list and adapter, wires the listeners and sends the first request. Each reply to
 * requestColumnData either replaces the list (while pageNumber is FIRST_PAGE) or appends to it,
 * then advances pageNumber and cursor. Every full reload path calls resetPagingAndCancel before
 * requesting, and several also trigger the refresh animation. ParallaxImageScrollListener moves
 * images inside their frames as the list scrolls, and the float button and share fields come from
 * each first page's ext and head data.
 */
package com.brivatix.forum.fragment.home;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import event.RefreshEvent;
import app.event.SelectableItem;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.brivatix.forum.fragment.channel.ChannelFragment;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.apiservice.HomeService;
import com.cyrofen.base.base.fragment.BaseColumnFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.channel.ChannelAuthEntity;
import com.cyrofen.base.entity.event.channel.SwitchFloatBtnEvent;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowFloatButtonEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowWeatherEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.module.listener.OnItemClickListener;
import com.cyrofen.base.wedgit.PreLoader.InfLoaderExecutor;
import com.cyrofen.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.floatbutton.FloatButtonHelper;
import com.cyrofen.base.wedgit.recycleview.InfoFlowVideoManager;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import app.channel.ChannelTag;

import app.forum.support.ColumnHelper;

import java.util.List;

import app.http.ApiClient;

import retrofit2.Call;

import app.http2.EntityCallback;

import cache.CacheManager;

import preference.PreferenceHelper;

public class HomeMainFragment extends BaseColumnFragment {
    /**
     * Read again from the "select_name" preference on each request; it supplies the weather
     * event's subtitle and decides whether that event is posted.
     */
    public String cityName;

    /**
     * What refreshHandler handles; the "refresh_action" event sends it with a 2000 ms delay to
     * close the refresh header.
     */
    public static final int MSG_STOP_REFRESH = 3;

    /**
     * Built in setupRecyclerView; both of its buttons store is_location_dialog_opened as true
     * before dismissing.
     */
    public Custom2btnDialog locationDialog;

    public String pendingTitle = "";

    public String pendingSubtitle = "";

    /**
     * Created in setupRecyclerView, so request callbacks and listeners that use it depend on that
     * having run; their try blocks swallow the exception if it has not.
     */
    public InfoFlowDelegateAdapter adapter;
    /**
     * Set from hasModuleData on each successful reply and returned by hasMoreData, so preloading
     * stops after a page comes back with no modules.
     */
    public boolean moreDataAvailable = true;
    /**
     * Holds the last non-empty first page under "home_fragment_cache_key", which first-page
     * failures read back.
     */
    public CacheManager cacheStore;
    /**
     * 顶部模块是否存在
     */
    public boolean hasTopModule;
    public ModuleDataEntity.DataEntity cachedEntity;
    /**
     * Replaced on each appendData so at most one parallax listener is attached to the list.
     */
    public ParallaxImageScrollListener parallaxListener;
    @BindView(R.id.home_recyclerview)
    RecyclerView home_recyclerview;
    @BindView(R.id.swiperefreshlayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Shared by the adapter, the video manager, the parallax listener and the scroll-to-top code.
     */
    public VirtualLayoutManager layoutManager;

    public static final int FIRST_PAGE = 1;
    public static final int MODE_DEFAULT = 2;

    /**
     * Next page to request; while it equals FIRST_PAGE, a successful reply clears the list instead
     * of appending to it.
     */
    public int pageNumber = FIRST_PAGE;
    /**
     * Continuation value from the server: "0" for the first page, then whatever getCursors
     * returned for the previous page.
     */
    public String cursor = "0";
    /**
     * The latest request, kept so resetPagingAndCancel can cancel it; each load-more request
     * overwrites it too.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> columnCall;
    /**
     * True from getMoreData until onAfter; isLoading reports it so the preloader does not start a
     * second load while one is open.
     */
    public boolean loadingMore = false;
    /**
     * Subtitle used in postWeatherEvent when no city is stored.
     */
    public String defaultCityName;

    /**
     * 刷新的handler
     */
    public Handler refreshHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 刷新结束
                case MSG_STOP_REFRESH:
                    // Checked for null and refreshing because the message is handled two seconds
                    // after it is sent.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.finishRefresh();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Requests the current page using pageNumber, cursor, the stored city and the selected adcode;
     * the callback decides whether the reply replaces the list, extends it or falls back to the
     * cache.
     */
    private void requestColumnData() {
        // Read on every call, so a city change takes effect on the next page or refresh.
        cityName = PreferenceHelper.getInstance().getString("select_name", "");
        columnCall = ApiClient.getInstance().create(HomeService.class)
                .getColumData(1, tabId, pageNumber, cursor, cityName, ColumnHelper.INSTANCE.getSelectedCityAdcode());
        columnCall.enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                dataHasLoad = true;
                try {
                    if (swipeRefreshLayout != null) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.finishRefresh();
                        }
                    }
                    if (loadingView != null) {
                        loadingView.finishLoading();
                    }
                    // Reopens the preloader for the next page.
                    loadingMore = false;
                    // Runs after each reply so a float entrance parsed by applyHeadAndShare is
                    // shown.
                    updateFloatEntrance();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable e, int code) {
                try {
                    // Retry footer: pageNumber and cursor are unchanged after a failure, so
                    // tapping it asks for the same page again.
                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                    adapter.setRecyclerViewHeight(home_recyclerview.getHeight());
                    // Only a first-page failure changes the whole screen: it restores the cached
                    // page if there is one, else shows the failed state with a retry.
                    if (pageNumber == FIRST_PAGE) {
                        cachedEntity = (ModuleDataEntity.DataEntity) cacheStore.getAsObject("home_fragment_cache_key");
                        if (cachedEntity != null) {
                            loadingView.dismissLoadingView();
                            // Cleared first so the cached page replaces what is on screen instead
                            // of being added after it.
                            adapter.cleanDataWithNotify();
                            appendData(cachedEntity);
                            LogUtils.e("HomeFragment", "onError===>ACache get ASObjet");
                        } else {
                            loadingView.showFailed(code);
                            // Re-set here with the same retry behaviour as in bindListeners.
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadingView.showLoading(false);
                                    requestColumnData();
                                }
                            });
                        }

                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int errorCode) {
                try {
                    // For ret code 1211 only a message is shown, and the footer and cache handling
                    // below are skipped.
                    if (errorCode == 1211){
                        loadingView.showMessage(getString(R.string.pai_topic_error), false);
                        return;
                    }
                    adapter.setFooterState(3);
                    if (pageNumber == FIRST_PAGE) {
                        cachedEntity = (ModuleDataEntity.DataEntity) cacheStore.getAsObject("home_fragment_cache_key");
                        if (cachedEntity != null) {
                            loadingView.dismissLoadingView();
                            adapter.cleanDataWithNotify();
                            appendData(cachedEntity);
                            LogUtils.e("HomeFragment", "onResponse===>ACache get ASObjet");
                        } else {
                            loadingView.showRetFailed(false, data.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadingView.showLoading(false);
                                    requestColumnData();
                                }
                            });

                        }
                    } else {
                        // Pages after the first get a retry footer, matching onFail.
                        adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                try {
                    adapter.setRecyclerViewHeight(home_recyclerview.getHeight());
                    // 如果在加载缓存界面，在获取到数据后回调给占位页去关闭Loading
                    if (loadingView.isShowingLoading()) {
                        loadingView.dismissLoadingView();
                    }
                    // An empty page sets FOOTER_NO_MORE and moreDataAvailable false, which stops
                    // preloading until a reset.
                    if (data.getData().hasModuleData()) {
                        adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                        moreDataAvailable = true;
                    } else {
                        moreDataAvailable = false;
                        adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                    }
                    // 如果是第一页，需要清空旧数据
                    if (pageNumber == FIRST_PAGE) {
                        // Runs before the emptiness check, so share data and the float entrance
                        // are taken even from an empty first page.
                        applyHeadAndShare(data.getData());
                        if (!data.getData().hasModuleData()) {
                            // A parent channel with an empty first page only hides the loading
                            // view; every other case shows the empty state.
                            if (isInChannel) { // 频道主页需要的逻辑
                                if (!ChannelFragment.isParentChannel(HomeMainFragment.this)) {
                                    loadingView.showEmpty(false);
                                } else {
                                    loadingView.dismissLoadingView();
                                }
                            } else {
                                loadingView.showEmpty(false);
                            }
                            // Returning skips the cursor and page update, so pageNumber stays
                            // FIRST_PAGE and the next request asks for the first page again.
                            return;
                        } else {
                            adapter.cleanDataWithNotify();
                            // applyHeadAndShare has already removed type 2107 head entries, so the
                            // cached object is stored without them.
                            cacheStore.put("home_fragment_cache_key", data.getData());
                            appendData(data.getData());
                            postWeatherEvent(data.getData().getTop());
                            ModuleDataEntity.DataEntity.ExtEntity ext = data.getData().getExt();
                            if (ext != null) {
                                ext.getWeather();
                            }
                        }
                    } else {
                        appendData(data.getData());
                    }
                    // Advanced only after the data is added: a first page with modules moves
                    // pageNumber from 1 to 2 and the next request carries the returned cursor.
                    cursor = data.getData().getCursors();
                    pageNumber++;
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Builds a SelectableItem from the top modules: when there are any, the first one is parsed as
     * weather and its icon becomes the title, with the stored city, else defaultCityName, as the
     * subtitle. checked mirrors hasTopModule.
     */
    public final void postWeatherEvent(List<ModuleItemEntity> top) {
        SelectableItem selectableItem = new SelectableItem(0);
        if (top.size() > 0) {
            hasTopModule = true;
            InfoFlowWeatherEntity infoFlowWeatherEntity = parseJson(top.get(0).getData(), InfoFlowWeatherEntity.class);
            if (!StringUtils.isEmpty(cityName)) {
                selectableItem.subtitle = cityName;
            } else {
                selectableItem.subtitle = defaultCityName;
            }
            selectableItem.title = infoFlowWeatherEntity.getIcon();
        } else {
            hasTopModule = false;
        }
        selectableItem.checked = hasTopModule;
        // Posted only when a city is stored.
        if (!StringUtils.isEmpty(cityName)) {
            MyApplication.getBus().post(selectableItem);
        }
    }

    @Override
    public void onModuleChanged(Module module) {

    }

    @Override
    public void onDataReset() {

    }

    /**
     * Both buttons set is_location_dialog_opened to true before dismissing; the positive one also
     * opens the system Settings screen.
     */
    private Custom2btnDialog createLocationDialog() {
        final Custom2btnDialog dialog = new Custom2btnDialog(context, R.style.DialogTheme);
        dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.getInstance().putBoolean("is_location_dialog_opened", true);
                dialog.dismiss();
            }
        });
        dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.getInstance().putBoolean("is_location_dialog_opened", true);
                dialog.dismiss();
                Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(settingsIntent);
            }
        });
        return dialog;
    }


    @Override
    public int getHeaderHeight() {
        // Returns 0 until the refresh layout is bound, else its measured height.
        if (swipeRefreshLayout == null) {
            return 0;
        }
        return swipeRefreshLayout.getMeasuredHeight();
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public void refreshWithAnimation() {
        scrollToTop();
        if (swipeRefreshLayout == null || swipeRefreshLayout.isRefreshing()) {
            return;
        }
        swipeRefreshLayout.autoRefresh(0, 400, 1, false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetPagingAndCancel();
                requestColumnData();
            }
        }, 1000);
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    /**
     * Creates the dialog, cache, layout manager, adapter and divider; bindListeners uses the
     * adapter and layout manager, so this must run first, as onFirstUserVisible does.
     */
    private void setupRecyclerView() {
        try {
            // 创建定位提示dialog
            locationDialog = createLocationDialog();

            //ACache
            cacheStore = CacheManager.getInstance(context);

            layoutManager = new VirtualLayoutManager(context);
            // Detached children go back to the recycled pool.
            layoutManager.setRecycleChildrenOnDetach(true);
            home_recyclerview.setLayoutManager(layoutManager);
            // The adapter shares the list's recycled view pool.
            adapter = new InfoFlowDelegateAdapter(context, home_recyclerview.getRecycledViewPool(), layoutManager);
            adapter.setOnItemClickListener(new OnItemClickListener<InfoFlowListEntity>() {
                @Override
                public void itemClick(InfoFlowListEntity item, String position, int para, int index) {
                    // Items with a positive advert id are ignored; other clicks insert a search
                    // recommendation into the sub-adapter at the given index.
                    if (item.getAdvert_id() > 0) {
                        return;
                    }
                    adapter.insertSearchRecommend(position, para, adapter.getAdapters().get(index));
                }
            }, false);
            home_recyclerview.setAdapter(adapter);
            if (home_recyclerview.getItemAnimator() != null) {
                // Zero change duration keeps item change notifications from cross-fading.
                home_recyclerview.getItemAnimator().setChangeDuration(0);
            }
            // 添加自定义分割线
            ModuleDivider itemDecoration = new ModuleDivider(context, adapter.getAdapters());
            home_recyclerview.addItemDecoration(itemDecoration);
            // Posted so the height is read after layout; before layout getHeight returns 0.
            home_recyclerview.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setRecyclerViewHeight(home_recyclerview.getHeight());
                }
            });
            if (isInChannel) {
                // 设置下拉刷新开启
                if (ChannelFragment.isParentChannel(this)) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Wires pull-to-refresh, preloading, video control, the footer retry and the loading view's
     * retry actions. The retry actions request again with the current page state, and the refresh
     * actions reset it first.
     */
    private void bindListeners() {
        try {
            // 下拉刷新
            swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    refreshData();
                }
            });
            //预加载
            home_recyclerview.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
                @Override
                public void getMoreData() {
                    // Set before the request so isLoading is already true while it is in flight.
                    loadingMore = true;
                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
                    requestColumnData();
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
                public boolean hasMoreData() {
                    return moreDataAvailable;
                }

                @Override
                public boolean isLoading() {
                    return loadingMore;
                }
            }));

            //视频播放控制
            home_recyclerview.addOnScrollListener(new InfoFlowVideoManager(layoutManager));

            //加载更多
            adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
                @Override
                public void onFooterClick(int status) {
                    // Only the retry state requests again; taps on other footer states do nothing.
                    if (status == BaseQfDelegateAdapter.FOOTER_AGAIN) {
                        requestColumnData();
                    }
                }
            });

            // 设置刷新重试点击事件
            loadingView.setOnRefreshListener(this::onRefreshEvent);

            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadingView.showLoading(false);
                    requestColumnData();
                }
            });

            loadingView.setOnEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadingView.showLoading(false);
                    requestColumnData();
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * The position argument is stored under "channel_id".
     */
    public static HomeMainFragment newInstance(int tabId, int position, boolean isInChannel, ChannelAuthEntity auth) {
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        args.putInt("channel_id", position);
        args.putBoolean("is_in_channel", isInChannel);
        args.putSerializable("channel_auth", auth);
        HomeMainFragment fragment = new HomeMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void onRefreshEvent(RefreshLayout refreshlayout) {
        refreshData();
    }

    /**
     * Destroys native ad views, then reloads from the first page.
     */
    public final void refreshData() {
        if (adapter != null) {
            adapter.destoryNativeExpressADView();
        }
        resetPagingAndCancel();
        requestColumnData();
    }

    public final void checkLocation() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    /**
     * Must run before any full reload: without it onSuc would append the new first page to the old
     * list. Cancelling the open call stops an older request from competing with the new one.
     */
    private void resetPagingAndCancel() {
        pageNumber = FIRST_PAGE;
        cursor = "0";
        if (columnCall != null) {
            columnCall.cancel();
        }
    }

    @Override
    public void scrollAndRefresh() {
        if (home_recyclerview != null) { //滚动，显示刷新动画
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                home_recyclerview.scrollToPosition(20);
            }
            home_recyclerview.smoothScrollToPosition(0);
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }
            swipeRefreshLayout.autoRefresh(0, 400, 1, false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetPagingAndCancel();
                    requestColumnData();
                }
            }, 1000);
        }
    }

    /**
     * Same 20-row jump as scrollAndRefresh, followed by an instant jump to the top.
     */
    private void scrollToTop() {
        if (home_recyclerview != null) {
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                home_recyclerview.scrollToPosition(20);
            }
            home_recyclerview.scrollToPosition(0);
        }
    }

    /**
     * Adds the page, then rebuilds the parallax listener from the adapter's parallax positions.
     * The old listener is removed first so two listeners never drive the same images, and no
     * listener is added when there are no positions.
     */
    public final void appendData(ModuleDataEntity.DataEntity item) {
        adapter.addData(item);
        if (parallaxListener != null) {
            home_recyclerview.removeOnScrollListener(parallaxListener);
        }
        int[] moduleTypeArray = adapter.getParallaxPositions();
        if (moduleTypeArray.length > 0) {
            parallaxListener = new ParallaxImageScrollListener(layoutManager,
                    R.id.simpleDraweeView, moduleTypeArray);
            home_recyclerview.addOnScrollListener(parallaxListener);
        }
    }

    /**
     * Share fields become "" when empty, and the float entrance comes from ext. Head entries of
     * type 2107 then override it and are removed from the list. The loop runs backwards so a
     * removal does not shift the entries still to be visited, and with several such entries the
     * lowest index, handled last, wins.
     */
    public final void applyHeadAndShare(ModuleDataEntity.DataEntity item) {
        // 设置ext数据
        if (item.getExt() != null) {
            //分享信息
            shareUrl = StringUtils.isEmpty(item.getExt().getShare_url()) ? "" : item.getExt().getShare_url();
            shareTitle = StringUtils.isEmpty(item.getExt().getShare_title()) ? "" : item
                    .getExt().getShare_title();
            shareModel = item.getExt().getShare_model();
            floatEntrance = FloatButtonHelper.parseFloatEntrance(item.getExt().getFloat_btn(), context);
        }
        // 是否显示浮动窗口
        if (item.getHead() != null) {
            for (int i = item.getHead().size() - 1; i >= 0; i--) {
                if (item.getHead().get(i).getType() == 2107) {
                    InfoFlowFloatButtonEntity data = parseJson(item.getHead().get(i).getData
                            (), InfoFlowFloatButtonEntity.class);
                    LogUtils.d("获取到了悬浮窗数据" + data.toString());
                    floatEntrance = FloatButtonHelper.createFloatEntrance(data, context);
                    item.getHead().remove(i);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            // onDestroyView also unregisters, so the isRegistered check keeps a second unregister
            // from happening.
            if (MyApplication.getBus().isRegistered(this)) {
                MyApplication.getBus().unregister(this);
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.destoryNativeExpressADView();
        }
        if (MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().unregister(this);
        }
    }

    /**
     * In a channel, the channel's entrance replaces ours when ours is null or has a lower level,
     * e.g. level 1 against the channel's 2. It is posted as an event only for the current tab.
     * Outside a channel, our entrance is shown with shareContent as its action, else the "dynamic"
     * module's button if that module exists.
     */
    public final void updateFloatEntrance() {
        if (isInChannel) {//是频道页
            if (floatEntrance == null || floatEntrance.getLevel() < channelAuthEntity.getFloatEntrance().getLevel()) {
                floatEntrance = channelAuthEntity.getFloatEntrance();
            }
            if (isCurrentTab) { // 是否需要显示浮动按钮
                // 创建并显示浮动按钮监听
                MyApplication.getBus().post(new SwitchFloatBtnEvent(floatEntrance, shareUrl, shareTitle, shareModel, channelAuthEntity));
            }
        } else {
            if (floatEntrance != null) {//不是频道页
                FloatButtonHelper.showFloatButton(floatEntrance, this::shareContent, floatButtonContainer);
            } else {//获取默认的浮动按钮
                Module module = ConfigProvider.getInstance(context).getModuleByType("dynamic");
                if (module != null) {
                    FloatButtonHelper.showModuleFloatButton(module, null, floatButtonContainer, 0);
                }
            }
        }
    }

    /**
     * "refresh_data" reloads without animation; "refresh_action" starts the animation and scrolls
     * up, and the delayed MSG_STOP_REFRESH closes the header after two seconds.
     */
    public void onEvent(RefreshEvent event) {
        if ("refresh_data".equals(event.getAction())) {
            LogUtils.e("HomeMainFragment", "RefreshEvent");
            resetPagingAndCancel();
            requestColumnData();
        } else if ("refresh_action".equals(event.getAction())) {
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }
            swipeRefreshLayout.autoRefresh(0, 400, 1, false);
            scrollAndRefresh();
            refreshHandler.sendEmptyMessageDelayed(MSG_STOP_REFRESH, 2000);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Order matters: bus registration, loading view, paging reset, setupRecyclerView before
     * bindListeners (which needs the adapter), then the first request.
     */
    @Override
    public void onFirstUserVisible() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        loadingView.showLoading(false);
        LogUtils.e("HomeMainFragment", "onFirstUserVisible");
        resetPagingAndCancel();
        setupRecyclerView();
        bindListeners();
        requestColumnData();
    }

    @Override
    public void initFragment() {
        super.initFragment();
        LogUtils.e("HomeMainFragment", "init");
    }

    /**
     * Reacts only when the tag matches this channel's tag; the animation is skipped for parent
     * channels, whose pull-to-refresh is disabled.
     */
    public void onEvent(ChannelTag tagBean) {
        if (isInChannel && channelAuthEntity != null && tagBean.channelTag.equals(channelAuthEntity.getTag())) {
            if (swipeRefreshLayout != null &&
                    !swipeRefreshLayout.isRefreshing() &&
                    !ChannelFragment.isParentChannel(this)) {
                swipeRefreshLayout.autoRefresh(0, 400, 1, false);
            }
            resetPagingAndCancel();
            scrollToTop();
            requestColumnData();
        }
    }

    @Override
    public final void shareContent() {
        share(shareUrl, shareTitle, shareModel);
    }


    /**
     * Re-serialises the JSONObject and parses it into clazz; a ClassCastException, when data is
     * not a JSONObject, returns null, while other parse errors propagate.
     */
    @Override
    public <T> T parseJson(Object data, Class clazz) {
        try {
            return (T) JSON.parseObject(((JSONObject) data).toJSONString(), clazz);
        } catch (ClassCastException e) {
        }
        return null;
    }

    /**
     * On each scroll, for every parallax position that has a view, sets its image's matrix so the
     * picture fills the image view and shifts with the view's place in the list.
     */
    public class ParallaxImageScrollListener extends RecyclerView.OnScrollListener {
        public int imageViewId;
        public int[] visiblePositions;
        public LinearLayoutManager layoutManager;
        /**
         * Matrix and bounds are reused for every image on every scroll; imageBounds keeps left and
         * top at 0.
         */
        public Matrix matrix = new Matrix();
        public Rect imageBounds = new Rect();

        public ParallaxImageScrollListener(LinearLayoutManager layoutManager, int imageViewId,
                                           int[] visiblePositions) {
            this.layoutManager = layoutManager;
            this.imageViewId = imageViewId;
            this.visiblePositions = visiblePositions;
        }

        /**
         * Scales by the larger of the width and height ratios so the drawable covers the bounds.
         * When height needs more scale, the image is centred on focusX and clamped so no edge
         * shows; otherwise it fits the width and focusY sets the vertical offset. Example: bounds
         * 1080x600, drawable 1080x1800, focusY 0.5 gives scale 1 and dy (600-1800)*0.5 = -600.
         */
        public Matrix computeImageMatrix(Matrix matrix, Rect imageBounds, int intrinsicWidth,
                                         int intrinsicHeight, float focusX, float focusY) {
            int height = home_recyclerview.getHeight();
            float scaleX = imageBounds.width() / (float) intrinsicWidth;
            float scaleY = imageBounds.height() / (float) intrinsicHeight;
            float scale;
            float dx;
            float dy;
            if (scaleY > scaleX) {
                scale = scaleY;
                dx = imageBounds.width() * 0.5f;
                dx = dx - focusX * (intrinsicWidth * scale);
                dx = Math.min(dx, 0);
                // The clamp keeps dx between the bounds width minus the scaled width and 0, so the
                // scaled image always spans the bounds.
                dx = Math.max(dx, imageBounds.width() - (intrinsicWidth * scale));
                dx += imageBounds.left;
                dy = imageBounds.top;
            } else {
                scale = scaleX;
                dx = imageBounds.left;
                // With no list height yet, focusY is used directly against the overflow.
                if (height == 0) {
                    dy = (imageBounds.height() - intrinsicHeight * scale) * focusY;
                } else {
                    // focusY above 1 or below 0 marks an image partly off the bottom or top; the
                    // offset is then derived from the list height instead.
                    if (focusY > 1) {
                        dy = height + (2 - focusY) * -(intrinsicHeight * scale);
                    } else {
                        if (focusY < 0) {
                            dy = (-height) * focusY;
                        } else {
                            dy = (imageBounds.height() - intrinsicHeight * scale) * focusY;
                        }
                    }
                }
            }
            matrix.setScale(scale, scale);
            // 0.5 is added before the int truncation of each translation.
            matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
            return matrix;
        }

        /**
         * focusY comes from the image's top within the list: inside 0 to height minus image height
         * it maps linearly to 0..1, beyond that it is above 1, and above the list it is negative.
         * Example: list 2000, image 600, top 700 gives 700/1400 = 0.5.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            for (int visiblePosition : visiblePositions) {
                View view = layoutManager.findViewByPosition(visiblePosition);
                if (view != null) {
                    float itemTop = view.getTop();
                    ImageView imageView = view.findViewById(imageViewId);
                    if (imageView != null) {
                        // 图片顶部相对列表的 y 值
                        float imageTop = itemTop + imageView.getTop();
                        float focusY;
                        int imageHeight = imageView.getHeight();
                        int height = recyclerView.getHeight();
                        double canScrollMaxOnY = height - imageHeight;
                        PointF focus;
                        if (imageTop > canScrollMaxOnY) {
                            focusY = imageTop / height + 1;
                            focus = new PointF(1, focusY);
                        } else if (imageTop < 0) {
                            focusY = (imageTop / height);
                            focus = new PointF(0, focusY);
                        } else {
                            focusY = (float) (imageTop / (canScrollMaxOnY));
                            focus = new PointF(focusY, focusY);
                        }
                        // Skipped until the image view has a drawable.
                        if (imageView.getDrawable() != null) {
                            Drawable dra = imageView.getDrawable();
                            int width = imageView.getWidth();
                            int intrinsicWidth = dra.getIntrinsicWidth();
                            int intrinsicHeight = dra.getIntrinsicHeight();
                            // Bounds match the image view's own size, with the top-left corner at
                            // 0,0.
                            imageBounds.right = width;
                            imageBounds.bottom = imageView.getHeight();
                            computeImageMatrix(matrix, imageBounds, intrinsicWidth,
                                    intrinsicHeight, focus.x, focus.y);
                            imageView.setImageMatrix(matrix);
                        }
                    }
                }
            }
        }
    }
}
