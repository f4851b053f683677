/*
 * Shows short videos in a two-column staggered grid that loads one page at a time, as either a
 * recommend list or a follow list chosen by the fragment arguments. init reads the arguments,
 * registers on the event bus and shows the first loading or login state. lazyLoad builds the views
 * and starts the first request. loadPage is the one request path, called from scrolling,
 * pull-to-refresh, the retry buttons, login events and onDelayLoad. The fields page, loading and
 * noMore are shared paging state: a non-empty success advances page, and resetPaging followed by
 * loadPage starts again from page 1.
 */
package com.brivatix.forum.fragment.pai;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.event.NewPostEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.adapter.ShortVideoListAdapter;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.StaticUtil;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.fragment.BaseLazyFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.event.pai.PaiDeleteEvent;
import com.cyrofen.base.entity.event.pai.PaiNewLikeEvent;
import com.cyrofen.base.entity.infoflowmodule.ShortVideoEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import retrofit2.Call;

import preference.PreferenceHelper;

import user.UserManager;

import app.http2.EntityCallback;

/**
 * @Description 拍等页面的列表
 */
public class ShortVideoListFragment extends BaseLazyFragment {

    //剩余条目少于该值时预加载下一页
    public static final int PAGE_SIZE = 10;

    /**
     * Filled by ShortVideoListFragment_ViewBinding from the layout, and set back to null by its
     * unbind.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public StaggeredGridLayoutManager layoutManager;

    /**
     * The next page to request; it goes up only after a success that returned items.
     */
    public int page = 1;//页码，从1开始

    public ShortVideoListAdapter adapter;

    /**
     * Set true when a request starts and false in onAfter; both scroll listeners check it so
     * scrolling does not start overlapping requests.
     */
    public boolean loading = false;//请求中

    /**
     * Set when a page comes back empty or the network call fails; onScrolled stops prefetching
     * while it is true, and resetPaging clears it.
     */
    public boolean noMore = false; // 没有更多内容可供请求

    public StaticUtil.ShortVideoListFragment.LIST_TYPE listType; //列表类型

    public String tag; //列表标签

