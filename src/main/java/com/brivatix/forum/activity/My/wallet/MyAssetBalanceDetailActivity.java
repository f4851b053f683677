/*
 * init reads the record id from the intent, shows the loading state and calls loadDetail. The
 * request's callback either fills five text views from the answer, or turns the loading view into
 * an empty or failed state. On failure the failed view becomes a retry control that shows loading
 * again and repeats loadDetail with the same id.
 */
package com.brivatix.forum.activity.My.wallet;

import android.os.Bundle;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.my.MyAssetBalanceEntity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;

import api.AccountApiService;
import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * One record of the wallet's balance (extra asset_detail_id): amount, what it was, when, the
 * balance after it and the note (account-api-service/get-balance-detail).
 */
public class MyAssetBalanceDetailActivity extends BaseActivity {

    /**
     * Comes from the asset_detail_id extra; when the extra is missing it is 0, and that 0 is still
     * sent in the request.
     */
    public int detailId;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_asset_balance_detail);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        detailId = getIntent().getIntExtra("asset_detail_id", 0);
        // Loading covers the screen until one of the callbacks replaces it.
        mLoadingView.showLoading(false);
        loadDetail();
    }

    public void loadDetail() {
        ApiClient.getInstance().create(AccountApiService.class).getBalanceDetail(detailId)
                .enqueue(new EntityCallback<BaseEntity<MyAssetBalanceEntity.MyAssetBalanceData>>() {
                    @Override
                    public void onSuc(BaseEntity<MyAssetBalanceEntity.MyAssetBalanceData> response) {
                        MyAssetBalanceEntity.MyAssetBalanceData data = response.getData();
                        // A successful answer without data shows the empty state rather than an
                        // error and leaves the text views untouched.
                        if (data == null) {
                            mLoadingView.showEmpty(false);
                            return;
                        }
                        // The loading view is dismissed before the fields are filled, so the
                        // layout's own views show through.
                        mLoadingView.dismissLoadingView();
                        ((TextView) findViewById(R.id.tv_amount)).setText(data.getAmount());
                        ((TextView) findViewById(R.id.tv_record_title)).setText(data.getTitle());
                        ((TextView) findViewById(R.id.tv_date)).setText("时间：" + data.getDate());
                        ((TextView) findViewById(R.id.tv_balance)).setText("余额：" + data.getBalance());
                        ((TextView) findViewById(R.id.tv_tips)).setText(data.getTips() == null ? "" : data.getTips());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<MyAssetBalanceEntity.MyAssetBalanceData>> call, Throwable t, int code) {
                        // The listener is set again on each failure; each tap shows loading and
                        // sends the same request again.
                        mLoadingView.showFailed(false, code);
                        mLoadingView.setOnFailedClickListener(v -> {
                            mLoadingView.showLoading(false);
                            loadDetail();
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<MyAssetBalanceEntity.MyAssetBalanceData> response, int ret) {
                        // Any other ret code shows the server's text as the empty state; the text
                        // views stay unfilled.
                        mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
