/*
 * Lists active users for one tab in a pull-to-refresh recycler, loading pages from getHotUserList
 * with the view's current page and tabId. Setup waits for lazyLoad, which registers on the app
 * bus, builds the delegate adapter around a Pai24hActiveAdapter, reads tabId from the arguments
 * and starts the first request; init does nothing. The recycler view tracks paging itself, calls
 * back into loadHotUsers for refresh and load-more, and receives each response through showData or
 * showLoadFailed. Bus events update one user's state in the adapter without a reload.
 */
package com.brivatix.forum.fragment.pai;

import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import event.ActiveUserEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.pai.adapter.Pai24hActiveAdapter;
import com.brivatix.forum.fragment.pai.adapter.PaiActiveDeletgateAdapter;
import com.brivatix.forum.wedgit.QfPullRefreshRecycleView;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.fragment.BaseLazyFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.wangjing.utilslibrary.LogUtils;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

public class PaiActiveFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;
    public Pai24hActiveAdapter activeAdapter;
    public PaiActiveDeletgateAdapter delegateAdapter;
    /**
     * Tab id taken from the "tab_id" argument; stays 0 until lazyLoad reads it.
     */
    public int tabId = 0;

    private void loadHotUsers() {
        // The page comes from the recycler view, not from a field here, so callers reset or
        // advance paging on the view before calling.
        ApiClient.getInstance().create(PaiService.class).getHotUserList(recyclerView.getmPage(), tabId).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                loadingView.dismissLoadingView();
                recyclerView.showData(entity);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                loadingView.dismissLoadingView();
                recyclerView.showLoadFailed(ret);
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable throwable, int code) {
                recyclerView.showLoadFailed(code);
            }

            @Override
            public void onAfter() {
                // Runs after every outcome and ends the refresh or load-more state the view
                // started.
                recyclerView.finishLoad();
            }
        });
    }

    private void initRecyclerView() {
        // A zero change duration keeps item updates, such as a user's state change, from
        // animating.
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        // The delegate adapter wraps the row adapter and shares the recycler's view pool and
        // layout manager.
        delegateAdapter = new PaiActiveDeletgateAdapter(getActivity(), recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager(), 0);
        activeAdapter = new Pai24hActiveAdapter(getActivity(), new Handler());
        delegateAdapter.setRows(activeAdapter);
        recyclerView.initAdapter(delegateAdapter);
        // Both pull-to-refresh and load-more arrive here; the page argument goes unused because
        // loadHotUsers reads the page from the view.
        recyclerView.setRefreshOrLoadMoreListener(new QfPullRefreshRecycleView.RefreshListener() {
            @Override
            public void refrishOrLoadMore(int page) {
                loadHotUsers();
            }
        });
        // Gives the recycler view the loading view so it can show loading and failure states
        // itself.
        recyclerView.setLoadingView(loadingView);
    }

    /**
     * Stores rankType under "tab_id", the key lazyLoad reads back.
     */
    public static PaiActiveFragment newInstance(int rankType) {
        PaiActiveFragment paiActiveFragment = new PaiActiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", rankType);
        paiActiveFragment.setArguments(bundle);
        return paiActiveFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai24hactive;
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void lazyLoad() {
        // Registration happens on the first lazy load, and onDestroy unregisters.
        MyApplication.getBus().register(this);
        initRecyclerView();
        // Must be read before loadHotUsers, which sends tabId with the request.
        tabId = getArguments().getInt("tab_id");
        loadingView.showLoading(false);
        loadHotUsers();
    }

    public void onEventMainThread(ActiveUserEvent cv) {
        LogUtils.e("onEventMainThread", "24 active: " + cv.isValid());
        // Invalid events are logged and otherwise ignored.
        if (cv.isValid()) {
            activeAdapter.updateUserState(cv.getUserId(), cv.getState());
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            // When the list is far down, it first jumps to position 20, so the smooth scroll to
            // the top covers at most 20 rows; from position 150, for example, only 20 rows animate
            // instead of 150.
            if (recyclerView.getmLayoutManager().findFirstVisibleItemPosition() > 20) {
                recyclerView.getRecycleView().scrollToPosition(20);
            }
            recyclerView.getRecycleView().smoothScrollToPosition(0);
            recyclerView.setRefreshing(true);
            // After a one-second delay, sets the footer to loading, resets the view to its first
            // page and reloads.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activeAdapter.setFooterState(Pai24hActiveAdapter.STATE_LOADING);
                    recyclerView.resetPage();
                    loadHotUsers();
                }
            }, 1000);
        }
    }
}
