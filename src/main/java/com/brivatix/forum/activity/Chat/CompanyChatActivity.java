/*
 * Shows the company chat groups on a swipe-to-refresh page and lets the user link one of them.
 * init binds the views, builds the list and adapter, wires the listeners and then requests the
 * first page. initRecyclerView must run before initListener, because the relate listener is only
 * attached when the adapter already exists. Each home-page reply fills the adapter, shows the
 * empty state, or shows a failed view whose tap sends the same request again. A relate tap shows
 * one shared progress dialog and calls relateChatGroup, whose success marks the tapped row as the
 * single linked group.
 */
package com.brivatix.forum.activity.Chat;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ChatGroupConnectedHomePageAdapter;
import com.brivatix.forum.entity.chat.ChatGroupConnectedHomePageEntity;
import com.brivatix.forum.entity.chat.RelateEntity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;

import api.FriendApi;
import app.http2.EntityCallback;
import app.share.DialogFactory;
import app.http.ApiClient;
import retrofit2.Call;

/**
 * 企业群聊首页
 */
public class CompanyChatActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayoutManager layoutManager;
    @BindView(R.id.rv_group_chat_activity)
    RecyclerView recyclerView;
    public ChatGroupConnectedHomePageAdapter adapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_chat_group_name)
    TextView TvChatGroupName;

    /**
     * Page number sent with every home-page request. It starts at 0 and nothing in this class
     * changes it, so pull-to-refresh and the retry tap both ask for page 0.
     */
    public int page = 0;
    /**
     * Built on the first relate tap and reused on later taps. Each relate reply dismisses it, and
     * onDestroy dismisses it again.
     */
    public ProgressDialog progressDialog;
    /**
     * Must run after ButterKnife.bind, since recyclerView is a bound view. It also creates the
     * adapter that initListener and both callbacks read.
     */
    public final void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mContext);
        adapter = new ChatGroupConnectedHomePageAdapter(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches the groups asynchronously. It is called from init, pull-to-refresh and the
     * failed-view retry, and most callbacks wrap their work in a try/catch that discards any
     * exception.
     */
    private void loadHomePage() {
        ApiClient.getInstance().create(FriendApi.class).getChatGroupHomePage(page).enqueue(new EntityCallback<BaseEntity<ChatGroupConnectedHomePageEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                try {
                    // Turns the pull-to-refresh spinner off as soon as onAfter runs.
                    swipeRefreshLayout.setRefreshing(false);
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ChatGroupConnectedHomePageEntity.DataEntity>> call, Throwable t, int id) {
                try {
                    // Shows the failed view keyed by the callback id. Tapping it runs loadHomePage
                    // again with the same page.
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(false, id);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadHomePage();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ChatGroupConnectedHomePageEntity.DataEntity> entity, int id) {
                try {
                    // A reply handled by onOtherRet shows the failed view keyed by the server's
                    // ret value instead of the callback id, with the same retry tap.
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(false, entity.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadHomePage();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuc(BaseEntity<ChatGroupConnectedHomePageEntity.DataEntity> entity) {
                // Hides the loading overlay before the data is checked, so the empty state below
                // is what remains when there are no groups.
                mLoadingView.dismissLoadingView();
                try {
                    // Only a non-empty list reaches the adapter. Null data or a zero-length list
                    // shows the empty state with a blank message.
                    if (entity.getData() != null && entity.getData().getList().size() > 0) {
                        adapter.updateData(entity.getData().getList(),false);
                    } else {
                        mLoadingView.showEmpty("");
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * If adapter is still null here, the relate-tap listener is not attached and relate taps do
     * nothing, which is why init calls initRecyclerView first.
     */
    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomePage();
            }
        });
        if (adapter != null) {
            adapter.setListener(new ChatGroupConnectedHomePageAdapter.OnRelateClickListener() {
                @Override
                public void onRelateClick(int position, int id) {
                    // The dialog is created once and then only shown again, so repeated taps reuse
                    // one instance.
                    if (progressDialog == null) {
                        progressDialog = DialogFactory.create(mContext);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("正在关联...");
                    }
                    progressDialog.show();
                    // position is the row index that is later marked as linked. id is the group id
                    // that relateGroup sends.
                    relateChatGroup(position, id);
                }
            });
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_company_chat);
        ButterKnife.bind(this);
        setSlideBack();
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Removes the toolbar's default start and end insets.
        toolbar.setContentInsetsAbsolute(0,0);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        initRecyclerView();
        initListener();
        mLoadingView.showLoading();
        loadHomePage();
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * ButterKnife routes taps on rl_finish here through the binding class; the tap closes the
     * page.
     */
    @OnClick(R.id.rl_finish)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }

    }
    /**
     * Links the group with the given id. When the server returns relate == 1, the row at position
     * is set to 1 and every other row to 0. For example, with three groups and position 1 the
     * flags become 0, 1, 0.
     */
    public final void relateChatGroup(int position, int id){
        ApiClient.getInstance().create(FriendApi.class).relateGroup(id).enqueue(new EntityCallback<BaseEntity<RelateEntity.DataBean>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<RelateEntity.DataBean>> call, Throwable t, int id) {
                // Every reply path dismisses the shared dialog. This failure path also shows a
                // fixed network-error toast.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<RelateEntity.DataBean> entity, int id) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Shows the text the server sent with an onOtherRet reply.
                Toast.makeText(mContext, entity.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuc(BaseEntity<RelateEntity.DataBean> entity) {
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Null data or any relate value other than 1 leaves all flags as they were and
                    // skips the refresh.
                    if (entity.getData() != null && entity.getData().getRelate() == 1) {
                        for (int i =0; i < adapter.getGroups().size(); i++){
                            if (position == i){
                                adapter.getGroups().get(i).setRelate(1);
                            } else {
                                adapter.getGroups().get(i).setRelate(0);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the relate dialog in case a reply has not arrived before the page is
        // destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
