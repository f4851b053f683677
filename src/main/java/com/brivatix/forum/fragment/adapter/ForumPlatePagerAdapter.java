/*
 * Pages a section's threads into one fragment per tab. Each page is built from arguments holding
 * the section, theme type, tab id, tab position and starting order. Each PageFragment listens on
 * the app bus for theme-type and order changes, reloads from page 1 when one arrives, and loads
 * more pages when the list is scrolled to its footer. The adapter keeps the live pages by position
 * so that scrollToTop can reach the page being shown.
 */
package com.brivatix.forum.fragment.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.brivatix.forum.wedgit.ForumFilterPopupWindow;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import event.FinishRefreshEvent;
import event.SelectTypeEvent;
import retrofit2.Call;

/**
 * The tabs of a section page (newest, digest, ...): each tab is a page of the section's threads
 * for that tab, filtered by the picked theme type (SelectTypeEvent) and ordered by the order
 * picked for that tab (ForumFilterPopupWindow.SortEvent), loading more at the end of the list.
 */
public class ForumPlatePagerAdapter extends FragmentStatePagerAdapter {

    private final String forumId;
    private final int typeId;
    private final List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;
    /**
     * The starting order for every tab; a page changes its own copy only when it receives a
     * SortEvent.
     */
    private final int sortId;
    /**
     * Filled in instantiateItem and emptied in destroyItem, so it holds only pages that are
     * attached now.
     */
    private final android.util.SparseArray<PageFragment> pages = new android.util.SparseArray<>();

    public ForumPlatePagerAdapter(FragmentManager fm, String forumId, int typeId, List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs, int sortId) {
        super(fm);
        this.forumId = forumId;
        this.typeId = typeId;
        this.tabs = tabs;
        this.sortId = sortId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PageFragment page = new PageFragment();
        Bundle args = new Bundle();
        args.putString("forumId", forumId);
        args.putInt("typeId", typeId);
        // The server's tab id for the request, together with the position that SortEvent is
        // matched against.
        args.putInt("tabId", tabs.get(position).getTab_id());
        args.putInt("tab", position);
        args.putInt("sortId", sortId);
        page.setArguments(args);
        return page;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PageFragment page = (PageFragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null tab list gives an empty pager instead of a crash.
        return tabs == null ? 0 : tabs.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTab_name();
    }

    public void scrollToTop(int position) {
        // Pages the state adapter has destroyed are absent, and for them the call does nothing.
        PageFragment page = pages.get(position);
        if (page != null) {
            page.scrollToTop();
        }
    }

    public static class PageFragment extends Fragment {
        private RecyclerView recyclerView;
        private VirtualLayoutManager layoutManager;
        private InfoFlowDelegateAdapter adapter;
        private int page = 1;
        private int typeId;
        private int sortId;
        private boolean loading;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            typeId = requireArguments().getInt("typeId");
            sortId = requireArguments().getInt("sortId");
            recyclerView = new RecyclerView(inflater.getContext());
            layoutManager = new VirtualLayoutManager(inflater.getContext());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new InfoFlowDelegateAdapter(inflater.getContext(), recyclerView.getRecycledViewPool(), layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnFooterClickListener(state -> {
                if (state == BaseQfDelegateAdapter.FOOTER_AGAIN) {
                    load();
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    // Loads only when scrolling stops with the last row, the footer, in view, the
                    // footer offering more, and no request in flight. Example: 21 rows with the
                    // last visible at 20, so 20 + 1 == 21.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                            && adapter.canLoadMore() && !loading) {
                        load();
                    }
                }
            });
            // Registered here and unregistered in onDestroyView, so each created view has exactly
            // one registration.
            MyApplication.getBus().register(this);
            reload();
            return recyclerView;
        }

        @Override
        public void onDestroyView() {
            MyApplication.getBus().unregister(this);
            super.onDestroyView();
        }

        public void onEvent(SelectTypeEvent event) {
            // No tab check: every registered page takes the new theme type and reloads.
            typeId = event.getTypeId();
            reload();
        }

        public void onEvent(ForumFilterPopupWindow.SortEvent event) {
            // Only the page whose tab position matches the event reloads; the others keep their
            // order.
            if (event.tab == requireArguments().getInt("tab")) {
                sortId = event.sortId;
                reload();
            }
        }

        void scrollToTop() {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }

        private void reload() {
            page = 1;
            load();
        }

        private void load() {
            loading = true;
            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
            // The callback works with the page it asked for, not with whatever page holds when the
            // reply arrives.
            final int requested = page;
            ApiClient.getInstance().create(ForumService.class)
                    .getForumPlateIndex(requested, typeId, requireArguments().getString("forumId"), requireArguments().getInt("tabId"), sortId, null)
                    .enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                        @Override
                        public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                            ModuleDataEntity.DataEntity data = response.getData();
                            // The first page replaces the list, and any later page is appended.
                            if (requested == 1) {
                                adapter.setData(data);
                            } else {
                                adapter.addData(data);
                            }
                            boolean empty = data == null || data.getFeed() == null || data.getFeed().isEmpty();
                            adapter.setFooterState(empty ? BaseQfDelegateAdapter.FOOTER_NO_MORE : BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                            // The page advances only on success, so a retry after a failure asks
                            // for the same page again.
                            page = requested + 1;
                        }

                        @Override
                        public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                            // The footer switches to its try-again state, and tapping it calls
                            // load() again.
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                        }

                        @Override
                        public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
                        }

                        @Override
                        public void onAfter() {
                            // Clears the in-flight flag so the next scroll to the end can load,
                            // then posts FinishRefreshEvent on the bus.
                            loading = false;
                            MyApplication.getBus().post(new FinishRefreshEvent());
                        }
                    });
        }
    }
}
