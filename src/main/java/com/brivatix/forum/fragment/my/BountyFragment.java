/*
 * Shows a paged list of balance records of one type, using a PullRefreshRecycleView that supports
 * pull-to-refresh and load-more. initView reads the type argument, builds the adapter over
 * balanceList and registers a listener that calls loadBounty on every refresh or load-more.
 * lazyLoad makes the first call. loadBounty reads the current page from the view, so the same
 * method serves the first page and later pages. Errors on page 1 show the failed view with a
 * retry, while errors on later pages only mark the load-more as failed.
 */
package com.brivatix.forum.fragment.my;

import android.os.Bundle;
import android.view.View;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.my.MyAssetBalanceEntity;
import com.brivatix.forum.fragment.adapter.BountyAdapter;
import com.cyrofen.base.base.fragment.BaseLazyFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.qfui.recycleview.PullRefreshRecycleView;
import com.cyrofen.skinlibrary.helper.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import api.AccountApiService;

public class BountyFragment extends BaseLazyFragment {
    public PullRefreshRecycleView pullRecyclerView;
    public BountyAdapter bountyAdapter;
    /**
     * This list is handed to BountyAdapter, and the rows are filled by
     * pullRecyclerView.handleData, not by this class.
     */
    public List<MyAssetBalanceEntity.MyAssetBalanceData> balanceList = new ArrayList<>();

    /**
     * Set from the "type" argument in initView and sent with every request.
     */
    public int type = 0;

    private void loadBounty() {
        // The page number comes from pullRecyclerView on each call, so the view must advance or
        // reset it before loadBounty runs.
        ApiClient.getInstance().create(AccountApiService.class).getBalanceList(type, pullRecyclerView.getmPage()).enqueue(new EntityCallback<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> call, Throwable t, int code) {
                mLoadingView.dismissLoadingView();

                // Only the first page replaces the screen with the failed view; a failure on a
                // later page keeps the rows already loaded.
                if (pullRecyclerView.getmPage() == 1) {
                    mLoadingView.showFailed(false, code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadBounty();
                        }
                    });
                } else {
                    pullRecyclerView.showLoadMoreError();
                }

            }

            @Override
            public void onOtherRet(BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>> response, int showToast) {

                // A non-zero ret only dismisses the loading view, with no failed state or retry.
                mLoadingView.dismissLoadingView();

            }

            @Override
            public void onSuc(BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>> response) {

                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                pullRecyclerView.handleData(response.getData());
                // For example, a first page with 0 records shows the empty view; an empty page 3
                // only goes through handleData.
                if (pullRecyclerView.getmPage() == 1 && response.getData().size() == 0) {
                    mLoadingView.showEmptyWithImage(ConfigHelper.getEmptyDrawable(mContext), "还没有任何记录哦～", false);
                }

            }
        });
    }

    public static BountyFragment newInstance(int type) {
        BountyFragment fragment = new BountyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jiang_li_jing;
    }

    @Override
    public void initView() {
        // Needs the bundle from newInstance, because getArguments() is dereferenced without a null
        // check.
        type = getArguments().getInt("type");

        mLoadingView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

        pullRecyclerView = (PullRefreshRecycleView) getContentView().findViewById(R.id.pull_recyclerView);
        pullRecyclerView.getRecycleView().setBackgroundResource(R.color.transparent);
        bountyAdapter = new BountyAdapter(balanceList);
        // The page and pageSize parameters are ignored, because loadBounty reads the page from
        // pullRecyclerView itself.
        pullRecyclerView.setLoadMoreEnabled(true).setupAdapter(bountyAdapter, new PullRefreshRecycleView.RefrishAndLoadMoreListener() {
            @Override
            public void refrishOrLoadMore(int page, int pageSize) {
                loadBounty();
            }
        }).setmPageSize(10);

    }

    @Override
    public void lazyLoad() {
        loadBounty();

    }

}