    /**
     * Both values go into the argument Bundle, so they are still there when the fragment is
     * recreated; init reads them back under the same keys.
     */
    public static ShortVideoListFragment createInstance(StaticUtil.ShortVideoListFragment.LIST_TYPE listType, String tag) {
        ShortVideoListFragment shortVideoListFragment = new ShortVideoListFragment();
        Bundle b = new Bundle();
        b.putSerializable("list_type", listType);
        b.putString("tag", tag);
        shortVideoListFragment.setArguments(b);
        return shortVideoListFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    public void init() {
        // Unregistered in onDestroy. The event handlers check adapter for null because an event
        // can arrive before lazyLoad has created it.
        MyApplication.getBus().register(this);
        if (getArguments() != null) {
            listType = (StaticUtil.ShortVideoListFragment.LIST_TYPE) getArguments().getSerializable("list_type");
            tag = getArguments().getString("tag");
        } else {
            // Without arguments the list shows recommendations and tag stays null.
            listType = StaticUtil.ShortVideoListFragment.LIST_TYPE.RECOMMEND;
        }

        //第一次进来关注页面，要检测是否登录
        if (listType == StaticUtil.ShortVideoListFragment.LIST_TYPE.FOLLOW) {
            // A logged-out follow list shows a login prompt instead of a loading view; the list
            // loads later through the LoginEvent handler.
            if (UserManager.getInstance().isLogin()) {
                //处于登录状态
                loadingView.showLoading(false);
            } else {
                //去登录
                loadingView.showEmptyWithImage(ConfigHelper.getGoLoginDrawable(context), getResources().getString(R.string.pai_friend_dynamic_not_loading), false);
                loadingView.setOnEmptyClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentHelper.goToLogin(context);
                    }
                });
            }
        } else {
            loadingView.showLoading(false);
        }
    }

    @Override
    public void lazyLoad() {
        // initViews must run first, because loadPage uses adapter and swipeRefreshLayout.
        initViews();
        if (listType == StaticUtil.ShortVideoListFragment.LIST_TYPE.FOLLOW) {
            //关注
            if (UserManager.getInstance().isLogin()) { //已经登录直接加载数据，未登录就不管
                loadPage();//开始加载数据
            }
        } else {
            //推荐列表直接加载
            loadPage();//开始加载数据
        }
    }

    @Override
    public void onDelayLoad() {
        // recyclerView is null before the views are bound. The isRefreshing check keeps repeated
        // calls from queuing more than one delayed reload of page 1.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetPaging();
                        loadPage();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Converts by writing the object out as JSON text and parsing it into clazz. Returns null when
     * data is not a JSONObject.
     */
    private <T> T parseEntity(Object data, Class<T> clazz) {
        try {
            return JSON.parseObject(((JSONObject) data).toJSONString(), clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Two columns, filled top to bottom.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        adapter = new ShortVideoListAdapter(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The array holds one position per column, and only the first column's entry is
                // checked.
                int[] lastVisibleItemPosition = layoutManager.findLastVisibleItemPositions(null);
                // Loads when scrolling stops with the first column's last visible position at the
                // adapter's last item, e.g. position 20 of 21 items. noMore is not checked here,
                // so reaching the bottom after the last page still sends a request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition[0] + 1 == adapter.getItemCount()) {
                    if (!loading) {
                        loadPage();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Prefetch only while scrolling down, with no request running and more pages
                // expected.
                if (loading || noMore || dy <= 0) {
                    return;
                }
                int[] positions = layoutManager.findLastVisibleItemPositions(null);
                // Example: 30 items with the first column's last visible position at 22 gives 30 -
                // 22 = 8, which is below 10, so the next page loads early.
                if (adapter.getItemCount() - positions[0] < PAGE_SIZE) {
                    loadPage();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads from page 1; onSuc then clears the old rows.
                resetPaging();
                loadPage();
            }
        });
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries after a first-page failure; page did not change, so the same page is
                // requested again.
                loadPage();
                loadingView.showLoading(false);
            }
        });
        adapter.setOnTryAgainListener(new ShortVideoListAdapter.OnTryAgainListener() {
            @Override
            public void OnTryAgain() {
                loadPage();
            }
        });
    }


    private void resetPaging() {
        page = 1;
        noMore = false;
    }

    public void loadPage() {
        // Only recommend lists send the stored new_post_id; other lists send 0.
        int new_post_id = 0;
        if (this.listType == StaticUtil.ShortVideoListFragment.LIST_TYPE.RECOMMEND) new_post_id = PreferenceHelper.getInstance().getInt("new_post_id", 0);
        loading = true;
        adapter.setFooterState(1103); //加载中
        ApiClient.getInstance().createService(PaiService.class).getShortVideoList(String.valueOf(page), listType.getValue(), new_post_id).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // Clears the loading flag and the pull-to-refresh spinner so that scrolling and
                // refreshing can start another request.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorNo) {
                // A failed first page shows the full-screen failure view; later pages only change
                // the footer. Setting noMore stops prefetching until the next reset.
                if (page == 1) {
                    loadingView.showFailed(errorNo);
                } else {
                    adapter.setFooterState(1106); //加载失败
                }
                noMore = true;
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                // The server answered with a ret code that is not success. Unlike onFail, noMore
                // is left as it was.
                if (page == 1) {
                    loadingView.showRetFailed(false, response.getRet());
                } else {
                    adapter.setFooterState(1106); //加载失败
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                loadingView.dismissLoading();
                if (page == 1) {
                    // Clearing before parseFeedList means page 1 is not filtered against the old
                    // rows.
                    adapter.getDataList().clear();
                }
                List<ShortVideoEntity> feedList = parseFeedList(response);
                // Only the first page of a recommend list posts the new-post count, tagged with
                // this list's tag.
                if (page == 1 && listType == StaticUtil.ShortVideoListFragment.LIST_TYPE.RECOMMEND && response.getData() != null && response.getData().getExt() != null) {
                    MyApplication.getBus().post(new NewPostEvent(tag, response.getData().getExt().getNew_post()));
                }
                if (response.getData().getFeed() == null || response.getData().getFeed().size() == 0) {
                    if (page == 1) {
                        if (listType == StaticUtil.ShortVideoListFragment.LIST_TYPE.RECOMMEND) {
                            loadingView.showEmpty(false);
                        } else {
                            loadingView.showEmptyWithText("关注列表为空", "你关注的好友发布作品会出现在这里", false);
                        }

                        // Tapping the empty view requests the first page again.
                        loadingView.setOnEmptyClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadPage();
                                loadingView.showLoading(false);
                            }
                        });
                    } else {
                        adapter.setFooterState(1105); //没有更多
                    }
                    noMore = true;
                } else {
                    if (page == 1) {
                        adapter.setData(feedList);
                    } else {
                        adapter.addData(feedList);
                    }
                    adapter.setFooterState(1104); //加载完成
                    // Example: after page 1 returns items, page becomes 2 for the next
                    // scroll-triggered request.
                    page++;
                    noMore = false;
                }
                // A follow list response saves its new_post_id, which recommend lists later send
                // with their requests.
                if (listType == StaticUtil.ShortVideoListFragment.LIST_TYPE.FOLLOW) PreferenceHelper.getInstance().putInt("new_post_id", response.getData().getExt().getNew_post_id());
            }
        });
    }

    /**
     * Turns each feed item into a ShortVideoEntity and skips any entity the adapter already holds,
     * using contains, which relies on equals. Returns an empty list when the feed is null.
     */
    public final List<ShortVideoEntity> parseFeedList(BaseEntity<ModuleDataEntity.DataEntity> response) {
        List<ShortVideoEntity> arrayList = new ArrayList<>();
        if (response.getData().getFeed() == null) {
            return arrayList;
        }
        for (ModuleItemEntity moduleItemEntity : response.getData().getFeed()) {
            ShortVideoEntity shortVideoEntity = parseEntity(moduleItemEntity.getData(), ShortVideoEntity.class);
            if (!adapter.getDataList().contains(shortVideoEntity)) {
                arrayList.add(shortVideoEntity);
            }
        }
        return arrayList;
    }

    /**
     * Positions 0 and 1 form the first row of the two columns, so only they get top spacing. Every
     * item gets 4dp left and right and 7dp bottom.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            if (childAdapterPosition == 0 || childAdapterPosition == 1) {
                outRect.top = DensityUtils.dp2px(context, 7);
            }
            outRect.left = DensityUtils.dp2px(context, 4);
            outRect.right = DensityUtils.dp2px(context, 4);
            outRect.bottom = DensityUtils.dp2px(context, 7);
        }
    }

    /**
     * After login, a follow list that has its views built reloads from page 1. Before lazyLoad,
     * adapter is null, and lazyLoad then loads the list itself.
     */
    public void onEventMainThread(LoginEvent event) {
        if (listType == StaticUtil.ShortVideoListFragment.LIST_TYPE.FOLLOW && adapter != null) {
            loadingView.showLoading(false);
            resetPaging();
            loadPage();
        }
    }

    /**
     * After logout, a follow list shows the login prompt again; the rows stay in the adapter.
     */
    public void onEventMainThread(LoginOutEvent event) {
        if (listType == StaticUtil.ShortVideoListFragment.LIST_TYPE.FOLLOW && adapter != null) {
            //去登录
            loadingView.showEmptyWithImage(ConfigHelper.getGoLoginDrawable(context), getResources().getString(R.string.pai_friend_dynamic_not_loading), false);
            loadingView.setOnEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentHelper.goToLogin(context);
                }
            });
        }
    }

    /**
     * Removes the deleted item by id if the list has been built.
     */
    public void onEvent(PaiDeleteEvent event) {
        if (adapter != null) {
            adapter.deletePai(event.getId());
        }
    }

    /**
     * Updates the like state of the matching item if the list has been built.
     */
    public void onEvent(PaiNewLikeEvent event) {
        if (adapter != null) {
            adapter.updateLikeState(event.getSideId(), event.isLike());
        }
    }

}
