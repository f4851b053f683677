/*
 * Shows a user's mixed feed in a RecyclerView laid out by a VirtualLayoutManager, loading modules
 * through one of three BlendService calls chosen by the type argument. loadData reads uid and
 * type, calls init to build the adapter, sends the first request and attaches the load-more
 * listener. Paging state depends on the type: the timeline keeps lastYear, lastSideId and
 * lastPostId from each response's ext, the cursor feed keeps the returned cursor, and the by-user
 * feed keeps none. All responses go through the shared requestCallback, and bus events update
 * likes, refresh one item or restart the timeline.
 */
package com.brivatix.forum.fragment.person;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.adapter.BlendDelegateAdapter;
import com.cyrofen.base.base.fragment.BaseScrollFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.DongtaiItemEvent;
import com.cyrofen.base.entity.event.pai.PaiNewLikeEvent;
import com.cyrofen.base.entity.event.pai.PaiPostLikeEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.wangjing.utilslibrary.StringUtils;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import service.BlendService;

/**
 *  聚合
 */
public class BlendFragment extends BaseScrollFragment {

    /**
     * Argument keys read by loadData; an absent type reads as 0, which requestFeed sends through
     * its default timeline call.
     */
    public static final String UID_KEY = "uid";
    public static final String TYPE_KEY = "type";
    /**
     * Values of type that select the BlendService call in requestFeed and the paging rule in
     * requestCallback.
     */
    public static final int TYPE_BY_USER = 4;
    public static final int TYPE_TIMELINE = 1;
    public static final int TYPE_CURSOR = 5;

