/*
 * Lists the members of one group chat, with the member count in the title, and lets an admin open
 * the add or remove screens. init reads the extras, builds an inline adapter over the members list
 * and starts loadMembers. loadMembers flattens the server's per-letter sections into that list and
 * redraws it. The maximum group size is parked in the title view's tag between init and each load.
 * The list reloads on pull-to-refresh, on the failed-view retry and each time the screen is
 * returned to.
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
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.entity.chat.GroupSelectContactsEntity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import api.FriendApi;
import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * The members of a group chat (extras groupId, is_admin, groupNum, groupMaxNum), from
 * friend-api/get-group-members; a tap opens the member's home page. An admin can add members or
 * remove some ("manage").
 */
public class GroupMembersActivity extends BaseActivity {

    /**
     * Read from the extras once in init, then sent with every member request and passed to the add
     * and delete screens.
     */
    public int groupId;
    public boolean isAdmin;
    public TextView tvTitle;
    public TextView tvManage;
    public SwipeRefreshLayout srfRefresh;
    public RecyclerView recyclerView;
    /**
     * One flat list across all letter sections, backing the adapter; each successful load clears
     * and refills it.
     */
    public final List<ContactsDetailEntity> members = new ArrayList<>();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_members);
        setSlideBack();
        // With no extras an empty Bundle stands in, so every get returns null and toInt gives 0:
        // group 0 and not an admin.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        groupId = toInt(extras.get("groupId"));
        // toInt lets the flag arrive as 1, "1" or true; anything else, including a missing extra,
        // means no manage button.
        isAdmin = toInt(extras.get("is_admin")) == 1;
        Object max = extras.get("groupMaxNum");
        tvTitle = findViewById(R.id.tv_title);
        tvManage = findViewById(R.id.tv_right);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        tvManage.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        tvManage.setOnClickListener(v -> showManage());
        srfRefresh = findViewById(R.id.srf_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The anonymous subclass is needed only because ViewHolder is abstract; each bind
                // looks up its views again with findViewById.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final ContactsDetailEntity member = members.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(member.getNickname());
                ImageLoader.loadImage((ImageView) holder.itemView.findViewById(R.id.iv_avatar), member.getAvatar());
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, PersonHomeActivity.class);
                    // The uid is passed on as a String, built by string concatenation.
                    intent.putExtra("uid", "" + member.getUid());
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return members.size();
            }
        };
        recyclerView.setAdapter(adapter);
        srfRefresh.setOnRefreshListener(this::loadMembers);
        // The title's tag carries the maximum to loadMembers; a missing extra becomes "", which
        // drops the "/max" part of the title.
        tvTitle.setTag(max == null ? "" : String.valueOf(max));
        mLoadingView.showLoading(false);
        loadMembers();
    }

    /**
     * Coerces an extra of unknown type to int: a Number is truncated (2.9 gives 2), a Boolean
     * gives 1 or 0, anything else is parsed from its text ("12" gives 12). Null or unparsable text
     * ("abc") gives 0.
     */
    private static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Reloads whenever the screen comes back into view, so changes made on the add or delete
     * screen show up.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadMembers();
    }

    public void loadMembers() {
        ApiClient.getInstance().create(FriendApi.class).getGroupMembers(groupId)
                .enqueue(new EntityCallback<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>> response) {
                        mLoadingView.dismissLoadingView();
                        // Cleared first so repeated loads do not duplicate rows. The sections are
                        // then appended in server order, and a section whose list is null is
                        // skipped.
                        members.clear();
                        if (response.getData() != null) {
                            for (GroupSelectContactsEntity.ContactsEntity section : response.getData()) {
                                if (section.getList() != null) {
                                    members.addAll(section.getList());
                                }
                            }
                        }
                        // With 8 members and the tag "200" the title reads "群成员(8/200)"; with an
                        // empty tag it reads "群成员(8)".
                        String max = String.valueOf(tvTitle.getTag());
                        tvTitle.setText("群成员(" + members.size() + (max.isEmpty() ? "" : "/" + max) + ")");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>> call, Throwable t, int code) {
                        mLoadingView.showFailed(false, code);
                        // The retry shows the loader again and repeats the same request.
                        mLoadingView.setOnFailedClickListener(v -> {
                            mLoadingView.showLoading(false);
                            loadMembers();
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>> response, int ret) {
                        mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                    }

                    @Override
                    public void onAfter() {
                        // Clears the pull-to-refresh spinner started by a swipe.
                        srfRefresh.setRefreshing(false);
                    }
                });
    }

    public void showManage() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"添加成员", "删除成员"}, (dialog, which) -> {
                    // Item 0 opens the add screen and item 1 the delete screen; each gets only the
                    // groupId.
                    Intent intent = new Intent(mContext, which == 0 ? GroupMemberAddActivity.class : GroupMemberDeleteActivity.class);
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                })
                .show();
    }
}
