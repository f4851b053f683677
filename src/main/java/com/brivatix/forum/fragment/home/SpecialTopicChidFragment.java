/*
 * Lazily created fragment that pages a topic feed from HomeService into a ChildRecyclerView.
 * initFragment reads the arguments, registers on the app bus, builds the list and sends the first
 * request; fetchPage calls getSubjectIndex when specialTopicId is positive and
 * getSpecialTopicChild otherwise. The show_style of the first page's ext picks the list type: 1
 * gives a two-column staggered ColumnVideoAdapter, any other value a vlayout delegate adapter.
 * Later pages append to those adapters. The response callback, the scroll loader and the retry
 * listeners share the fields page, cursors, loading and hasMore. A RecyclerViewHelper bus event
 * scrolls to the top and starts again from page 1.
 */
package com.brivatix.forum.fragment.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.ForumPlateHeadDelegateAdapter;
import com.brivatix.forum.fragment.adapter.column.ColumnVideoAdapter;
import com.brivatix.forum.wedgit.floatrecyclerview.ChildRecyclerView;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.apiservice.HomeService;
import com.cyrofen.base.base.fragment.BaseLazyFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.wedgit.PreLoader.InfLoaderExecutor;
import com.cyrofen.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.cyrofen.base.wedgit.recycleview.InfoFlowVideoManager;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

import event.RecyclerViewHelper;

import app.forum.support.ColumnHelper;

import retrofit2.Call;

import preference.PreferenceHelper;

import app.http2.EntityCallback;

import app.http.ApiClient;

public class SpecialTopicChidFragment extends BaseLazyFragment {

    /**
     * Read from the "sid" argument; a positive value routes fetchPage to getSubjectIndex.
     */
    public int specialTopicId;
    /**
     * Read from "tab_id" and sent only with getSpecialTopicChild.
     */
    public int tabId;

    public ChildRecyclerView recyclerView;
    /**
     * Created only when a first page arrives with show_style 1; the footer and load-more code use
     * a null check on it to tell which list type is active.
     */
    public ColumnVideoAdapter columnVideoAdapter;
    /**
     * One-based page number, raised only after a successful response; page 1 is the signal to
     * build a new adapter.
     */
    public int page = 1;
    public int topicId;
    public BaseQfDelegateAdapter delegateAdapter;
    /**
     * Created in initViews; used by the delegate adapter and by InfoFlowVideoManager.
     */
    public VirtualLayoutManager layoutManager;
    /**
     * Server cursor: "0" after a reset, replaced by the value from each successful response and
     * sent with the next request.
     */
    public String cursors = "0";
    public boolean needFirstData = false;
    /**
     * True from the start of fetchPage until onAfter, so the scroll loader does not start a second
     * request.
     */
    public boolean loading = false;
    /**
     * Set from hasModuleData after each successful page; the scroll loader stops requesting once
     * it is false.
     */
    public boolean hasMore = true;

    /**
     * Packs the ids and flag under the keys that initFragment reads back, e.g. newInstance(5, 2,
     * 9, true) stores sid=5, tab_id=2, tid=9.
     */
    public static SpecialTopicChidFragment newInstance(int sid, int classify_id, int topicId, boolean needGetFirstData) {
        Bundle bundle = new Bundle();
        bundle.putInt("sid", sid);
        bundle.putInt("tab_id", classify_id);
        bundle.putInt("tid", topicId);
        bundle.putBoolean("needGetFirstData", needGetFirstData);
        SpecialTopicChidFragment specialTopicChidFragment = new SpecialTopicChidFragment();
        specialTopicChidFragment.setArguments(bundle);
        return specialTopicChidFragment;
    }

