/*
 * Shows the service accounts as a refreshable list; tapping a row opens ServiceDetailActivity for
 * that account. init wires an inline adapter over the accounts list and starts loadData. loadData
 * fetches through ChatService, replaces the list and then shows either the rows or an empty
 * notice. Pull-to-refresh and the failure retry both call loadData again.
 */
package com.brivatix.forum.activity.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.R;
import com.cyrofen.base.apiservice.ChatService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.service.ServiceDetailEntity;
import com.cyrofen.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * The service accounts (from the contacts' top entries): a list; a tap opens the account
 * (ServiceDetailActivity with its uid as service_id).
 */
public class ServiceAccountListActivity extends BaseActivity {

    public SwipeRefreshLayout srfRefresh;
    public RecyclerView recyclerView;
    /**
     * Replaced in full by each successful load; the adapter reads it directly.
     */
    public final List<ServiceDetailEntity.DataEntity> accounts = new ArrayList<>();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service_account_list);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        srfRefresh = findViewById(R.id.srf_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_account, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Each row shows the username, description and avatar; the views are looked up
                // again on every bind.
                final ServiceDetailEntity.DataEntity account = accounts.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(account.getUsername());
                ((TextView) holder.itemView.findViewById(R.id.tv_desc)).setText(account.getDesc());
                ImageLoader.loadImage((ImageView) holder.itemView.findViewById(R.id.iv_avatar), account.getAvatar());
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                    // The account's uid is what the detail screen reads as its service_id.
                    intent.putExtra("service_id", account.getUid());
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return accounts.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // A swipe reruns the whole load; the list is swapped only when a response succeeds.
        srfRefresh.setOnRefreshListener(this::loadData);
        mLoadingView.showLoading(false);
        loadData();
    }

    public void loadData() {
        ApiClient.getInstance().create(ChatService.class).getServiceAccountList()
                .enqueue(new EntityCallback<BaseEntity<List<ServiceDetailEntity.DataEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<ServiceDetailEntity.DataEntity>> response) {
                        // A null data list leaves the list empty rather than failing, and so leads
                        // to the "暂无服务号" notice.
                        accounts.clear();
                        if (response.getData() != null) {
                            accounts.addAll(response.getData());
                        }
                        // Notified before the empty check, so stale rows are cleared even when the
                        // notice then covers the list.
                        adapter.notifyDataSetChanged();
                        if (accounts.isEmpty()) {
                            mLoadingView.showEmpty("暂无服务号", false);
                        } else {
                            mLoadingView.dismissLoadingView();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<ServiceDetailEntity.DataEntity>>> call, Throwable t, int code) {
                        mLoadingView.showFailed(false, code);
                        // The retry brings the loader back and repeats loadData.
                        mLoadingView.setOnFailedClickListener(v -> {
                            mLoadingView.showLoading(false);
                            loadData();
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<ServiceDetailEntity.DataEntity>> response, int ret) {
                        // Other server return codes show the response text in the empty view.
                        mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                    }

                    @Override
                    public void onAfter() {
                        // Ends the swipe spinner after a refresh.
                        srfRefresh.setRefreshing(false);
                    }
                });
    }
}
