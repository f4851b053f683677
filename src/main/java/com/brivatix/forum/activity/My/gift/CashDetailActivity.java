package com.brivatix.forum.activity.My.gift;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.adapter.CashDetailAdapter;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.gift.GiftCashDetailEntity;

import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * The records of the gift income converted to gold (extra cash_type 0) or money (1), page by page
 * from user/giftCashDetail.
 */
public class CashDetailActivity extends BaseActivity {

    /** Footer states of CashDetailAdapter. */
    public static final int FOOTER_LOADING = 1;
    public static final int FOOTER_NO_MORE = 2;
    public static final int FOOTER_AGAIN = 3;
    public static final int FOOTER_MORE = 4;

    public int cashType;
    public int page = 1;
    public boolean loading;
    public boolean noMore;
    public SwipeRefreshLayout srfRefresh;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public CashDetailAdapter adapter;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cash_detail);
        setSlideBack();
        cashType = getIntent().getIntExtra(GiftIncomeActivity.CASH_TYPE, GiftIncomeActivity.CASH_TYPE_GOLD);
        ((TextView) findViewById(R.id.tv_title)).setText(cashType == GiftIncomeActivity.CASH_TYPE_MONEY ? "现金明细" : "金币明细");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        srfRefresh = findViewById(R.id.srf_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CashDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !loading && !noMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    adapter.setFooterState(FOOTER_LOADING);
                    loadData(page + 1);
                }
            }
        });
        srfRefresh.setOnRefreshListener(() -> loadData(1));
        mLoadingView.showLoading(false);
        loadData(1);
    }

    public void loadData(final int toPage) {
        loading = true;
        ApiClient.getInstance().create(UserService.class).giftCashDetail(cashType, toPage)
                .enqueue(new EntityCallback<BaseEntity<List<GiftCashDetailEntity.DataEntity.CashDetailData>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<GiftCashDetailEntity.DataEntity.CashDetailData>> response) {
                        mLoadingView.dismissLoadingView();
                        page = toPage;
                        List<GiftCashDetailEntity.DataEntity.CashDetailData> list = response.getData();
                        noMore = list == null || list.isEmpty();
                        if (toPage == 1) {
                            if (list != null) {
                                adapter.replaceData(list);
                            }
                            if (noMore) {
                                mLoadingView.showEmpty("暂无明细", false);
                            }
                        } else if (!noMore) {
                            adapter.addData(list);
                        }
                        adapter.setFooterState(noMore ? FOOTER_NO_MORE : FOOTER_MORE);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<GiftCashDetailEntity.DataEntity.CashDetailData>>> call, Throwable t, int code) {
                        if (toPage == 1) {
                            mLoadingView.showFailed(false, code);
                            mLoadingView.setOnFailedClickListener(v -> {
                                mLoadingView.showLoading(false);
                                loadData(1);
                            });
                        } else {
                            adapter.setFooterState(FOOTER_AGAIN);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<GiftCashDetailEntity.DataEntity.CashDetailData>> response, int ret) {
                        if (toPage == 1) {
                            mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                        } else {
                            adapter.setFooterState(FOOTER_AGAIN);
                        }
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                        srfRefresh.setRefreshing(false);
                    }
                });
    }
}