    public static BlendFragment newInstance(int uid, int type) {
        BlendFragment fragment = new BlendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(UID_KEY, uid);
        bundle.putInt(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    public BlendDelegateAdapter adapter;
    public VirtualLayoutManager layoutManager;
    /**
     * Set by requestFeed and the scroll listener and cleared only in onAfter; while it is true,
     * reaching the bottom starts no request.
     */
    public boolean loading = false;
    public int userId;
    public int type;
    /**
     * Paging position for TYPE_CURSOR; while it is "0" a response replaces the list instead of
     * being appended.
     */
    public String cursor = "0";
    /**
     * The three timeline position fields are sent with getDynamicTimeline and overwritten from
     * each timeline response's ext; all of them empty or 0 marks the first load.
     */
    public int lastPostId;
    public int lastSideId;
    public String lastYear;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blend;
    }

    /**
     * Creates the layout manager and adapter before the divider, because the divider is built from
     * the adapter's sub-adapters. Also resets the timeline position, so the next timeline response
     * counts as a first load.
     */
    @Override
    public void init() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        layoutManager = new VirtualLayoutManager(mContext);
        adapter = new BlendDelegateAdapter(mContext, mRecyclerView.getRecycledViewPool(), layoutManager, 0);
        // A change duration of 0 makes item updates, such as like changes, redraw without a change
        // animation.
        if (mRecyclerView.getItemAnimator() != null) {
            mRecyclerView.getItemAnimator().setChangeDuration(0);
        }
        ModuleDivider divider = new ModuleDivider(mContext, adapter.getAdapters());
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        lastYear = "";
        lastPostId = 0;
        lastSideId = 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        prepareLoad();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * 请求回调
     */
    public EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>> requestCallback = new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {

        @Override
        public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
            // Non-null data first sets the footer to load-more; the type branches and the ext
            // handling below may then override it. Null data only shows the empty view and leaves
            // every paging field unchanged.
            if (entity.getData() != null) {
                adapter.setAllowTop(entity.getData().getAllow_top());
                adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                if (type == TYPE_TIMELINE) {
                    // A timeline position still at its reset values, as after init, means a first
                    // load that replaces the list; later loads call setFootState and then append.
                    if (StringUtils.isEmpty(lastYear) && lastSideId == 0 && lastPostId == 0) {//第一次加载
                        adapter.setData(entity.getData());
                    } else {
                        adapter.setFootState(entity);
                        adapter.addData(entity.getData());
                    }
                } else if (type == TYPE_CURSOR) {
                    if (cursor.equals("0")) {
                        adapter.setData(entity.getData());
                    } else {
                        adapter.setFootState(entity);
                        adapter.addData(entity.getData());
                    }

                } else if (type == TYPE_BY_USER) {
                    // The by-user feed has no paging position; its data is appended and the footer
                    // hidden.
                    adapter.addData(entity.getData());
                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_HIDE);
                }

                // For the timeline, ext carries the next position. When the position and the text
                // are all empty the footer is hidden; a non-empty text is shown as the no-more
                // footer, even when a position is still present.
                if (entity.getData().getExt() != null) {
                    if (type == TYPE_TIMELINE) {
                        lastPostId = entity.getData().getExt().getLast_post_id();
                        lastSideId = entity.getData().getExt().getLast_side_id();
                        lastYear = entity.getData().getExt().getLast_year();
                        String text = entity.getData().getExt().getText();
                        if (lastPostId == 0 && lastSideId == 0 && StringUtils.isEmpty(lastYear) && StringUtils.isEmpty(text)) {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_HIDE);
                        }else{
                            if (!StringUtils.isEmpty(text)){
                                adapter.setFootEmptyText(text);
                                adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                            }
                        }

                    }
                }
                // The cursor is replaced by the server's value only after the data is applied, so
                // the "0" check above sees the previous cursor.
                if (type == TYPE_CURSOR) {
                    cursor = entity.getData().getCursors();
                }
                mLoadingView.dismissLoading();
            } else {
                mLoadingView.showEmpty();
            }

        }

        // Shows the failure view; a click repeats requestFeed with the unchanged paging position,
        // so the same page is fetched again.
        @Override
        public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorCode) {
            try {
                mLoadingView.showFailed(errorCode);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestFeed();
                    }
                });
            } catch (Exception e) {
            }
        }

        // Handled like onFail, but showFailed gets the ret value instead of an error code.
        @Override
        public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> httpResult, int ret) {
            try {
                mLoadingView.showFailed(ret);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestFeed();
                    }
                });
            } catch (Exception e) {
            }
        }

        @Override
        public void onAfter() {
            // The only place loading is cleared, so the scroll listener stays blocked until this
            // callback runs.
            loading = false;
        }
    };

    /**
     * Marks loading and enqueues the call for the current type with the current paging position;
     * an unknown type falls back to the timeline call. The first load and every later page both
     * come through here.
     */
    private void requestFeed() {
        loading = true;
        Call<BaseEntity<ModuleDataEntity.DataEntity>> feedCall = null;
        switch (type) {
            case TYPE_TIMELINE:
                feedCall = ApiClient.getInstance().create(BlendService.class).getDynamicTimeline(userId, lastYear, lastSideId, lastPostId);
                break;
            case TYPE_BY_USER:
                feedCall = ApiClient.getInstance().create(BlendService.class).getUserDynamic(userId);
                break;
            case TYPE_CURSOR:
                feedCall = ApiClient.getInstance().create(BlendService.class).getDynamicByCursor(cursor, userId);
                break;
            default:
                feedCall = ApiClient.getInstance().create(BlendService.class).getDynamicTimeline(userId, lastYear, lastSideId, lastPostId);
                break;
        }
        feedCall.enqueue(requestCallback);
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void loadData() {
        // Arguments are read before init and requestFeed so that the call uses them, and init must
        // come before requestFeed because the callback and setUid both use the adapter it creates.
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        if (getArguments() != null) {
            userId = getArguments().getInt(UID_KEY, 0);
            type = getArguments().getInt(TYPE_KEY, 0);
        }
        init();
        requestFeed();
        adapter.setUid(userId);
        addLoadMoreListener();
    }

    @Override
    public void applyModule(Module module) {

    }

    // 新点赞
    public void onEvent(PaiNewLikeEvent event) {
        // Updates use the event's side id here, while PaiPostLikeEvent uses its fid.
        adapter.updateLike(event.getSideId(), event.isLike());
    }

    public void onEvent(PaiPostLikeEvent event) {
        adapter.updateLike(event.getFid(), event.isLike());
    }

    /**
     * Type 1 clears the timeline position and requests again from the start; type 2 refreshes the
     * single item with the event's tid; other types do nothing.
     */
    public void onEvent(DongtaiItemEvent event) {
        if (event != null) {
            if (event.getType() == 1) {
                lastYear = null;
                lastSideId = 0;
                lastPostId = 0;
                requestFeed();
            } else if (event.getType() == 2) {
                adapter.refreshItem(event.getTid());
            }
        }

    }

    /**
     * Loads more only when scrolling stops with the very last item visible, for example last
     * visible position 29 with 30 items, and only when the adapter allows it and no request is
     * running.
     */
    private void addLoadMoreListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 判断是否滑动到底
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    if (adapter.canLoadMore() && !loading) {
                        loading = true;
                        adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
                        if (type == TYPE_TIMELINE) {
                            // Zero side and post ids mean no further timeline page, so the footer
                            // switches to no-more and nothing is sent; loading stays true here
                            // until some later request's onAfter clears it.
                            if(lastSideId == 0 && lastPostId == 0){
                                adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                            }else{
                                requestFeed();
                            }
                        } else {
                            requestFeed();
                        }

                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
}
