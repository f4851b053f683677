/*
 * Shows the saved items of one favorites folder as a paged list with swipe menus, pull-to-refresh
 * and long-press menus. init checks the login, reads the folder id, builds the views and list,
 * then starts loadFolderCount and the first getData call. Every page load goes through getData,
 * and the string cursor is the state they share: "0" marks the first page and is replaced by the
 * server's cursor after each success. Scrolling to the end when idle requests the next page,
 * guarded by loadingMore, which onAfter clears. Bus events either drop one row or reload
 * everything from the first page.
 */
package com.brivatix.forum.activity.My;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.brivatix.forum.wedgit.follow.CollectMenuClickListener;
import com.brivatix.forum.wedgit.follow.CollectSwipeMenuCreator;
import com.quadalio.module.adapter.leftpicture.LeftPictureAdapter;
import com.quadalio.module.adapter.noimage.InfoFlowNoImageAdapter;
import com.quadalio.module.adapter.oneimage.InfoFlowOneImageAdapter;
import com.quadalio.module.adapter.threeimage.InfoFlowThreeImageAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.my.MoveCollectFolderEvent;
import com.cyrofen.base.entity.event.my.RemoveCollectEvent;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.my.CollectFolderEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.util.DefaultBus;
import com.cyrofen.base.wedgit.dialog.collect.CollectMenuDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import api.CollectApi;

import user.UserManager;

/**
 * @Description 类描述 我的收藏 收藏夹
 */
public class CollectFolderItemsActivity extends BaseActivity {
    public static final String TAG = "MyCollectionActivity";
    /**
     * The four bound views stay null until ButterKnife.bind runs in initViews, so nothing may
     * touch them before that.
     */
    @BindView(R.id.listView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.coll_swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.coll_title)
    TextView collTitle;

    public VirtualLayoutManager layoutManager;
    /**
     * Set by the scroll listener before a next-page request and cleared in onAfter, so repeated
     * idle events at the bottom cannot start overlapping loads.
     */
    public boolean loadingMore = false;
    /**
     * Only a successful response changes it, so a retry after a failure requests the same page
     * again; refresh and folder moves put it back to "0".
     */
    public String cursor = "0";
    public InfoFlowDelegateAdapter adapter;
    public ProgressDialog progressDialog;
    /**
     * Stays 0 when the intent carries no "favorite_id" extra.
     */
    public int favoriteId;
    /**
     * Stays 1 until loadFolderCount succeeds, and is passed into the long-press menu dialog.
     */
    public int folderCount = 1;

