/*
 * Shows a paged hot feed in a RecyclerView with pull-to-refresh and load-more on scroll. initData
 * sets up the views and loads page 1; loadPage fetches one page through HomeApi and its callback
 * appends items, sets the adapter's footer state and reopens paging only after a full page.
 * Scrolling to the last item while isLoading is false loads the next page, pulling down resets to
 * page 1, and the adapter can post MSG_LOAD_PAGE to messageHandler to request currentPage again.
 */
package com.brivatix.forum.fragment.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.entity.home.HomeHotEntity;
import com.brivatix.forum.fragment.adapter.HomeHotAdapter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import api.HomeApi;

public class HomeHotFragment extends BaseFragment {

    /**
     * A reply with at least this many items counts as a full page and allows the next page to be
     * requested.
     */
    public static final int PAGE_SIZE = 5;
    public static final int MSG_LOAD_PAGE = 1;
    public int currentPage = 1;
    /**
     * Starts true so scrolling cannot start a load before the first page answers; it becomes false
     * only after a full page arrives.
     */
    public boolean isLoading = true;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public List<HomeHotEntity> items = new ArrayList<>();



    public HomeHotAdapter adapter;
    /**
     * Given to the adapter; a message whose what equals MSG_LOAD_PAGE reloads currentPage without
     * changing it.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_PAGE:


                    loadPage(currentPage);

                    break;
            }
        }
    };



    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) getContentView().findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.recyclerView);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color
                .holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A pull restarts at page 1, whose reply clears the adapter before adding items.
                currentPage = 1;
                loadPage(currentPage);

            }
        });
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when scrolling stops with the last adapter item visible: with 6 items
                // and last visible position 5, page 2 is requested; isLoading is set first, so a
                // second idle event cannot request the same page again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (!isLoading) {
                        isLoading = true;
                        currentPage++;
                        loadPage(currentPage);
                        LogUtils.e("onScrollStateChanged==》","到底啦");
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Cached on every scroll so onScrollStateChanged compares against the latest
                // visible position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter = new HomeHotAdapter(getContext(), items, messageHandler);
        recyclerView.setAdapter(adapter);

    }


    public static HomeHotFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeHotFragment fragment = new HomeHotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_home;
    }
    @Override
    public void initData() {
        initViews();

        // Requests the first page; currentPage is still 1 at this point.
        loadPage(currentPage);
    }

    /**
     * A full page (5 or more items) sets footer state 1 and a short page (0 to 4) sets 2; a
     * negative count leaves the footer unchanged.
     */
    private void updateFooterState(int count) {
        if (count >= PAGE_SIZE) {
            adapter.setFooterState(1);
        } else if (count >= 0 && count < PAGE_SIZE) {
            adapter.setFooterState(2);
        }
    }



    /**
     * Fetches one page asynchronously; page is captured so the callback knows whether to clear the
     * list or append to it.
     */
    public final void loadPage(final int page) {
        EntityCallback<BaseEntity<List<HomeHotEntity>>> callback = new EntityCallback<BaseEntity<List<HomeHotEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<HomeHotEntity>> entity) {
                loadingView.dismissLoadingView();

                int count = entity.getData().size();
                // Only page 1 clears the adapter, so a refresh replaces the list, and only an
                // empty page 1 shows the empty view.
                if (page == 1) {
                    adapter.clear();
                    if (0 == count) {
                        loadingView.showEmpty(false);
                    }
                }
                // Appends at the current item count, so items keep server order after everything
                // already shown.
                adapter.addData(entity.getData(), adapter.getItemCount());

                updateFooterState(entity.getData().size());
                // For example, a reply of 3 items keeps isLoading true, so no further page is
                // requested until a refresh brings a full page.
                if (count < PAGE_SIZE) {
                    isLoading = true;
                } else {
                    isLoading = false;
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<HomeHotEntity>> entity, int page) {

                loadingView.dismissLoadingView();
                adapter.setFooterState(3);
                loadingView.showFailedCode(page);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPage(currentPage);
                    }
                });
            }

            @Override
            public void onFail(Call<BaseEntity<List<HomeHotEntity>>> call, Throwable e, int code) {
                // The failure view appears only for page 1; for a later page nothing is shown here
                // and isLoading stays true, so scrolling requests no page until a refresh brings a
                // full one.
                if (page == 1) {
                    loadingView.showFailedCode(code);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadPage(currentPage);
                        }
                    });
                }
            }

            @Override
            public void onAfter() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        };
        ApiClient.getInstance().create(HomeApi.class).page(page).enqueue(callback);
    }
}
