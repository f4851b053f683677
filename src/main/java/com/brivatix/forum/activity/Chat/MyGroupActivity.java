/*
 * Shows the user's group chats as a refreshable list; tapping a row opens that group in
 * ChatActivity. init builds an inline adapter over the groups list and triggers the first
 * loadData. loadData replaces the list with the server's response and chooses between the list and
 * an empty message. The same method serves pull-to-refresh and the failed-view retry.
 */
package com.brivatix.forum.activity.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.chat.MyGroupEntity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import api.FriendApi;
import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * The group chats the signed-in user is in (friend-api/get-my-groups); a tap opens the group's
 * chat.
 */
public class MyGroupActivity extends BaseActivity {

    public SwipeRefreshLayout srfRefresh;
    public RecyclerView recyclerView;
    /**
     * Backs the adapter; each successful response replaces its whole content.
     */
    public final List<MyGroupEntity.MyGroupList.MyGroupData> groups = new ArrayList<>();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_group);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        srfRefresh = findViewById(R.id.srf_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_group, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final MyGroupEntity.MyGroupList.MyGroupData group = groups.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(group.getName());
                ImageLoader.loadImage((ImageView) holder.itemView.findViewById(R.id.iv_cover), group.getCover());
                holder.itemView.setOnClickListener(v -> {
                    // The chat is opened in group mode, keyed by the group's IM id rather than its
                    // own id, with the name and cover used for the chat header.
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("chatType", ChatActivity.chatTypeGroup);
                    intent.putExtra("uid", group.getIm_group_id());
                    intent.putExtra("nickname", group.getName());
                    intent.putExtra("headimagename", group.getCover());
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return groups.size();
            }
        };
        recyclerView.setAdapter(adapter);
        srfRefresh.setOnRefreshListener(this::loadData);
        // The full-screen loader covers the list until the first response arrives; later
        // pull-to-refresh loads show only the spinner.
        mLoadingView.showLoading(false);
        loadData();
    }

    public void loadData() {
        ApiClient.getInstance().create(FriendApi.class).getMyGroups()
                .enqueue(new EntityCallback<BaseEntity<MyGroupEntity.MyGroupList>>() {
                    @Override
                    public void onSuc(BaseEntity<MyGroupEntity.MyGroupList> response) {
                        // If the response data or its list is null the list just stays empty,
                        // which ends up on the empty message below.
                        groups.clear();
                        if (response.getData() != null && response.getData().getList() != null) {
                            groups.addAll(response.getData().getList());
                        }
                        // The adapter is told first, so rows from an earlier load disappear even
                        // when the empty view is shown next.
                        adapter.notifyDataSetChanged();
                        // An empty result shows a fixed "no groups joined yet" message instead of
                        // an empty list.
                        if (groups.isEmpty()) {
                            mLoadingView.showEmpty("还没有加入群组", false);
                        } else {
                            mLoadingView.dismissLoadingView();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<MyGroupEntity.MyGroupList>> call, Throwable t, int code) {
                        mLoadingView.showFailed(false, code);
                        // Tapping the failure view shows the loader again and repeats loadData.
                        mLoadingView.setOnFailedClickListener(v -> {
                            mLoadingView.showLoading(false);
                            loadData();
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<MyGroupEntity.MyGroupList> response, int ret) {
                        // A non-success reply shows the server's own text in the empty view.
                        mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                    }

                    @Override
                    public void onAfter() {
                        // Stops the swipe spinner after a pull-to-refresh.
                        srfRefresh.setRefreshing(false);
                    }
                });
    }
}
