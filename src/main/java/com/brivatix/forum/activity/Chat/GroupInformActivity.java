/*
 * Shows a paged list of group notifications in a bottom-anchored vertical list and acts on taps.
 * init binds the views, builds the adapter and scroll listener, then requests page 1. The shared
 * page counter decides whether a response replaces or extends the adapter's data. Reaching the
 * last item while scrolling is idle raises the counter and fetches again. A tap either opens a
 * review screen whose result rewrites one item's status line, checks whether the user can join a
 * group, or opens that group's chat.
 */
package com.brivatix.forum.activity.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.GroupInformAdapter;
import com.brivatix.forum.entity.chat.GroupInformData;
import com.brivatix.forum.entity.chat.GroupInformEntity;
import com.brivatix.forum.wedgit.CustomItemDialog;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.CanAddGroupEntity;
import com.cyrofen.base.util.GroupUtils;

import api.FriendApi;
import app.http2.EntityCallback;
import app.http.ApiClient;
import retrofit2.Call;

import java.util.List;

public class GroupInformActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.btn_back)
    RelativeLayout btn_back;

    public GroupInformAdapter adapter;
    public CustomItemDialog footerView;
    public LinearLayoutManager layoutManager;
    /**
     * Page number sent with the next request. A value of 1 makes the response replace the
     * adapter's data and higher values append to it; the scroll listener raises it before each
     * further load.
     */
    public int page = 1;

    @Override
    public void setAppTheme() {
    }

    /**
     * Requests the current page and routes the result into the adapter or the loading view. A page
     * with fewer than 10 entries, or none, turns off further loading: for example, page 3
     * returning 7 items appends them and sets hasMore to false.
     */
    private void loadInformList() {
        FriendApi api = ApiClient.getInstance().create(FriendApi.class);
        api.requestGroupInform(page).enqueue(new EntityCallback<BaseEntity<GroupInformEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<GroupInformEntity.DataEntity> result) {
                try {
                    if (GroupInformActivity.this.mLoadingView != null)
                        GroupInformActivity.this.mLoadingView.dismissLoadingView();
                    // A missing body or list shows the empty state instead of touching the
                    // adapter's data.
                    if (result.getData() != null && result.getData().getList() != null) {
                        int size = result.getData().getList().size();
                        if (size > 0) {
                            if (page == 1) {
                                adapter.setData(result.getData().getList());
                            } else {
                                adapter.addData(result.getData().getList());
                            }
                            // Fewer than 10 items is taken as the last page.
                            if (size < 10) adapter.setHasMore(false);
                        } else {
                            adapter.setHasMore(false);
                        }
                    } else {
                        GroupInformActivity.this.mLoadingView.showEmpty("");
                    }
                } catch (Exception e) {
                }
            }

            // The server returned a non-success code, so show failure with that code; tapping it
            // retries the same page without first re-showing the loading state.
            @Override
            public void onOtherRet(BaseEntity<GroupInformEntity.DataEntity> entity, int ret) {
                if (GroupInformActivity.this.mLoadingView != null) {
                    GroupInformActivity.this.mLoadingView.showFailed(entity.getRet());
                    GroupInformActivity.this.mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadInformList();
                        }
                    });
                }
            }

            @Override
            public void onFail(Call<BaseEntity<GroupInformEntity.DataEntity>> call, Throwable t, int httpErrorCode) {
                // On a network or HTTP failure, the retry tap switches back to the loading view
                // before requesting the same page again.
                if (GroupInformActivity.this.mLoadingView != null) {
                    GroupInformActivity.this.mLoadingView.showFailed(httpErrorCode);
                    GroupInformActivity.this.mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GroupInformActivity.this.mLoadingView != null)
                                GroupInformActivity.this.mLoadingView.showLoading();
                            loadInformList();
                        }
                    });
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    private void initView() {
        adapter = new GroupInformAdapter(this);
        // The third argument reverses the layout, so adapter position 0 sits at the bottom and the
        // highest position sits at the top.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setAdapter(adapter);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pagination trigger: onScrolled records the last visible position, and once scrolling
        // settles with that position on the final adapter item, the next page is requested. For
        // example, with 10 items and position 9 visible, page goes from 1 to 2.
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int elementCount = adapter.getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == elementCount) {
                    page += 1;
                    loadInformList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        adapter.setOnItemClickListener(new GroupInformAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(GroupInformData data) {
                // The item type picks the action. Type 1 opens the join-request review screen
                // under request code 1001, type 2 runs the join check for the item's group, and
                // type 3 opens a group chat keyed by the group's IM id with its name and cover.
                // Other types do nothing.
                switch (data.getType()) {
                    case 1:
                        Intent intent = new Intent(mContext, AddGroupCheckActivity.class);
                        intent.putExtra("APPLY_ID", data.getApply_id());
                        startActivityForResult(intent, 1001);
                        break;
                    case 2:
                        int gid = data.getGid();
                        checkGroupJoin(gid);
                        break;
                    case 3:
                        // Any exception while building the chat intent, such as a missing group
                        // object, is swallowed and no screen opens.
                        try {
                            Intent chatIntent = new Intent(mContext, ChatActivity.class);
                            chatIntent.putExtra("chatType", ChatActivity.chatTypeGroup);
                            chatIntent.putExtra("uid", data.getGroup().getIm_group_id());
                            chatIntent.putExtra("nickname", data.getGroup().getName());
                            chatIntent.putExtra("headimagename", data.getGroup().getCover());
                            startActivity(chatIntent);
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        });
    }

    /**
     * 加群判断和处理
     */
    public final void checkGroupJoin(final int groupId) {
        // Asks the server whether the user can join groupId. If the user is already a member, a
        // toast says "You are already in this group". If no verification is needed, the user is
        // added directly and this screen closes on success. Otherwise the application screen opens
        // with the server's tip text and the group id.
        ApiClient.getInstance().create(FriendApi.class).requestCanAddGroup(groupId).enqueue(new EntityCallback<BaseEntity<CanAddGroupEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<CanAddGroupEntity.DataEntity> entityBaseEntity) {
                try {
                    if (entityBaseEntity.getData() != null) {
                        if (entityBaseEntity.getData().getIn() == 1) {
                            Toast.makeText(mContext, "您已经在此群中", Toast.LENGTH_LONG).show();
                        } else {
                            if (entityBaseEntity.getData().getNeed_verify() == 0) {
                                GroupUtils.addGroup(mContext, groupId, new GroupUtils.AddGroupListener() {
                                    @Override
                                    public void addGroupSuccess() {
                                        finish();
                                    }
                                });
                            } else {
                                Intent add = new Intent(mContext, ApplyAddGroupActivity.class);
                                add.putExtra("add_tips", entityBaseEntity.getData().getText());
                                add.putExtra("add_gid", groupId);
                                startActivity(add);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<CanAddGroupEntity.DataEntity> entity, int ret) {
                // Non-success codes show the server's message text; network failures in onFail are
                // ignored silently.
                Toast.makeText(mContext, entity.getText(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail(Call<BaseEntity<CanAddGroupEntity.DataEntity>> call, Throwable t, int httpErrorCode) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        // initView then has to run before the first load, because the load callback writes into
        // the adapter.
        setContentView(R.layout.activity_group_inform);
        setSlideBack();
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);

        initView();
        if (mLoadingView != null) mLoadingView.showLoading();
        loadInformList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Applies the outcome of the review screen opened with request code 1001. The item with the
     * returned apply id gets its bottom text set to "approved" for status 1 or "rejected" for
     * status 2, plus a dark color, and then that position is redrawn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001: {
                    if (data != null) {
                        int applyId = data.getIntExtra("APPLY_ID", 0);
                        int status = data.getIntExtra("STATUS", 0);
                        List<GroupInformData> mListData = adapter.getData();
                        if (mListData != null) {
                            // If no item matches the apply id, changePos stays 0 and item 0 is
                            // redrawn with no change.
                            int changePos = 0;
                            for (int i = 0; i < mListData.size(); i++) {
                                GroupInformData currentData = mListData.get(i);
                                if (currentData.getApply_id() == applyId) {
                                    changePos = i;
                                    if (status == 1) {
                                        currentData.setBottom("已通过");
                                    } else if (status == 2) {
                                        currentData.setBottom("已拒绝");
                                    }
                                    // The color is set on any matching item, even when status is
                                    // neither 1 nor 2 and the text is left as it was.
                                    currentData.setBottom_color("#222222");
                                    break;
                                }
                            }
                            adapter.notifyItemChanged(changePos);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Back closes the activity directly through finish.
     */
    public void onBackPressed() {
        finish();
    }
}
