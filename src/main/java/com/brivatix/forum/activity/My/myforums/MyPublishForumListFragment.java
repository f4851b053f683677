/*
 * Shows the logged-in user's own posts as a paged feed that can be filtered by month. init wires a
 * year/month picker, pull-to-refresh, paging at the bottom of the list and the loading view's
 * retry handlers. It then calls loadOrPromptLogin, which either requests page 1 or shows a login
 * prompt. Every request goes through loadForums, which sends type 0, the current page and
 * dateFilter; its callback replaces the adapter's data on page 1 and appends it on later pages.
 * The page, dateFilter and loading fields are shared by all these handlers, and bus events for
 * login, logout and Reflection2 restart loading.
 */
package com.brivatix.forum.activity.My.myforums;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import user.UserManager;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.wedgit.dialog.YearMonthDialog;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import java.text.SimpleDateFormat;

import event.Reflection2;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import time.TimeFormatter;

/**
 *  我的发帖
 */
public class MyPublishForumListFragment extends BaseFragment {

    @BindView(R.id.tv_date_select_tie)
    TextView tvDate;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * vlayout的布局管理器.
     */
    public VirtualLayoutManager layoutManager;

    /**
     * Holds the feed modules and the footer state. loadForums fills it, and the scroll listener
     * asks it whether more pages may follow.
     */
    public InfoFlowDelegateAdapter adapter;

    // 是否在加载中
    public boolean loading = false;
    /**
     * A 1-based page number. Every fresh load resets it to 1, and only the scroll listener
     * increases it, by one per request.
     */
    public int page=1;
    //日期选择框
    public YearMonthDialog datePicker;
    //日期过滤
    public long dateFilter;

