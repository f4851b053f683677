/*
 * Lists the gifts the user has sent: a horizontal strip of gift items above a vertical, paged log
 * of send records. ButterKnife binds the three views, and initRefreshView builds both adapters
 * before initListener attaches listeners to them, so that order is needed. getSentGift fetches one
 * page through UserService.giftSend. Page 1 fills both lists, while later pages only append log
 * rows. page and noMoreData are shared between the scroll listener and the response handler, which
 * together keep one load-more request in flight at a time.
 */
package com.brivatix.forum.fragment.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.adapter.GiftAdapter;
import com.brivatix.forum.fragment.adapter.GiftReceivedAndSendAdapter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.gift.GiftDataEntity;
import com.cyrofen.base.entity.gift.GiftRecordEntity;
import com.cyrofen.base.entity.gift.GiftSendEntity;
import com.wangjing.utilslibrary.LogUtils;

import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

public class MySentGiftFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rv_gift)
    RecyclerView rv_gift;
    @BindView(R.id.srf_refresh)
    SwipeRefreshLayout srf_refresh;
    /**
     * Incremented before a load-more request is sent, and reset to 1 by pull-to-refresh and the
     * failure retry.
     */
    public int page = 1;//数据的页码
    /**
     * Set to true by the scroll listener before it requests, which blocks repeat requests until a
     * successful response decides it again from the page size.
     */
    public boolean noMoreData = false;
    public GiftReceivedAndSendAdapter recordAdapter;
    public GiftAdapter giftAdapter;
    public LinearLayoutManager contentLayoutManager;
    public static final int TYPE_RECEIVED = 1;
    public static final int TYPE_SENT =  2;
    public static final int TYPE_ALL =  3;
    public static final int TYPE_OTHER = 4;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sent_gift;
    }

    @Override
    public void initViewsAndData() {
        initRefreshView();
        // mLoadingView is used without a null check throughout this class, so the base fragment
        // must supply it.
        mLoadingView.showLoading(false);
        getSentGift();
        initListener();
    }

    private void initListener() {
        //下拉刷新
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getSentGift();
            }
        });
        //滑到底部加载
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == recordAdapter.getItemCount()) {
                    if (!noMoreData) {
                        // Flagging first keeps a second idle event from starting another request
                        // for the next page while this one is pending.
                        noMoreData = true;
                        page++;
                        getSentGift();
                        LogUtils.e("onScrollStateChanged==》", "到底啦");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = contentLayoutManager.findLastVisibleItemPosition();
            }
        });
        // Footer retry reuses the current page value, so a failed load-more asks for the same page
        // again.
        recordAdapter.setListener(new GiftReceivedAndSendAdapter.OnRetryListener() {
            @Override
            public void onRetry() {
                getSentGift();
            }
        });
    }


    /**
     * Only ret 0 with non-null data changes the lists. Page 1 resets the gift strip and the log,
     * and later pages only add log rows.
     */
    private void getSentGift() {
        UserService userService = ApiClient.getInstance().create(UserService.class);
        userService.giftSend(page).enqueue(new EntityCallback<BaseEntity<GiftSendEntity.DataEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onSuc(BaseEntity<GiftSendEntity.DataEntity> entity) {
                srf_refresh.setRefreshing(false);
                try {
                    if (entity.getRet() == 0 && entity.getData() != null) {
                        GiftSendEntity.DataEntity dataEntity = entity.getData();
                        mLoadingView.dismissLoadingView();
                        if (page==1) {
                            List<GiftDataEntity> items = dataEntity.getItems();
                            giftAdapter.setData(items);
                            List<GiftRecordEntity> log = dataEntity.getLog();
                            // An empty first page shows the no-data text on a white background
                            // instead of the list.
                            if (log != null && log.size() > 0) {
                                recordAdapter.replaceData(log);
                            } else {
                                mLoadingView.showEmptyText(false, mContext.getResources().getString(R.string.send_gift_no_data));
                                mLoadingView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            }
                        } else {
                            List<GiftRecordEntity> log = dataEntity.getLog();
                            if (log != null) {
                                recordAdapter.addData(log);
                            }
                        }
                        // getLog is read again without a null check. A null log throws here, the
                        // empty catch ends handling, and footer and noMoreData keep their earlier
                        // values.
                        int size = entity.getData().getLog().size();
                        changeFooterState(size);
                        // Fewer than 10 rows ends paging. For example, 10 rows leave noMoreData
                        // false and footer 4, while 7 rows set it true and footer 2.
                        if (size < 10) {
                            noMoreData = true;
                        } else {
                            noMoreData = false;
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(Call<BaseEntity<GiftSendEntity.DataEntity>> call, Throwable t, int errorCode) {
                srf_refresh.setRefreshing(false);
                // Any failure, including on a later page, is shown full screen, and its retry
                // restarts from page 1.
                mLoadingView.showError(errorCode);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page = 1;
                        getSentGift();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<GiftSendEntity.DataEntity> entity, int ret) {
                srf_refresh.setRefreshing(false);
                // A non-zero ret is shown as the no-data text, not as an error.
                mLoadingView.showEmptyText(false, mContext.getResources().getString(R.string.send_gift_no_data));
                mLoadingView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        });
    }

    private void initRefreshView() {
        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //gift
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        giftAdapter = new GiftAdapter(mContext);
        rv_gift.setLayoutManager(gridLayoutManager);
        rv_gift.setAdapter(giftAdapter);
        //Content
        recordAdapter = new GiftReceivedAndSendAdapter(mContext, TYPE_RECEIVED);
        contentLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_content.setLayoutManager(contentLayoutManager);
        rv_content.setAdapter(recordAdapter);
    }

    // a full page of 10 records means more may follow
    private void changeFooterState(int size) {
        if (size >= 10) {
            recordAdapter.setFooterState(4);
        }
      else  if (size >=0&&size < 10) {
            recordAdapter.setFooterState(2);

        }
    }

}
