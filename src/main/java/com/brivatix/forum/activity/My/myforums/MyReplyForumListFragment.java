/*
 * Shows the user's reply feed as a paged list with pull-to-refresh and paging at the bottom of the
 * list. init sets up the swipe layout, a vlayout-based delegate adapter, scroll paging and the
 * loading view's retries, then loads at once. loadForums sends type 1, the current page and a
 * fixed filter of 0. It replaces the adapter's data on page 1 and appends it on later pages, and
 * the shared loading flag stops page requests from overlapping. There is no month filter, no login
 * check and no bus events here.
 */
package com.brivatix.forum.activity.My.myforums;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

/**
 * 我的回帖
 */
public class MyReplyForumListFragment extends BaseFragment {


    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * vlayout的布局管理器.
     */
    public VirtualLayoutManager layoutManager;

    public InfoFlowDelegateAdapter adapter;

    // 是否在加载中
    public boolean loading = false;
    /**
     * A 1-based current page. Refresh resets it to 1, and only the scroll listener increases it.
     */
    public int page=1;

    // 第一页
    public final static int FIRST_PAGE = 1;
    public final static int PAGE_SIZE = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_reply_forum_list;
    }

    @Override
    public void init() {

        ButterKnife.bind(getActivity());

        // 设置进度条的颜色主题
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        // Refresh starts again from page 1, so the callback clears the old items before adding the
        // new ones.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadForums();
            }
        });

        layoutManager = new VirtualLayoutManager(mContext);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        if(recyclerView.getItemAnimator() != null){
            recyclerView.getItemAnimator().setChangeDuration(0);
        }

        adapter = new InfoFlowDelegateAdapter(mContext,recyclerView.getRecycledViewPool(),layoutManager);

        recyclerView.addItemDecoration(new ModuleDivider(mContext, adapter.getAdapters()));

        recyclerView.setAdapter(adapter);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setNestedScrollingEnabled(false);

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

                // Unlike the publish list, scrolling never changes whether the swipe layout is
                // enabled.
                super.onScrolled(recyclerView, dx, dy);
            }
        });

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
        // The loading view is shown before the first request; onSuc dismisses it only if it is
        // still showing.
        mLoadingView.showLoading(false);

        loadForums();
    }

    public void loadForums() {

        loading = true;
        // The first argument, 1, sets this request apart from the publish list's 0. The last
        // argument is always 0, so no date filter is ever sent.
        ApiClient.getInstance().create(UserService.class).publishforum(1, page, 0 ).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {

                try {
                    if (response.getRet() == 0) {
                        if(mLoadingView.isShowing()) {
                            mLoadingView.dismissLoadingView();
                        }
                        // A non-empty top, head or feed list keeps the load-more footer. An
                        // all-empty response sets no-more, and no empty view is shown here.
                        if ((response.getData().getTop() != null && response.getData().getTop().size() > 0) || (response.getData().getHead() != null && response.getData().getHead().size() > 0) || (response.getData().getFeed() != null && response.getData().getFeed().size() > 0)) {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                        } else {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                        }
                        if (page == 1) {
                            adapter.cleanDataWithNotify();
                            adapter.addData(response.getData());
                        } else {
                            adapter.addData(response.getData());
                        }
                    } else {
                        // When ret is non-zero, page 1 shows the error screen and later pages show
                        // a retry footer.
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
                    // A failed request always gets a retry footer; the full failure view is shown
                    // only for page 1.
                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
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
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Resetting loading re-enables scroll paging once each request has finished.
                    loading = false;

                } catch (Exception e) {

                }
            }
        });
    }


}