    /**
     * When false, pull-to-refresh stays disabled and the empty view gets no publish button. The
     * swipe layout reads it only in init and on scroll, so a change made after init does not
     * update the layout by itself.
     */
    public boolean refreshEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_publish_forum_list;
    }

    @Override
    public void init() {
        // 注册广播
        MyApplication.getBus().register(this);
        // The label starts at the current month, but dateFilter is still 0 here, and loadForums
        // treats 0 as unfiltered when it decides whether to show the empty view.
        tvDate.setText(TimeFormatter.getCurrentYear() + "/" + TimeFormatter.getCurrentMonth());
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on the first tap and reused afterwards; each time it opens
                // with the current dateFilter.
                if(datePicker == null){
                    datePicker = new YearMonthDialog(getActivity());
                }

                datePicker.show(dateFilter, true, new YearMonthDialog.ClickSureListener() {
                    @Override
                    public void getSelectDate(String date) {
                        // An empty selection leaves the label, the filter and the page unchanged.
                        if(TextUtils.isEmpty(date)){
                            return;
                        }
                        // Keeps everything before the last dash and shows it with slashes, so a
                        // value made of three dash-separated parts keeps only the first two.
                        String yearMonth = date.substring(0,date.lastIndexOf("-"));
                        tvDate.setText(""+ yearMonth.replace("-","/"));
                        // Dividing by 1000 makes dateFilter a count of seconds, not milliseconds.
                        // Resetting page to 1 makes the filtered result replace the old list
                        // instead of being appended to it.
                        dateFilter = TimeFormatter.parseToMillis(date,new SimpleDateFormat("yyyy-MM"))/1000;
                        page = 1;
                        loadForums();

                    }
                });
            }
        });

        // 设置进度条的颜色主题
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the month filter and restores the current-month label, so a
                // refresh always shows the unfiltered first page.
                dateFilter = 0;
                tvDate.setText(TimeFormatter.getCurrentYear() + "/" + TimeFormatter.getCurrentMonth());
                page = 1;
                loadForums();
            }
        });

        layoutManager = new VirtualLayoutManager(mContext);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        // A zero change duration stops fade animations when items are updated in place.
        if(recyclerView.getItemAnimator() != null){
            recyclerView.getItemAnimator().setChangeDuration(0);
        }

        adapter = new InfoFlowDelegateAdapter(mContext, recyclerView.getRecycledViewPool(), layoutManager);

        // The divider is built from the adapter's sub-adapters, so it has to be created after the
        // adapter.
        recyclerView.addItemDecoration(new ModuleDivider(mContext, adapter.getAdapters()));

        recyclerView.setAdapter(adapter);
        RecyclerViewUtil.setNoAnimation(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // 滑到底部时加载下一页
                    if (lastVisibleItem + 1 == adapter.getItemCount() && adapter.canLoadMore() ) {
                        if (!loading) {
                            loading = true;
                            page = page+1;
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
                            loadForums();
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (refreshEnabled) {
                    // Pull-to-refresh is enabled only while the list cannot scroll up, that is,
                    // while it sits at its top. The step is skipped when refreshEnabled is false,
                    // so the layout stays disabled.
                    swipeRefreshLayout.setEnabled(!recyclerView.canScrollVertically(-1));
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Retrying from the failed or empty state reloads the current page without resetting it.
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingView.showLoading(false);
                loadForums();
            }
        });

        mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.showLoading(false);
                loadForums();
            }
        });
        mLoadingView.showLoading(false);

        swipeRefreshLayout.setEnabled(refreshEnabled);

        loadOrPromptLogin();

    }
    public void loadForums() {
        loading = true;
        // The first argument is 0 here and 1 in the reply list. A dateFilter of 0 means no month
        // has been picked.
        ApiClient.getInstance().create(UserService.class).publishforum(0, page, dateFilter ).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {

                try {
                    if (response.getRet() == 0) {
                        mLoadingView.dismissLoadingView();
                        // A non-empty top, head or feed list means more pages may follow. An
                        // all-empty response sets the no-more footer, and only on an unfiltered
                        // first page does it show the empty view with an optional publish
                        // shortcut.
                        if ((response.getData().getTop() != null && response.getData().getTop().size() > 0)
                                || (response.getData().getHead() != null && response.getData().getHead().size() > 0)
                                || (response.getData().getFeed() != null && response.getData().getFeed().size() > 0)) {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                        } else {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                            if (page == 1&&dateFilter == 0) {
                                mLoadingView.showEmpty("空空如也~还没发过贴哦~", false);
                                if (refreshEnabled) {
                                    mLoadingView.showGotoPublish();
                                    mLoadingView.getBtn_goto_publish().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UrlRouter.goToPublish(mContext,0);
                                        }
                                    });
                                }
                            }
                        }
                        // Page 1 replaces the existing items and later pages append to them, so
                        // after a refresh the old list is cleared first.
                        if (page == 1) {
                            adapter.cleanDataWithNotify();
                            adapter.addData(response.getData());
                        } else {
                            adapter.addData(response.getData());
                        }
                    } else {
                        // When ret is non-zero, page 1 gets the full-screen error, while later
                        // pages get only a retry footer and the items already loaded stay visible.
                        adapter.setFooterState(3);
                        if (page == 1) {
                            mLoadingView.showRetFailed(false, response.getRet());
                        } else {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                try {
                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                    // A failed request always leaves a retry footer; the full failure view appears
                    // only for page 1.
                    if (page == 1) {
                        mLoadingView.showFailed(code);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> infoFlowEntity, int ret) {

            }

            @Override
            public void onAfter() {
                // 加载完毕
                try {
                    // Clearing loading here re-enables paging at the bottom of the list; if it
                    // stayed true, the scroll listener would never request another page.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loading = false;

                } catch (Exception e) {

                }
            }
        });
    }

    public void loadOrPromptLogin() {

        // A logged-in user gets page 1. Otherwise the empty view shows a login prompt, and its
        // click handler is replaced so that a tap opens login instead of reloading.
        if (UserManager.getInstance().isLogin()) {
            page = 1;
            loadForums();
        }else{
            mLoadingView.showEmptyWithImage(ConfigHelper.getGoLoginDrawable(mContext), getResources().getString(R.string.pai_friend_dynamic_not_loading), false);
            mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentHelper.goToLogin(mContext);
                }
            });
        }
    }
    @Override
    public void onLazyLoad() {
        page = 1;
        loadForums();
    }


    @Override
    public void onDestroy() {
        // Unregisters from the bus that init registered with, so events stop reaching a destroyed
        // fragment.
        super.onDestroy();
        // 注销广播
        MyApplication.getBus().unregister(this);
    }


    /**
     * Reflection2 and LoginEvent reload page 1 and keep the current dateFilter; logout runs the
     * login check again.
     */
    public void onEvent(Reflection2 btnEvent) {
        page = 1;
        loadForums();
    }
    public void onEvent(LoginEvent loginEvent) {
        page = 1;
        loadForums();
    }
    public void onEvent(LoginOutEvent eventType) {
        loadOrPromptLogin();
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }
}