    /**
     * 专区/专题子栏目接口
     */
    private void fetchPage() {
        // Set before the request goes out; onAfter clears it.
        loading = true;
        // Stored name, "" when absent; sent only on the getSpecialTopicChild path.
        String selectedName = PreferenceHelper.getInstance().getString("select_name", "");
        Call<BaseEntity<ModuleDataEntity.DataEntity>> call;
        if (specialTopicId > 0) {
            call = ApiClient.getInstance().create(HomeService.class).getSubjectIndex(specialTopicId, topicId, page, cursors, 1);
        } else {
            call = ApiClient.getInstance().create(HomeService.class).getSpecialTopicChild(tabId, topicId, 0, page, cursors, selectedName, ColumnHelper.INSTANCE.getSelectedCityAdcode());
        }
        call.enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                // A response counts as success only when ret is 0 and data is present; anything
                // else shows the failed view with that ret.
                if (entity.getRet() == 0 && entity.getData() != null) {
                    ModuleDataEntity.DataEntity.ExtEntity ext = entity.getData().getExt();
                    // The cursor is stored before rendering so that the next request continues
                    // after this page.
                    cursors = entity.getData().getCursors();
                    if (loadingView.isShowing()) {
                        loadingView.dismissLoadingView();
                    }
                    if (page == 1) {
                        // Style 1 lays the feed out in a two-column vertical staggered grid with
                        // TopicItemDecoration spacing.
                        if (ext.getShow_style() == 1) {
                            columnVideoAdapter = new ColumnVideoAdapter(context);
                            columnVideoAdapter.setShowVideoTime(true);
                            columnVideoAdapter.setShowLike(false);
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(staggeredGridLayoutManager);
                            recyclerView.addItemDecoration(new TopicItemDecoration());
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(columnVideoAdapter);
                        } else {
                            recyclerView.setLayoutManager(layoutManager);
                            // The delegate adapter shares the RecyclerView's recycled view pool
                            // and the vlayout manager; ModuleDivider gets its adapter list to draw
                            // dividers.
                            delegateAdapter = new ForumPlateHeadDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager, 0);
                            recyclerView.addItemDecoration(new ModuleDivider(context, delegateAdapter.getAdapters()));
                            if (recyclerView.getItemAnimator() != null) {
                                // A zero change duration makes item updates apply at once instead
                                // of cross-fading.
                                recyclerView.getItemAnimator().setChangeDuration(0);
                            }
                            recyclerView.setAdapter(delegateAdapter);
                        }
                        // An empty first page shows the empty state, and the empty-click listener
                        // from setupListeners retries.
                        if (entity.getData().getFeed() != null && entity.getData().getFeed().size() != 0) {
                            if (ext.getShow_style() == 1) {
                                columnVideoAdapter.resetFeed(entity.getData());
                            } else {
                                delegateAdapter.setData(entity.getData().getFeed());
                            }
                        } else {
                            loadingView.showEmpty(false);
                        }
                    } else {
                        // Later pages go to the adapter for this response's style, which relies on
                        // that adapter having been built for page 1.
                        if (ext.getShow_style() == 1) {
                            columnVideoAdapter.appendFeed(entity.getData());
                        } else {
                            delegateAdapter.addData(entity.getData());
                        }
                    }
                    // hasModuleData decides whether more pages exist; the footer of each adapter
                    // that exists gets the matching load-more or no-more state.
                    if (entity.getData().hasModuleData()) {
                        if (columnVideoAdapter != null) {
                            columnVideoAdapter.setFooterState(1104);
                        }
                        hasMore = true;
                        if (delegateAdapter != null) {
                            delegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                        }
                    } else {
                        if (columnVideoAdapter != null) {
                            columnVideoAdapter.setFooterState(1105);
                        }
                        hasMore = false;
                        if (delegateAdapter != null) {
                            delegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                        }
                    }
                    // Raised only on success, so a retry after a failure asks again for the same
                    // page number and cursor.
                    page++;
                } else {
                    loadingView.showFailed(false, entity.getRet());
                }
            }

            @Override
            public void onAfter() {
                try {
                    // Clears the flag set at the start of fetchPage so that scrolling can request
                    // the next page.
                    loading = false;
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int globalRet) {
                try {
                    // Shows the failed state and sets a retry click listener that shows loading
                    // and sends the same request again.
                    loadingView.showFailed(false, globalRet);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingView.showLoading(false);
                            fetchPage();
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                // Non-success ret codes reported by the callback also end in the failed view.
                loadingView.showFailed(false, ret);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_column_topic_child;
    }

    @Override
    public void initFragment() {
        // The isRegistered check keeps the fragment from registering on the bus twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // Without arguments every id stays 0, so fetchPage takes the getSpecialTopicChild path.
        if (getArguments() != null) {
            specialTopicId = getArguments().getInt("sid");
            tabId = getArguments().getInt("tab_id");
            topicId = getArguments().getInt("tid");
            needFirstData = getArguments().getBoolean("needGetFirstData");
        }
        // initViews must run first: it creates recyclerView and layoutManager, which
        // setupListeners attaches to.
        initViews();
        setupListeners();
        LogUtils.e("HomeSpecialTopicChildFragment", "init" + topicId);
    }

    @Override
    public void onFirstUserVisible() {

    }

    private void setupListeners() {
        // The loader is told the current loading and hasMore values, so it skips calls while a
        // request is running or after the last page; preloading is on with an offset of 4.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
            @Override
            public void getMoreData() {
                if (delegateAdapter != null) {
                    // Each branch puts its own adapter's footer into the loading state before
                    // requesting; fetchPage itself sets loading for both branches.
                    loading = true;
                    delegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
                    fetchPage();
                }
                if (columnVideoAdapter != null) {
                    columnVideoAdapter.setFooterState(1103);
                    fetchPage();
                }
            }

            @Override
            public int getPreLoadOffset() {
                return 4;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasMoreData() {
                return hasMore;
            }

            @Override
            public boolean openPreLoad() {
                return true;
            }
        }));
        // Scroll listener built with the vlayout manager.
        recyclerView.addOnScrollListener(new InfoFlowVideoManager(layoutManager));
        // Retrying after a failure and after an empty result both show loading and fetch the
        // current page and cursor again.
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(false);
                fetchPage();
            }
        });
        loadingView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(false);
                fetchPage();
            }
        });
    }

    private void initViews() {
        recyclerView = getContentView().findViewById(R.id.recyclerView);
        layoutManager = new VirtualLayoutManager(context);
        resetAndLoad();
    }

    /**
     * Going back to page 1 with cursor "0" makes the next response build a new adapter and replace
     * the list content.
     */
    private void resetAndLoad() {
        page = 1;
        cursors = "0";
        fetchPage();
    }

    public ChildRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void onEvent(RecyclerViewHelper helper) {
        recyclerView.scrollToPosition(0);
        resetAndLoad();
    }

    /**
     * Spacing for the staggered grid, in dp: position 0 gets no side inset and a 7dp bottom;
     * positions 1 and 2 also get a 7dp top; every other position gets 4dp on each side and a 7dp
     * bottom.
     */
    public class TopicItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view without an adapter position gets -1 (NO_POSITION), which falls into the
            // default 4dp side insets.
            int position = parent.getChildAdapterPosition(view);
            if (position == 1 || position == 2) {
                outRect.top = DensityUtils.dp2px(context, 7.0f);
            }
            outRect.left = DensityUtils.dp2px(context, 4.0f);
            outRect.right = DensityUtils.dp2px(context, 4.0f);
            outRect.bottom = DensityUtils.dp2px(context, 7.0f);
            if (position == 0) {
                outRect.left = DensityUtils.dp2px(context, 0.0f);
                outRect.right = DensityUtils.dp2px(context, 0.0f);
            }
        }
    }
}
