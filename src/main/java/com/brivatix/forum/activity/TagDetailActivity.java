/*
 * Shows one tag's feed in a pull-to-refresh list. Page 1 loads on start and on refresh, and the
 * next page loads when scrolling down near the end. loadData sets loading before each request and
 * onAfter clears it, so the scroll listener starts no new load while one runs. noMore from the
 * last answer stops paging until a refresh. Page 1 clears the adapter and may set the title; later
 * pages only append.
 */
package com.brivatix.forum.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.channel.ChannelDelegateAdapter;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * The feed under a tag (tagFeed link; extras tag_id and type as digit strings), page by page from
 * pai/getTagFeed; the title is the tag's name when the answer brings it.
 */
public class TagDetailActivity extends BaseActivity {

    /**
     * Parsed from the intent extras; 0 when missing or not a number.
     */
    public int tagId;
    public int type;
    /**
     * The last page that loaded. It is raised only in onSuc, so after a failed load the next
     * scroll asks for the same page again.
     */
    public int page = 1;
    public boolean loading;
    public boolean noMore;
    public SwipeRefreshLayout srfRefresh;
    public RecyclerView rvContent;
    public VirtualLayoutManager layoutManager;
    public ChannelDelegateAdapter adapter;
    public TextView tvTitle;

    @Override
    public void setAppTheme() {
    }

    /**
     * Null, empty or non-numeric text gives 0; "12" gives 12 and "x" gives 0.
     */
    private static int parse(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_topic_list);
        setSlideBack();
        tagId = parse(getIntent().getStringExtra("tag_id"));
        type = parse(getIntent().getStringExtra("type"));
        tvTitle = findViewById(R.id.tv_title);
        // A placeholder title until page 1 brings the tag's name.
        tvTitle.setText("标签");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        srfRefresh = findViewById(R.id.srf_refresh);
        rvContent = findViewById(R.id.rv_content);
        layoutManager = new VirtualLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        adapter = new ChannelDelegateAdapter(this, rvContent.getRecycledViewPool(), layoutManager);
        rvContent.setAdapter(adapter);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks for the next page only when scrolling down, with no request running and
                // more pages possible. The last visible item must also be within the last two
                // positions: with 20 items, once position 18 shows.
                if (dy > 0 && !loading && !noMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadData(page + 1);
                }
            }
        });
        // Refresh asks for page 1, which clears the list when it succeeds.
        srfRefresh.setOnRefreshListener(() -> loadData(1));
        // The loading view covers the first load until onSuc dismisses it.
        mLoadingView.showLoading(false);
        loadData(1);
    }

    public void loadData(final int toPage) {
        loading = true;
        ApiClient.getInstance().create(PaiService.class).getTagFeed(tagId, type, toPage)
                .enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        mLoadingView.dismissLoadingView();
                        page = toPage;
                        if (toPage == 1) {
                            // Page 1 replaces everything shown.
                            adapter.cleanData();
                        }
                        ModuleDataEntity.DataEntity data = response.getData();
                        // No data or an empty feed ends paging; on later pages this is how the end
                        // is reached.
                        noMore = data == null || data.getFeed() == null || data.getFeed().isEmpty();
                        if (toPage == 1 && data != null && data.getExt() != null && !TextUtils.isEmpty(data.getExt().getTitle())) {
                            tvTitle.setText(data.getExt().getTitle());
                        }
                        // When noMore is false, data and its feed are non-null.
                        if (!noMore) {
                            adapter.addData(data.getFeed());
                        } else if (toPage == 1) {
                            mLoadingView.showEmpty(false);
                        }
                        adapter.setFooterState(noMore ? BaseQfDelegateAdapter.FOOTER_NO_MORE : BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                        adapter.delegateNotifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                        // Failures on later pages show nothing; page stays the same, so the next
                        // scroll retries it.
                        if (toPage == 1) {
                            mLoadingView.showFailed(false, code);
                            // Retry shows the loading view again and reloads from page 1.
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
                        // Clears the flag the scroll listener checks and stops the refresh
                        // spinner.
                        loading = false;
                        srfRefresh.setRefreshing(false);
                    }
                });
    }
}
