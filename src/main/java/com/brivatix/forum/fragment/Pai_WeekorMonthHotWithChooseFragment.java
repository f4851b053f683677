/*
 * Shows a paged feed of hot posts for the chosen period, and tapping week or month switches the
 * list. init reads the starting choice and type from the arguments, sets up a VirtualLayoutManager
 * with a ChannelDelegateAdapter, and loads page 1. loadData carries every request: page 1 replaces
 * the list, later pages append, and the shared fields page, loading and noMore link the scroll
 * listener to it. Responses for a choice no longer on screen are dropped.
 */
package com.brivatix.forum.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.channel.ChannelDelegateAdapter;
import com.brivatix.forum.util.StaticUtil;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.fragment.BaseHomeFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * The hot feed posts of the week or of the month, with a chooser on top. choose is the list
 * shown first: 1 week, 2 month. Pull to refresh reloads, the end of the list loads the next page.
 */
public class Pai_WeekorMonthHotWithChooseFragment extends BaseHomeFragment {

    public static final int CHOOSE_WEEK = 1;
    public static final int CHOOSE_MONTH = 2;

    public StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE type = StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE.HOME_TAB;
    public int choose = CHOOSE_WEEK;
    /**
     * The last page loaded successfully; the next scroll load asks for page + 1.
     */
    public int page = 1;
    /**
     * True while a request is out, which stops the scroll listener from sending another.
     */
    public boolean loading;
    /**
     * Set when a page comes back empty; it stops further scroll loads until a page returns data.
     */
    public boolean noMore;

    public TextView tvTitle;
    public TextView tvWeek;
    public TextView tvMonth;
    public SwipeRefreshLayout srfRefresh;
    public RecyclerView rvContent;
    public VirtualLayoutManager layoutManager;
    public ChannelDelegateAdapter adapter;

    public static Pai_WeekorMonthHotWithChooseFragment newInstance(int choose, StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE type) {
        Bundle bundle = new Bundle();
        bundle.putInt("choose", choose);
        bundle.putSerializable("type", type);
        Pai_WeekorMonthHotWithChooseFragment fragment = new Pai_WeekorMonthHotWithChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_week_month_hot;
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            // Only 2 selects month; any other value, e.g. 0 or 5, falls back to week.
            choose = getArguments().getInt("choose", CHOOSE_WEEK) == CHOOSE_MONTH ? CHOOSE_MONTH : CHOOSE_WEEK;
            // A missing type keeps the HOME_TAB default.
            if (getArguments().getSerializable("type") != null) {
                type = (StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE) getArguments().getSerializable("type");
            }
        }
        View root = getRootView();
        tvTitle = root.findViewById(R.id.tv_title);
        tvWeek = root.findViewById(R.id.tv_week);
        tvMonth = root.findViewById(R.id.tv_month);
        srfRefresh = root.findViewById(R.id.srf_refresh);
        rvContent = root.findViewById(R.id.rv_content);
        if (mModule != null && !TextUtils.isEmpty(mModule.getTab_name())) {
            tvTitle.setText(mModule.getTab_name());
        }
        layoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        // The adapter shares the RecyclerView's view pool and the layout manager the list uses.
        adapter = new ChannelDelegateAdapter(mContext, rvContent.getRecycledViewPool(), layoutManager);
        rvContent.setAdapter(adapter);
        tvWeek.setOnClickListener(v -> choose(CHOOSE_WEEK));
        tvMonth.setOnClickListener(v -> choose(CHOOSE_MONTH));
        srfRefresh.setOnRefreshListener(this::scrollToTopAndRefresh);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more only on a downward scroll, when idle and not at the end, once the
                // last visible item is within two of the end; with 20 items that means position 18
                // or later.
                if (dy > 0 && !loading && !noMore
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadData(page + 1);
                }
            }
        });
        // The tabs are highlighted before the first load, so the choice shows while page 1 is
        // fetched.
        showChoice();
        mLoadingView.showLoading(false);
        loadData(1);
    }

    public void choose(int which) {
        // Tapping the tab already shown does nothing, so no reload happens.
        if (which == choose) {
            return;
        }
        choose = which;
        showChoice();
        // Switching restarts from page 1; the old list stays until the new response clears it.
        mLoadingView.showLoading(false);
        loadData(1);
    }

    private void showChoice() {
        // The chosen tab gets a light blue background and the other one plain white.
        tvWeek.setBackgroundColor(choose == CHOOSE_WEEK ? Color.parseColor("#E3F2FD") : Color.WHITE);
        tvMonth.setBackgroundColor(choose == CHOOSE_MONTH ? Color.parseColor("#E3F2FD") : Color.WHITE);
    }

    public void loadData(final int toPage) {
        loading = true;
        // The choice is captured when the request is sent, so a late response can be checked
        // against the current choice.
        final int asked = choose;
        ApiClient.getInstance().create(PaiService.class).getWeekOrMonthHot(asked, toPage)
                .enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        // A response for a choice no longer shown, e.g. week results arriving
                        // after a switch to month, is discarded, as is any response after the
                        // fragment has left its activity.
                        if (asked != choose || !isAdded()) {
                            return;
                        }
                        mLoadingView.dismissLoadingView();
                        // page advances only on success, so after a failed next page the scroll
                        // listener asks for the same page again.
                        page = toPage;
                        if (toPage == 1) {
                            adapter.cleanData();
                        }
                        ModuleDataEntity.DataEntity data = response.getData();
                        if (data != null && data.getFeed() != null && !data.getFeed().isEmpty()) {
                            adapter.addData(data.getFeed());
                            noMore = false;
                        } else {
                            noMore = true;
                            // An empty first page shows the empty view; an empty later page only
                            // ends the paging.
                            if (toPage == 1) {
                                mLoadingView.showEmpty(true);
                            }
                        }
                        adapter.setFooterState(noMore ? BaseQfDelegateAdapter.FOOTER_NO_MORE : BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                        adapter.delegateNotifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                        // A failure on a later page shows nothing; only a failed first page shows
                        // the failed view, and tapping it retries page 1.
                        if (toPage == 1 && isAdded()) {
                            mLoadingView.showFailed(false, code);
                            mLoadingView.setOnFailedClickListener(v -> {
                                mLoadingView.showLoading(false);
                                loadData(1);
                            });
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                        if (toPage == 1 && isAdded()) {
                            mLoadingView.showFailed(false, ret);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Clearing loading here lets scroll loads run again, and the
                        // pull-to-refresh spinner is stopped.
                        loading = false;
                        if (srfRefresh != null && srfRefresh.isRefreshing()) {
                            srfRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Skipped before init has bound the list; the same method also serves as the
        // pull-to-refresh listener.
        if (rvContent != null) {
            rvContent.scrollToPosition(0);
            loadData(1);
        }
    }
}
