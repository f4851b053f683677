/*
 * Shows the signed-in user's login records as a list that loads 20 records at a time from
 * UserService.loginRecords. init sends a user who is not logged in to LoginActivity. Otherwise it
 * wires the RecyclerView and a scroll listener that advances page and calls loadRecords when the
 * end comes near. loadRecords, hasMore and showLoadError share page, total and loading. loading
 * stops requests from overlapping, total from the server bounds hasMore, and a failed later page
 * rolls page back so the next scroll asks for it again.
 */
package com.brivatix.forum.activity.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.Setting.adapter.LoginRecordAdapter;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.LoginRecordsEntity;
import com.cyrofen.base.wedgit.LoadingView;

import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

/**
 * 登录记录页面
 */
public class LoginRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the page size on every request; hasMore compares against the server's total, not
     * against this value.
     */
    public static final int PAGE_SIZE = 20;

    public RelativeLayout finishLayout;
    public LoadingView loadingView;
    public RecyclerView recordsView;
    public LoginRecordAdapter adapter;
    /**
     * One-based. Page 1 drives the full-screen loading, empty and failed states, while later pages
     * are appended to the list.
     */
    public int page = 1;
    public int total = 0;
    /**
     * Set at the start of each request and cleared in onAfter or in the catch block; while it is
     * true the scroll listener starts no further request.
     */
    public boolean loading = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_record);
        finishLayout = findViewById(R.id.rl_finish);
        loadingView = findViewById(R.id.loading_view);
        recordsView = findViewById(R.id.rv_records);
        finishLayout.setOnClickListener(this);
        // Checked before the adapter exists, so the early return leaves adapter null and no
        // request is made.
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }
        recordsView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LoginRecordAdapter();
        recordsView.setAdapter(adapter);
        recordsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) can trigger the next page.
                if (dy > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem;
                    if (layoutManager != null) {
                        lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        // Prefetch threshold: with 20 items (positions 0–19), loading starts once
                        // the last visible position reaches 18, because 18 + 2 >= 20.
                        if (lastVisibleItem + 2 >= adapter.getItemCount() && hasMore() && !loading) {
                            // page is advanced before the request; showLoadError takes it back if
                            // that request fails.
                            page++;
                            loadRecords();
                        }
                    }
                }
            }
        });
        loadRecords();
    }

    public final void loadRecords() {
        loading = true;
        if (page == 1) {
            loadingView.showLoading();
        }
        try {
            ApiClient.getInstance().create(UserService.class).loginRecords(page, PAGE_SIZE).enqueue(new EntityCallback<BaseEntity<LoginRecordsEntity>>() {
                @Override
                public void onFail(Call<BaseEntity<LoginRecordsEntity>> call, Throwable throwable, int type) {
                    showLoadError();
                }

                @Override
                public void onOtherRet(BaseEntity<LoginRecordsEntity> result, int type) {
                    showLoadError();
                }

                @Override
                public void onSuc(BaseEntity<LoginRecordsEntity> result) {
                    LoginRecordsEntity entity = result.getData();
                    // A missing entity or a missing list is treated the same as an empty page.
                    List<LoginRecordsEntity.RecordEntity> datas = entity == null ? null : entity.getList();
                    if (entity != null) {
                        total = entity.getTotal();
                    }
                    // The first page replaces the adapter contents and shows the empty text when
                    // there is nothing to show; later empty pages leave the list untouched.
                    if (page == 1) {
                        if (datas == null || datas.isEmpty()) {
                            adapter.setNewData(null);
                            loadingView.showEmpty("暂无登录记录");
                        } else {
                            adapter.setNewData(datas);
                            loadingView.dismissLoadingView();
                        }
                    } else if (datas != null && !datas.isEmpty()) {
                        adapter.addData(datas);
                    }
                }

                @Override
                public void onAfter() {
                    // Clears the busy flag so the scroll listener may request another page.
                    loading = false;
                }
            });

        } catch (Exception e) {
            // Only exceptions thrown while building or enqueuing the call land here, and no
            // callback will reset the flag, so it is cleared by hand.
            loading = false;
            showLoadError();
        }
    }

    public final boolean hasMore() {
        // For example, with total 45: after two pages 40 < 45 and paging continues; after the
        // third, 45 is not < 45 and it stops. If total stays 0, paging never starts.
        return adapter.getData().size() < total;
    }

    public final void showLoadError() {
        // A first-page failure shows the failed view with a retry that reruns loadRecords while
        // page is still 1; a later-page failure steps page back so the same page is requested
        // again.
        if (page == 1) {
            loadingView.showFailed(false, 0);
            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadRecords();
                }
            });
        } else {
            page--;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_finish) {
            this.finish();
        }
    }

    @Override
    public void setAppTheme() {

    }
}
