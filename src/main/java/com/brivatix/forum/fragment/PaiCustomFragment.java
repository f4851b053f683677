/*
 * Shows a feed column in a RecyclerView driven by PaiDelegateAdapter and a VirtualLayoutManager,
 * wrapped in a pull-to-refresh layout. initData builds the views and listeners, registers on the
 * app bus, and starts the first load. loadData asks PaiService.getIndex for the adapter's current
 * feed type, page and cursor, and its callback writes the result back into the adapter and clears
 * the loading flag. Pull-to-refresh, a tab-bar double tap, ScrollTopEvent and login or logout all
 * go through refreshListener, which resets the adapter before reloading. Other bus events patch
 * likes, replies and deletions into the adapter, and onDestroy unregisters from the bus.
 */
package com.brivatix.forum.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.PaiDelegateAdapter;
import com.brivatix.forum.wedgit.QFSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.fragment.BaseColumnFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.cmd.UpdateUserInfoEvent;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.event.pai.PaiDeleteEvent;
import com.cyrofen.base.entity.event.pai.PaiDeleteReplyEvent;
import com.cyrofen.base.entity.event.pai.PaiNewLikeEvent;
import com.cyrofen.base.entity.event.pai.PaiNewReplyEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.pai.ViewState;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;
import com.cyrofen.base.wedgit.PreLoader.InfLoaderExecutor;
import com.cyrofen.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.cyrofen.base.wedgit.doubleclick.OnDoubleClickListener;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import com.cyrofen.skinlibrary.bean.config.Module;

import app.http2.EntityCallback;

import event.ScrollTopEvent;

import event.PostEvent;

import app.http.ApiClient;

import retrofit2.Call;

public class PaiCustomFragment extends BaseColumnFragment {

    @BindView(R.id.swipeRefreshLayout)
    QFSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;

    /**
     * Kept as a field so scrollToTop, smoothScrollToTop and the login and logout handlers run the
     * same reset-and-reload path as a pull gesture.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    public VirtualLayoutManager layoutManager;
    public PaiDelegateAdapter paiDelegateAdapter;
    public PaiService paiService = ApiClient.getInstance().create(PaiService.class);
    /**
     * Set at the start of loadData and cleared in onAfter; RecyclerViewMoreLoader reads it through
     * isLoading so it does not start another page while a request is in flight.
     */
    public boolean loading = false;

    /**
     * Set in initData from the "isInMaintab" argument; when false, applySkin uses a normal title
     * font and makes the back view call onBackPressed.
     */
    public boolean inMainTab = false;
    public boolean initialLoad = true;


