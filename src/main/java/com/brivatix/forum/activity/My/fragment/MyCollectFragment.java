/*
 * Shows the user's collected items in a list with swipe menus, paged by two cursors, sideFavid and
 * postFavid, which are both 0 for the first page. initData registers on DefaultBus, sets up the
 * refresh layout (which also builds the RecyclerView and the adapter) and loads the first page.
 * Pull to refresh and a MoveCollectFolderEvent reset the cursors before calling loadData, while
 * the loading view's retry taps keep them. Scrolling to the end loads the next page, guarded by
 * the loading flag. Each successful response replaces or appends adapter data and then stores the
 * next cursors from its ext block.
 */
package com.brivatix.forum.activity.My.fragment;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.brivatix.forum.wedgit.follow.CollectMenuClickListener;
import com.brivatix.forum.wedgit.follow.CollectSwipeMenuCreator;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.my.MoveCollectFolderEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.util.DefaultBus;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import api.CollectApi;

public class MyCollectFragment extends BaseFragment {
    public static final String TAG = "MyCollectionActivity";
    public InfoFlowDelegateAdapter adapter;
    public VirtualLayoutManager layoutManager;
    /**
     * Set when a scroll-triggered load starts and cleared in onAfter, so only one such load runs
     * at a time.
     */
    public boolean loading = false;
    /**
     * Cursor values sent with each request; both at 0 means the first page, as checkFirstPage
     * tests.
     */
    public int sideFavid = 0;
    public int postFavid = 0;
    @BindView(R.id.listView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.coll_swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy; it lets onEvent receive folder-move events.
        DefaultBus.forwarder.register(this);
        // Must run before loadData, because it creates the adapter that the callbacks write to.
        initSwipeRefresh();
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current cursors, so a failed later page is requested again
                // instead of the first page.
                mLoadingView.showLoading(false);
                loadData();
            }
        });
        mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.showLoading(false);
                loadData();
            }
        });
        mLoadingView.showLoading(false);
        sideFavid = 0;
        postFavid = 0;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DefaultBus.forwarder.unregister(this);
    }

    private void loadData() {
        // Sends both cursors; the callback uses checkFirstPage to decide between replacing and
        // appending.
        ApiClient.getInstance().create(CollectApi.class).getCollectList(sideFavid, postFavid).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {

                // Any exception thrown here is caught and discarded.
                try {
                    if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loading = false;
                } catch (Exception e) {
                }

            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorNo) {

                try {
                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                    // Only a failure on the first page shows the failure view; later pages only
                    // set the retry footer.
                    if (checkFirstPage()) {
                        mLoadingView.showFailed(errorNo);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                adapter.setFooterState(3);
                if (checkFirstPage()) {
                    mLoadingView.showRetError(false, entity.getRet());
                } else {
                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {

                try {
                    mLoadingView.dismissLoadingView();
                    if (entity.getRet() == 0) {
                        if (mLoadingView.isShowing()) {
                            mLoadingView.dismissLoadingView();
                        }
                        // Any non-empty top, head or feed list means more pages may follow; if all
                        // three are empty, the no-more footer is shown.
                        if (entity.getData().getTop() != null && entity.getData().getTop().size() > 0 || entity.getData().getHead() != null && entity.getData().getHead().size() > 0 || entity.getData().getFeed() != null && entity.getData().getFeed().size() > 0) {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                        } else {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                        }
                        // Checked before updateLastIds, so the cursors of the request just
                        // answered decide between replacing and appending.
                        if (checkFirstPage()) {
                            adapter.cleanDataWithNotify();
                            adapter.addData(entity.getData());
                        } else {
                            adapter.addData(entity.getData());
                        }
                        updateLastIds(entity.getData());
                    } else {
                        adapter.setFooterState(3);
                        if (checkFirstPage()) {
                            mLoadingView.showRetError(false, entity.getRet());
                        } else {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 设置最后一个ID
     *
     * @param data
     */
    private void updateLastIds(ModuleDataEntity.DataEntity data) {
        // Takes the next cursors from the response's ext.last_id; if both come back 0, the next
        // load counts as a first page again.
        postFavid = data.getExt().getLast_id().getPost_favid();
        sideFavid = data.getExt().getLast_id().getSide_favid();
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(mContext);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        adapter = new InfoFlowDelegateAdapter(mContext, recyclerView.getRecycledViewPool(), layoutManager);
        adapter.setShowFoot(true);
        adapter.setIsCollect(1);
        recyclerView.addItemDecoration(new ModuleDivider(mContext, adapter.getAdapters()));
        recyclerView.setHasFixedSize(true);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setSwipeMenuCreator(new CollectSwipeMenuCreator(adapter));
        recyclerView.setOnItemMenuClickListener(new CollectMenuClickListener(mContext, adapter));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Loads more only when scrolling has stopped, the last item is visible, the
                    // adapter allows more, and the refresh layout's last child is at or above the
                    // top.
                    if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount() && adapter.canLoadMore()) {

                        if (swipeRefreshLayout.getChildAt(swipeRefreshLayout.getChildCount() - 1).getTop() <= 0) {
                            // The flag blocks a second request while one is still pending.
                            if (!loading) {
                                loading = true;
                                adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
                                loadData();
                            }
                        }


                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });

    }


    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both cursors makes the response replace the list instead of appending
                // to it.
                sideFavid = 0;
                postFavid = 0;
                loadData();
            }
        });
        initRecyclerView();
    }

    private boolean checkFirstPage() {
        // True only when both cursors are 0.
        return postFavid == 0 && sideFavid == 0;
    }

    /**
     * Reloads from the first page after a collect folder move delivered through DefaultBus.
     */
    public void onEvent(MoveCollectFolderEvent event) {
        sideFavid = 0;
        postFavid = 0;
        loadData();
    }
}
