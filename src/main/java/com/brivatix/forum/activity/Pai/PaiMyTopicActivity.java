/*
 * Lists topics page by page. init reads the uid, attaches a PaiTopicDelegateAdapter on a
 * VirtualLayoutManager and loads page 1. Scrolling near the end asks for the next page, and
 * pull-to-refresh reloads page 1. Every request goes through request(toPage) and the title through
 * getPageTitle, and a subclass overrides both to show another topic list in the same screen. The
 * flags loading and noMore gate scroll-triggered requests, and page moves forward only when a
 * response succeeds.
 */
package com.brivatix.forum.activity.Pai;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.pai.adapter.PaiTopicDelegateAdapter;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;
import user.UserManager;

/**
 * The topics of a user (extra uid, from the paimytopic link; the signed-in user when absent),
 * page by page from pai/getMyTopicList, shown by PaiTopicDelegateAdapter.
 */
public class PaiMyTopicActivity extends BaseActivity {

    public int uid;
    /**
     * The last page that loaded successfully; scrolling requests page + 1.
     */
    public int page = 1;
    /**
     * True from loadData until onAfter, so scrolling cannot start an overlapping page request.
     */
    public boolean loading;
    /**
     * Set by the latest successful response; an empty or missing feed stops further scroll loads
     * until a refresh.
     */
    public boolean noMore;
    public SwipeRefreshLayout srfRefresh;
    public RecyclerView rvContent;
    public VirtualLayoutManager layoutManager;
    public PaiTopicDelegateAdapter adapter;

    @Override
    public void setAppTheme() {
    }

    /** The screen's title. */
    protected String getPageTitle() {
        // Compares against the signed-in user, so the title depends on uid already being set.
        return uid == UserManager.getInstance().getUid() ? "我的话题" : "TA的话题";
    }

    /** One page of the screen's topics. */
    protected Call<BaseEntity<ModuleDataEntity.DataEntity>> request(int toPage) {
        return ApiClient.getInstance().create(PaiService.class).getMyTopicList(uid, toPage);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_topic_list);
        setSlideBack();
        // uid must be assigned before the title is set on the next line, because getPageTitle
        // reads it.
        uid = getIntent().getIntExtra("uid", UserManager.getInstance().getUid());
        ((TextView) findViewById(R.id.tv_title)).setText(getPageTitle());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        srfRefresh = findViewById(R.id.srf_refresh);
        rvContent = findViewById(R.id.rv_content);
        layoutManager = new VirtualLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        adapter = new PaiTopicDelegateAdapter(this, rvContent.getRecycledViewPool(), layoutManager);
        rvContent.setAdapter(adapter);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only while scrolling down, near the end. For example, with 20 items the
                // load starts once position 18 is visible.
                if (dy > 0 && !loading && !noMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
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
        request(toPage).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                mLoadingView.dismissLoadingView();
                // Page advances only on success, so after a failed page 3 the next scroll asks for
                // page 3 again.
                page = toPage;
                if (toPage == 1) {
                    // Page 1 replaces the list instead of appending to it, which is what a refresh
                    // needs.
                    adapter.cleanData();
                }
                ModuleDataEntity.DataEntity data = response.getData();
                noMore = data == null || data.getFeed() == null || data.getFeed().isEmpty();
                if (!noMore) {
                    adapter.addData(data.getFeed());
                } else if (toPage == 1) {
                    // The empty message is shown only when the first page is empty; a later empty
                    // page just switches the footer to no-more.
                    mLoadingView.showEmpty("暂无话题", false);
                }
                adapter.setFooterState(noMore ? BaseQfDelegateAdapter.FOOTER_NO_MORE : BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                adapter.delegateNotifyDataSetChanged();
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                // A failed later page is silent and keeps the existing items. Because onAfter
                // clears loading, the next scroll retries that page.
                if (toPage == 1) {
                    mLoadingView.showFailed(false, code);
                    mLoadingView.setOnFailedClickListener(v -> {
                        mLoadingView.showLoading(false);
                        loadData(1);
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                if (toPage == 1) {
                    mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                }
            }

            @Override
            public void onAfter() {
                // loading is cleared only here, so scroll loads stay blocked until this callback
                // runs.
                loading = false;
                srfRefresh.setRefreshing(false);
            }
        });
    }
}