    /**
     * 初始化布局视图
     */
    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Native ad views are destroyed before resetData so the old ones are released along with
        // the data they belonged to, then refreshData loads again.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (paiDelegateAdapter != null) {
                    paiDelegateAdapter.destoryNativeExpressADView();
                }
                resetAdapter();

                refreshData();


            }
        };
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        // Without an item animator, the full-list notifyAllChanged after each load redraws rows
        // without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll from the layout manager.
            public int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 找到当前列表最后一个可见的item position
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                paiDelegateAdapter.getItemCount();
                // 判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == paiDelegateAdapter.getItemCount()) {
                    if (paiDelegateAdapter.canLoadMore()) {

                    }
                }

                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        // Preloading is on with an offset of 4. This listener asks for a page only when isLoading
        // is false and canLoadMore is true. getMoreData shows the loading footer and then calls
        // refreshData.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
            @Override
            public void getMoreData() {
                paiDelegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
                refreshData();
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasMoreData() {
                return paiDelegateAdapter.canLoadMore();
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
        // The layout manager must exist before the adapter, which takes it in its constructor, and
        // before the scroll listeners or getItemOffset use it.
        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        paiDelegateAdapter = new PaiDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager, getChildFragmentManager());
        // The adapter gets this column's tabId; initData later passes the same id to getSavedType.
        paiDelegateAdapter.tabId = tabId;
        // The divider is built from the adapter's list of sub-adapters, so the adapter must be
        // created first.
        recyclerView.addItemDecoration(new ModuleDivider(context, paiDelegateAdapter.getAdapters()));
        recyclerView.setAdapter(paiDelegateAdapter);

        // Tab 0 maps to feed type 1 and any other tab to type 2. switchTab receives the first
        // visible position and its top offset. If it returns true, the new feed is loaded with
        // loadData(true). Otherwise, the saved ViewState for that feed is scrolled back into
        // place.
        paiDelegateAdapter.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                boolean isSave = false;
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                if (tab.getPosition() == 0) {
                    isSave = paiDelegateAdapter.switchTab(1, firstVisiblePosition, getItemOffset(firstVisiblePosition));
                } else {
                    isSave = paiDelegateAdapter.switchTab(2, firstVisiblePosition, getItemOffset(firstVisiblePosition));
                }
                if (isSave) {
                    // If the user had scrolled into the feed, the list jumps to the item just
                    // above it. For example, with the feed starting at 5 and first visible 7, it
                    // scrolls to 4 with offset 0.
                    if (firstVisiblePosition >= paiDelegateAdapter.getFeedStartPosition() - 1) {
                        layoutManager.scrollToPositionWithOffset(paiDelegateAdapter.getFeedStartPosition() - 1, 0);
                    }
                    paiDelegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_HIDE);
                    loadData(true);
                } else {
                    // The saved position and offset are restored only when the list is already
                    // inside the feed area, so a view showing the header stays where it is.
                    if (firstVisiblePosition >= paiDelegateAdapter.getFeedStartPosition()) {
                        ViewState viewState = paiDelegateAdapter.getViewState();
                        layoutManager.scrollToPositionWithOffset(viewState.getPosition(), viewState.getOffset());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        paiDelegateAdapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int state) {
                // Only the retry footer reloads on click; clicks in other footer states are
                // ignored.
                if (state == BaseQfDelegateAdapter.FOOTER_AGAIN) {
                    refreshData();
                }
            }
        });

        // From the full-screen failure view, a tap shows the loading state again and reloads.
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingView.showLoading(true);
                refreshData();
            }
        });
    }

    /**
     * The bundle may carry the boolean "isInMaintab", read in initData.
     */
    public static PaiCustomFragment newInstance(Bundle bundle) {
        PaiCustomFragment paiCustomFragment = new PaiCustomFragment();
        paiCustomFragment.setArguments(bundle);
        return paiCustomFragment;
    }

    private void resetAdapter() {
        paiDelegateAdapter.resetData();
    }

    @Override
    public void applySkin(Module module) {
        // Does nothing if the tab bar is not bound. Outside the main tab, it also switches to a
        // plain title font and a back button that defers to the activity.
        if (mainTabBar != null) {
            mainTabBar.setModule(module);
            if(!inMainTab){
                mainTabBar.getTvTitle().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mainTabBar.getBackView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getActivity() != null){
                            getActivity().onBackPressed();
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getTabPosition() {
        return 0;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return null;
    }

    @Override
    public void onLazyLoad() {

    }



    @Override
    public String getPageName() {
        return null;
    }

    public void refreshData() {
        loadData(false);
    }

    /**
     * The feed type and page are captured in locals, so the callbacks apply the result to the feed
     * type that was requested even if the adapter's current type changes before the response
     * arrives. isLoadMore is true only for tab switches and tab-error retries, where a page-1
     * failure is shown inside the tab instead of the full-screen view.
     */
    public void loadData(boolean isLoadMore) {
        loading = true;
        int feedLoadType = paiDelegateAdapter.getFeedType();
        int tabPosition = paiDelegateAdapter.getPage();
        String cursor = paiDelegateAdapter.getCursor();
        paiService.getIndex(paiDelegateAdapter.getFeedType(), tabPosition, cursor).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                try {
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loading = false;
                    dataHasLoad = true;
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errCode) {
                // The footer always turns to retry. A first-page failure also shows an in-tab
                // error with a retry that calls loadData(true), or the full-screen failure view
                // when isLoadMore is false.
                try {
                    paiDelegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                    if (tabPosition == 1) {
                        if (isLoadMore) {
                            paiDelegateAdapter.showTabError(errCode, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadData(true);
                                }
                            });
                        } else {
                            loadingView.showFailed(true, errCode);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> t) {
                try {
                    loadingView.dismissLoadingView();
                    // If any of the top, head or feed lists is non-empty, the footer offers more;
                    // if all are null or empty, it shows no more.
                    boolean hasTop = t.getData().getTop() != null && t.getData().getTop().size() > 0;
                    boolean hasHead = t.getData().getHead() != null && t.getData().getHead().size() > 0;
                    boolean hasFeed = t.getData().getFeed() != null && t.getData().getFeed().size() > 0;

                    if (hasTop || hasHead || hasFeed) {
                        paiDelegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                    } else {
                        paiDelegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                    }
                    // Page 1 replaces this feed type's data and other pages are appended, so a
                    // refresh never duplicates earlier items.
                    if (tabPosition == 1) {
                        paiDelegateAdapter.clearData(feedLoadType);
                        paiDelegateAdapter.addData(t.getData(), feedLoadType);

                    } else {
                        paiDelegateAdapter.addData(t.getData(), feedLoadType);
                    }
                    // Stores the returned cursors for this feed type so the next getCursor
                    // continues from here, then redraws the whole list.
                    paiDelegateAdapter.setCursors(t.getData().getCursors(), feedLoadType);
                    //主动刷新数据
                    paiDelegateAdapter.notifyAllChanged();
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> t, int errCode) {
                // Same handling as onFail for page 1, except the loading view is dismissed first.
                // For later pages, the footer ends in the retry state, replacing the value set
                // just above.
                loadingView.dismissLoadingView();
                paiDelegateAdapter.setFooterState(3);
                if (tabPosition == 1) {
                    if (isLoadMore) {
                        paiDelegateAdapter.showTabError(errCode, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadData(true);
                            }
                        });
                    } else {
                        loadingView.showFailed(true, errCode);
                    }
                } else {
                    paiDelegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                }
            }
        });
    }

    /**
     * 获取指定位置的item在recyclerView中的顶部偏移
     */
    public final int getItemOffset(int firstVisibleItemPos) {
        // findViewByPosition returns null when the item is not laid out, giving an offset of 0. A
        // partly scrolled-off item has a negative top, for example -40.
        View childAt = layoutManager.findViewByPosition(firstVisibleItemPos);
        int itemOffset = 0;
        if (childAt != null) {
            itemOffset = childAt.getTop();
        }

        return itemOffset;
    }

    /**
     * The registration must be paired with the unregister in onDestroy. A double tap on the tab
     * bar scrolls to the top and refreshes.
     */
    public final void bindEvents() {
        MyApplication.getBus().register(this);

        mainTabBar.setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                scrollToTop();
            }
        });
    }

    /**
     * Jumps to position 0. If no refresh is already showing, it shows the spinner and calls
     * refreshListener after 1000 ms, which avoids starting a second reload during an active one.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);

            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                }, 1000);
            }

        }
    }

    @Override
    public void smoothScrollToTop() {
        // 滚动到顶部，并且刷新
        if (recyclerView != null && swipeRefreshLayout != null) {
            // Same flow as scrollToTop but animated, and it also checks that the refresh layout is
            // bound.
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                }, 1000);
            }

        }
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_custom;
    }

    @Override
    public void onPrepareData() {

    }

    /**
     * 初始化数据区域
     */
    @Override
    public void initData() {
        // The views and adapter are built before bindEvents, because bus handlers such as the
        // like, reply and delete events use paiDelegateAdapter. A saved type of 3 reopens the
        // second feed with no scroll state.
        initViews();
        bindEvents();
        if (paiDelegateAdapter.getSavedType(tabId) == 3) {
            paiDelegateAdapter.switchTab(2, 0, 0);
        }
        if (getArguments() != null) {
            inMainTab = getArguments().getBoolean("isInMaintab", false);
        }
        // The first load goes through loadData(false), so a page-1 failure shows the full-screen
        // failure view.
        loadingView.showLoading(true);
        refreshData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad views are released before unregistering from the bus.
        if (paiDelegateAdapter != null) {
            paiDelegateAdapter.destoryNativeExpressADView();
        }
        MyApplication.getBus().unregister(this);
    }

    /**
     * Bus handlers are found by method name. The onEvent variants here do not touch the loading
     * view, while the onEventMainThread ones show refresh loading and then reuse refreshListener.
     */
    public void onEvent(ScrollTopEvent event) {
        scrollToTop();
    }

    public void onEvent(PostEvent postEvent) {

    }

    public void onEvent(UpdateUserInfoEvent event) {
        if (mainTabBar != null) {
            mainTabBar.refresh();
        }
    }

    public void onEvent(PaiNewLikeEvent event) {
        // Updates the like state of the item identified by getSideId.
        paiDelegateAdapter.updateLike(event.getSideId(), event.isLike());
    }

    public void onEvent(PaiNewReplyEvent event) {
        paiDelegateAdapter.addReply(event.getSideId(), event.getReplyEntity());
    }

    public void onEventMainThread(LoginEvent event) {
        if (refreshListener != null) {
            loadingView.showRefreshLoading();
            refreshListener.onRefresh();
        }
    }

    public void onEventMainThread(LoginOutEvent event) {
        if (mainTabBar != null) {
            mainTabBar.refresh();
        }
        if (refreshListener != null) {
            loadingView.showRefreshLoading();
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Refreshes the tab bar on each resume; any exception from it is ignored.
            if (mainTabBar != null) {
                mainTabBar.refresh();
            }
        } catch (Exception e) {

        }
    }

    public void onEvent(PaiDeleteReplyEvent event) {
        // Removes the reply with the given id from the item identified by getSideId.
        paiDelegateAdapter.deleteReply(event.getSideId(), event.getpaiReplyEntity().getId());
    }

    public void onEvent(PaiDeleteEvent event) {
        // Removes the item with this id from the adapter.
        paiDelegateAdapter.deletePai(event.getId());
    }



}