    /**
     * Calls setContentView and binds the views itself, so it has to run before anything that reads
     * the bound fields; initRecyclerView is called last because it uses swipeRefreshLayout and
     * recyclerView.
     */
    private void initViews() {
        setContentView(R.layout.activity_collect_folder);
        setSlideBack();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String favoriteName = null;
        // If reading the extra throws, the title text is set from a null name.
        try {
            favoriteName = intent.getStringExtra("favorite_name");
        } catch (Exception e) {
        }
        collTitle.setText(favoriteName);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With the cursor back at "0", onSuc treats the reply as a first page and clears
                // the old rows before adding the new ones.
                cursor = "0";
                getData();
            }
        });
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecyclerView();

        setUniversalTitle(collTitle);
    }

    /**
     * 获取我的收藏
     */
    private void getData() {
        // Requests one page for favoriteId starting at the current cursor, and sends the reply to
        // one of onSuc, onOtherRet or onFail.
        ApiClient.getInstance().create(CollectApi.class).getCollectItems(favoriteId, cursor).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // Stops the pull-to-refresh spinner and clears loadingMore, so a later scroll to
                // the bottom can start another page.
                try {
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loadingMore = false;
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int res_type) {
                try {
                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                    // If the first page fails, the full-screen failed view is shown; for later
                    // pages only the retry footer is shown and the loaded rows stay.
                    if (isFirstPage()) {
                        mLoadingView.showFailed(res_type);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int res_type) {
                // On the first page the footer keeps state 3 and the loading view shows the
                // server's ret code; later pages switch the footer to retry.
                adapter.setFooterState(3);
                if (isFirstPage()) {
                    mLoadingView.showRetFailed(false, data.getRet());
                } else {
                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                try {
                    mLoadingView.dismissLoadingView();

                    if (data.getRet() == 0) {
                        if (mLoadingView.isShowing()) {
                            mLoadingView.dismissLoadingView();
                        }

                        // Any non-empty top, head or feed list keeps the load-more footer. For
                        // example, empty top and head with 5 feed items gives FOOTER_LOAD_MORE,
                        // while all three null or empty gives FOOTER_NO_MORE.
                        if ((data.getData().getTop() != null && data.getData().getTop().size() > 0) || (data.getData().getHead() != null && data.getData().getHead().size() > 0) || (data.getData().getFeed() != null && data.getData().getFeed().size() > 0)) {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                        } else {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                        }

                        // The first page replaces the rows instead of adding to them, so a refresh
                        // does not show items twice; later pages are appended.
                        if (isFirstPage()) {
                            adapter.cleanDataWithNotify();
                            adapter.addData(data.getData());
                        } else {
                            adapter.addData(data.getData());
                        }
                        // The cursor is updated only after the rows are added, so the isFirstPage
                        // checks above still see the cursor that was sent with the request.
                        updateCursor(data.getData());
                    } else {
                        adapter.setFooterState(3);
                        if (isFirstPage()) {
                            mLoadingView.showRetFailed(false, data.getRet());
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
     * 加载数据请求网络
     */
    public final void loadFolderCount() {
        // Only onSuc changes anything: folderCount becomes the number of folders returned, and a
        // failure keeps the earlier value.
        ApiClient.getInstance().create(CollectApi.class).getCollectFolders().enqueue(new EntityCallback<BaseEntity<List<CollectFolderEntity>>>() {
            @Override
            public void onAfter() {


            }

            @Override
            public void onFail(Call<BaseEntity<List<CollectFolderEntity>>> call, Throwable t, int res_type) {

            }

            @Override
            public void onOtherRet(BaseEntity<List<CollectFolderEntity>> data, int res_type) {

            }

            @Override
            public void onSuc(BaseEntity<List<CollectFolderEntity>> data) {
                folderCount = data.getData().size();
            }
        });
    }

    /**
     * The constant is on the left of equals, so a null cursor returns false instead of throwing.
     */
    public final boolean isFirstPage() {
        return "0".equals(cursor);
    }

    /**
     * Stores the server's cursor as it is, and the next getData sends it back.
     */
    public final void updateCursor(ModuleDataEntity.DataEntity dataEntity) {
        cursor = dataEntity.getCursor();
    }

    /**
     * 初始化 recyclerview
     */
    public final void initRecyclerView() {
        // Recycled children go back to the RecyclerView's pool, which the adapter shares because
        // it is built with the same pool.
        layoutManager = new VirtualLayoutManager(mContext);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setChangeDuration(0);
        }

        // The adapter gets the view pool and layout manager so its sub-adapters can share them.
        adapter = new InfoFlowDelegateAdapter(mContext, recyclerView.getRecycledViewPool(), layoutManager);
        // a collection page: each item under the row of its folder, which the swipe menu's cancel counts on
        adapter.setIsCollect(1);
        ModuleDivider itemDecoration = new ModuleDivider(mContext, adapter.getAdapters());
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The swipe menu creator and the menu click listener both work on this adapter's rows.
        recyclerView.setSwipeMenuCreator(new CollectSwipeMenuCreator(adapter));
        recyclerView.setOnItemMenuClickListener(new CollectMenuClickListener(mContext, adapter));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // This fires only when scrolling stops and the last visible position is the final
                // item. For example, with 20 items and the last visible index at 19, 19 + 1 equals
                // 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {//到了最后一个Item了
                    if (adapter.canLoadMore()) {//可以加载
                        if (swipeRefreshLayout.getChildAt(swipeRefreshLayout.getChildCount() - 1).getTop() <= 0) {//可以下拉刷新了
                            if (!loadingMore) {//不是正在加载
                                // The flag is set before the request is sent, so a second idle
                                // event before onAfter finds it true and does not request again.
                                loadingMore = true;//设置为加载中
                                adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
                                getData();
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
        adapter.setOnItemLongClickListener(new BaseQfDelegateAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(QfModuleAdapter module, int position) {

                // Only these four info-flow item modules open the menu. The cast to
                // InfoFlowListEntity depends on these modules holding that type; long presses on
                // any other module do nothing.
                if (module instanceof InfoFlowNoImageAdapter || module instanceof InfoFlowOneImageAdapter
                        || module instanceof InfoFlowThreeImageAdapter || module instanceof LeftPictureAdapter) {
                    InfoFlowListEntity entity = (InfoFlowListEntity) module.getItemData();

                    entity.getDirect().contains("side");
                    // The dialog receives the folder count known at this moment, which is 1 if
                    // loadFolderCount has not yet succeeded.
                    CollectMenuDialog menuDialog = new CollectMenuDialog(folderCount, entity, position);
                    menuDialog.show(getSupportFragmentManager(), "");
                }
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registration happens before the login check, and onDestroy unregisters, which also
        // covers the not-logged-in path because it calls finish.
        DefaultBus.INSTANCE.register(this);
        // A user who is not logged in is sent to login and this screen closes without building any
        // views.
        if (UserManager.getInstance().isLogin()) {

            Intent intent = getIntent();
            int favoriteId = 0;
            try {
                favoriteId = intent.getIntExtra("favorite_id", 0);
            } catch (Exception e) {

            }
            this.favoriteId = favoriteId;
            initViews();

            //配置无网络时的刷新点击事件
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadingView.showLoading(false);
                    getData();
                }
            });
            //配置无数据时的刷新点击事件
            mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadingView.showLoading(false);
                    getData();
                }
            });
            // The folder count and the first page are requested at the same time, and neither
            // reply waits for the other.
            mLoadingView.showLoading(true);
            loadFolderCount();
            getData();
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here so the bus stops delivering events to this finished activity.
        DefaultBus.INSTANCE.unregister(this);
    }

    public void onEvent(RemoveCollectEvent removeCollectEvent) {
        // Removes the sub-adapter at the event's position without reloading, and the cursor stays
        // the same.
        adapter.removeQfAdapter(removeCollectEvent.getPosition());
    }
    @Override
    public void setAppTheme() {
    }

    public void onEvent(MoveCollectFolderEvent event) {
        // Instead of removing one row, the cursor is reset so a fresh first page replaces the
        // whole list.
        cursor = "0";
        getData();
    }
}
