/*
 * Shows a column of activity modules in a RecyclerView with pull-to-refresh and automatic loading
 * of further pages. On first visibility the fragment gets the cache, builds the views and
 * listeners, then calls loadFirstPage, which funnels into loadData like every other refresh path.
 * loadData sends the current page and cursor, and its callbacks update the shared fields page,
 * cursors, loading and hasMore. The pre-loader executor and the swipe listener read those same
 * fields. Any reload from the top must call resetPaging first, so that the response is handled as
 * the first page: it replaces the list and is written to the cache.
 */
package com.brivatix.forum.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.entity.home.HomeActivitysEntity;
import com.brivatix.forum.fragment.adapter.HomeActivityAdapterNew;
import com.brivatix.forum.fragment.channel.ChannelFragment;
import com.cyrofen.base.apiservice.HomeService;
import com.cyrofen.base.base.fragment.BaseColumnFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.channel.ChannelAuthEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.wedgit.PreLoader.InfLoaderExecutor;
import com.cyrofen.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.wangjing.utilslibrary.LogUtils;

import app.channel.ChannelTag;

import app.forum.support.ColumnHelper;

import cache.CacheManager;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

public class MultiHomeActivityFragment extends BaseColumnFragment{

    /**
     * The page that makes a response replace the adapter contents and be cached instead of
     * appended.
     */
    public static final int FIRST_PAGE = 1;
    private static final String TAG = "MultiHomeActivityFragment";
    /**
     * Next page to request. It rises by one after each successful response, and initViews
     * overwrites it from the "page" argument, with 0 when that key is absent.
     */
    public int page = 1;
    /**
     * The most recent request; resetPaging cancels it before a fresh first-page request is issued.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> call;
    public VirtualLayoutManager layoutManager;
    public HomeActivityAdapterNew adapter;
    /**
     * Starts true, so the pre-loader reports a load in progress until the first response's onAfter
     * clears it.
     */
    public boolean loading = true;// 是否正在加载
    public String cursors = "0";// 游标，第一次传‘0’ ，加载下一页就填上一次响应中的‘cursor’
    /**
     * Set in onSuc from whether the last response held any top, head or feed items.
     */
    public boolean hasMore = true;// 是否更多，没有更多时，则不执行加载更多的操作
    /**
     * Built in initViews from the tab, e.g. tab 7 gives "homeActivity7".
     */
    public String cacheKey;
    /**
     * Assigned in onFirstUserVisible, so it is null before then; clearCache checks for that.
     */
    public CacheManager dataCache;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    /**
     * Packs the values into a Bundle under fixed keys; initViews later reads "page" and
     * "last_time" back as the starting page and cursor.
     */
    public static MultiHomeActivityFragment newInstance(int tabId, int channelId, boolean isInChannel, String city, int page, String lastTime, ChannelAuthEntity channelAuthEntity) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("is_in_channel", isInChannel);
        bundle.putSerializable("channel_auth", channelAuthEntity);
        bundle.putString("city", city);
        bundle.putInt("page", page);
        bundle.putString("last_time", lastTime);
        return newInstance(bundle);
    }

    public static MultiHomeActivityFragment newInstance(Bundle args) {
        MultiHomeActivityFragment fragment = new MultiHomeActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homeactivity;
    }

    /**
     * 初始化交互
     */
    private void initListeners() {
        // Pull-to-refresh resets to the first page and cursor "0", so the response replaces the
        // list rather than appending to it.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPaging();
                loadData(tabId, channelId, "", page, cursors);
            }
        });
        // Retry does not reset paging, so a failed later page is requested again with the same
        // page and cursor.
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(false);
                loadData(tabId, channelId, "", page, cursors);
            }
        });

        loadingView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(false);
                loadData(tabId, channelId, "", page, cursors);
            }
        });
        //给下拉刷新添加滑动冲突
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Outside a channel, refresh is enabled only while item 0 is fully visible, so a
                // downward drag mid-list scrolls instead of refreshing; inside a channel,
                // initViews sets it instead.
                if (!isInChannel) {
                    int visiablePos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    boolean enable = (visiablePos == 0);
                    swiperefreshlayout.setEnabled(enable);
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Feeds RecyclerViewMoreLoader: it reports hasMore and loading and a preload offset of 4.
        // getMoreData sets loading before the request, so further scroll events see a load in
        // progress and do not start another.
        InfLoaderExecutor executor = new InfLoaderExecutor() {
            @Override
            public void getMoreData() {
                loading = true;
                adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
                loadData(tabId, channelId, "", page, cursors);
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
        };
//使用这个滚动回调就实现了自动加载了，只要把状态置为正确，或者即将完成
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(executor));
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        if (getArguments() != null) {
            // Missing arguments leave the defaults 1 and "0"; present arguments without these keys
            // give 0 and "0".
            page = getArguments().getInt("page", 0);
            cursors = getArguments().getString("last_time", "0");
        }
        cacheKey = "homeActivity" + tabId;
        // 设置进度条的颜色变化，最多可以设置4种，如果参数不足4个，会循环使用参数进行显示
        swiperefreshlayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // 顶部刷新的样式，设为白色
        swiperefreshlayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        // Inside a channel, swipe-to-refresh is turned off when this fragment's parent is a
        // channel.
        if (isInChannel) {
            swiperefreshlayout.setEnabled(!ChannelFragment.isParentChannel(this));
        }

        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeActivityAdapterNew(context, recyclerView.getRecycledViewPool(), layoutManager, 0);
        if (recyclerView.getItemAnimator() != null) {
            // A change duration of 0 makes updated items redraw at once instead of cross-fading.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * 重置状态
     */
    private void resetPaging() {
        // Back to page 1 and cursor "0"; the old call is cancelled so it cannot mix its page into
        // the new list.
        page = FIRST_PAGE;
        cursors = "0";
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void setModule(com.cyrofen.skinlibrary.bean.config.Module moduleBean) {

    }

    @Override
    public String getColumnExtra() {
        return super.getColumnExtra();
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    /**
     * 回到顶部 加刷新
     */
    @Override
    public void scrollToTopAndRefresh() {
        // Shows the spinner and reloads after 1000 ms; the isRefreshing check stops repeated calls
        // from queuing several reloads.
        scrollToTop();
        if (!swiperefreshlayout.isRefreshing()) {
            swiperefreshlayout.setRefreshing(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetPaging();
                    loadData(tabId, channelId, "", page, cursors);
                }
            }, 1000);
        }
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop() {
        if (recyclerView != null) {
            // Jumps to item 20 first so the smooth scroll animates over at most 20 items, e.g.
            // from item 150 it jumps to 20, then scrolls to 0.
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 展示缓存数据
     */
    private void showCachedData(ModuleDataEntity.DataEntity CacheData, boolean refresh) {
        // Only dismisses the loading view if it is showing; the list itself is left as it is.
        if (loadingView.isShowing()) {
            loadingView.dismissLoadingView();
        }
    }


    @Override
    public int getContentHeight() {
        // Before the view is bound there is nothing to measure, so 0 is returned.
        if(swiperefreshlayout==null){
            return 0;
        }
        return swiperefreshlayout.getMeasuredHeight();
    }


    /**
     * 加载数据
     */
    public final void loadData(int tabId, int channelId, String location, int page, String cursors) {
        // The parameters shadow the fields of the same name, so the callbacks below compare
        // against the field page. Every caller here passes those fields and an empty location.
        loading = true;
        // The city code comes from ColumnHelper at the moment of the call, not from the "city"
        // argument.
        call = ApiClient.getInstance().create(HomeService.class).getColumData(tabId, channelId, page, cursors, location, ColumnHelper.INSTANCE.getSelectedCityAdcode());
        call.enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                try {
                    loading = false;
                    onLoadFinished();
                    if (swiperefreshlayout != null) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                try {
                    loadingView.showFailed(false, code);
                } catch (Exception e) {
                    return;
                }

            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> ret, int code) {
                try{
                    // Return code 1211 shows the pai_topic_error message. Any other code falls
                    // back to the cache, but only for the first page.
                    if (code == 1211) {

                        loadingView.showMessage(MultiHomeActivityFragment.this.getString(R.string.pai_topic_error), false);
                    } else {
                        // An entry of type HomeActivitysEntity under this key would break the cast
                        // below, so the whole cache is cleared first.
                        if(dataCache.getAsObject(cacheKey) instanceof HomeActivitysEntity){
                            dataCache.clear();
                        }
                        ModuleDataEntity.DataEntity cacheEntity = (ModuleDataEntity.DataEntity) dataCache.getAsObject(cacheKey);
                        // Later pages keep what is already shown; only a first-page failure swaps
                        // in the cache or the loading view.
                        if (MultiHomeActivityFragment.this.page == FIRST_PAGE) {
                            if (cacheEntity != null) {
                                showCachedData(cacheEntity, false);
                            } else {
                                loadingView.showLoading(false);
                            }
                        }
                    }
                }catch (Exception e){

                }

            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> ret) {
                try {

                    loadingView.dismissLoadingView();

                    // 判断是否还有更多数据，true表示还有更多数据，false表示没有
                    if (((ret.getData().getTop() != null && ret.getData().getTop().size() > 0)
                            || (ret.getData().getHead() != null && ret.getData().getHead().size() > 0)
                            || (ret.getData().getFeed() != null && ret.getData().getFeed().size() > 0))) {
                        adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                        hasMore = true;
                    } else {
                        adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                        hasMore = false;
                    }
                    // The cursor from this response is sent with the next page request.
                    MultiHomeActivityFragment.this.cursors = ret.getData().getCursors();

                    int feedSize = ret.getData().getFeed() != null ? ret.getData().getFeed().size() : 0;
                    // On the first page without module data, the empty view is shown, or the
                    // loading view is just dismissed inside a parent channel. The method then
                    // returns without caching or incrementing page.
                    if (MultiHomeActivityFragment.this.page == FIRST_PAGE) {//第一页缓存数据
                        applyColumnData(ret.getData());
                        if (!ret.getData().hasModuleData()) {
                            if(isInChannel){
                                if(!ChannelFragment.isParentChannel(MultiHomeActivityFragment.this)){
                                    loadingView.showEmpty(false);
                                }else{
                                    loadingView.dismissLoadingView();
                                }
                            }else{
                                loadingView.showEmpty(false);
                            }
                            return;
                        }

                        // The old list is cleared before the first page is added. An empty feed
                        // still shows the empty icon, but the response is cached and added anyway.
                        adapter.cleanData();
                        if (feedSize == 0) {
                            loadingView.showEmptyWithIcon(R.mipmap.icon_empty, "这两天没有活动安排哦，敬请期待~");
                        }
                        dataCache.put(cacheKey, ret.getData());
                    }
                    adapter.addData(ret.getData());
                    // Advances only after a successful add, so a failure leaves the same page to
                    // retry.
                    MultiHomeActivityFragment.this.page++;
                }catch (Exception e){

                }
            }
        });
    }

    /**
     *
     * @see #swiperefreshlayout 开启自动刷新
     * @see #page 加载第一页
     */
    public final void loadFirstPage(){
        // Same cast guard as in onOtherRet.
        if (dataCache.getAsObject(cacheKey) instanceof HomeActivitysEntity){
            dataCache.clear();
        }
        ModuleDataEntity.DataEntity cacheEntity = (ModuleDataEntity.DataEntity) dataCache.getAsObject(cacheKey);
        // A cached first page with feed items triggers the spinner and a reset to page 1.
        // Otherwise the request uses the page and cursor read from the arguments.
        if (cacheEntity != null && cacheEntity.getFeed() != null && cacheEntity.getFeed().size() > 0) {
            showCachedData(cacheEntity, true);
            swiperefreshlayout.setRefreshing(true);
            resetPaging();
            loadData(tabId, channelId, "", page, cursors);
        }else {
            loadData(tabId, channelId, "", page, cursors);
        }

    }


    @Override
    public void clearCache() {
        if(dataCache!=null) {
            dataCache.remove(cacheKey);
        }
    }


    @Override
    public void refreshFromTop() {
        // Same as scrollToTopAndRefresh, except nothing happens while recyclerView is unbound.
        if (recyclerView != null) {
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            if (!swiperefreshlayout.isRefreshing()) {
                swiperefreshlayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetPaging();
                        loadData(tabId, channelId, "", page, cursors);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onFirstUserVisible() {
        // The isRegistered check prevents a second registration of this fragment on the bus.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        LogUtils.e(TAG, "onFirstUserVisible");
        loadingView.showLoading(false);
        // Order matters: dataCache must exist before loadFirstPage reads it, and initViews must
        // create layoutManager and adapter before the listeners use them.
        dataCache = CacheManager.get(context);
        initViews();
        initListeners();
        loadFirstPage();
    }

    @Override
    public void init() {
        super.init();
        LogUtils.e(TAG, "init");
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in onFirstUserVisible.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    public void onEvent(ChannelTag event) {
        if (isInChannel) {
            // Only a channel fragment whose tag matches the event reloads, starting again from the
            // first page at the top.
            if (channelAuthEntity != null && event.channelTag.equals(channelAuthEntity.getTag())) {
                resetPaging();
                scrollToTop();
                loadData(tabId, channelId, "", page, cursors);
            }
        }
    }
}
