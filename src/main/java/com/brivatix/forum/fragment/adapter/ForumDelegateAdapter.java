package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.activity.infoflowmodule.InfoFlowForumTabAdapter;
import com.cyrofen.base.entity.forum.ForumTabEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.entity.pai.ViewState;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.RecyclerViewHelper;

/**
 * The forum home list: the head modules, a sticky bar of three orders (tab 0 newest replies, 1
 * hot, 2 newest posts; the tab is the order asked of the server) and the threads of the chosen
 * order. Each tab keeps its own head, threads, page and place in the list, so switching back shows
 * it where it was without a new request.
 */
public class ForumDelegateAdapter extends BaseQfDelegateAdapter {

    private static final String[] TAB_NAMES = {"最新回复", "热门", "最新发表"};

    private static class TabState {
        List<ModuleItemEntity> head = new ArrayList<>();
        List<ModuleItemEntity> feed = new ArrayList<>();
        int page = 1;
        boolean loaded;
        ViewState viewState;
        int footerState = FOOTER_LOAD_MORE;
    }

    private final TabState[] states = {new TabState(), new TabState(), new TabState()};
    private final InfoFlowForumTabAdapter tabAdapter;
    private RecyclerViewHelper tabSelectListener;
    private int currentTab;

    public ForumDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
        List<ForumTabEntity> tabs = new ArrayList<>();
        for (String name : TAB_NAMES) {
            ForumTabEntity tab = new ForumTabEntity();
            tab.setTab_info(name);
            tabs.add(tab);
        }
        tabAdapter = new InfoFlowForumTabAdapter(context, position -> {
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelect(position);
            }
        }, tabs);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
    }

    public void setOnTabSelectListener(RecyclerViewHelper listener) {
        this.tabSelectListener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getCurrentPage() {
        return states[currentTab].page;
    }

    public void resetCurrentPage() {
        states[currentTab].page = 1;
    }

    public void increasePage() {
        states[currentTab].page++;
    }

    /** The order asked of the server for a tab. */
    public int getSort(int tab) {
        return tab;
    }

    public boolean canLoadMore() {
        return getFooterState() == FOOTER_LOAD_MORE;
    }

    @Override
    public void setFooterState(int state) {
        states[currentTab].footerState = state;
        super.setFooterState(state);
    }

    /** The list position of the order bar (below the head modules). */
    public int getTabPosition() {
        int position = 0;
        for (QfModuleAdapter module : getAdapters()) {
            if (module == tabAdapter) {
                return position;
            }
            position += module.getItemCount();
        }
        return position;
    }

    /** Where the tab's threads were left; the top of the threads when never left. */
    public ViewState getViewState(int tab) {
        ViewState state = states[tab].viewState;
        if (state == null) {
            state = new ViewState();
            state.setPosition(getTabPosition());
        }
        return state;
    }

    /**
     * Shows tab; the place of the tab left (firstVisible at top pixels) is kept when the list was
     * scrolled into its threads. Returns whether the tab's threads still have to be requested.
     */
    public boolean switchTab(int tab, int firstVisible, int top) {
        if (tab == currentTab) {
            return !states[tab].loaded;
        }
        if (firstVisible >= getTabPosition()) {
            ViewState left = new ViewState();
            left.setPosition(firstVisible);
            left.setOffset(top);
            states[currentTab].viewState = left;
        }
        currentTab = tab;
        rebuild();
        super.setFooterState(states[tab].footerState);
        return !states[tab].loaded;
    }

    public void removeHead(int tab) {
        states[tab].head = new ArrayList<>();
    }

    public void removeFeed(int tab) {
        states[tab].feed = new ArrayList<>();
        states[tab].viewState = null;
    }

    public List<ModuleItemEntity> getFeedList(int tab) {
        return states[tab].feed;
    }

    /** The head and threads of a tab (its threads so far, not only the last page). */
    public void addData(ModuleDataEntity.DataEntity data, int tab) {
        TabState state = states[tab];
        if (data != null) {
            if (data.getHead() != null && !data.getHead().isEmpty()) {
                state.head = new ArrayList<>(data.getHead());
            }
            if (data.getFeed() != null) {
                state.feed = new ArrayList<>(data.getFeed());
            }
        }
        state.loaded = true;
        if (tab == currentTab) {
            rebuild();
        }
    }

    /** A first page failed to load: the footer offers listener as a retry. */
    public void showLoadFailed(int errorType, View.OnClickListener listener) {
        setFooterState(FOOTER_AGAIN);
        setOnFooterClickListener(state -> {
            if (state == FOOTER_AGAIN) {
                listener.onClick(null);
            }
        });
    }

    private void rebuild() {
        TabState state = states[currentTab];
        getAdapters().clear();
        for (ModuleItemEntity item : state.head) {
            addSingleData(item);
        }
        getAdapters().add(tabAdapter);
        for (ModuleItemEntity item : state.feed) {
            addSingleData(item);
        }
        update();
    }
}
