package com.brivatix.forum.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.entity.pai.ViewState;
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity;
import com.cyrofen.base.module.ProxyAdapterDelegate;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.google.android.material.tabs.TabLayout;
import com.quadalio.module.adapter.TextRowAdapter;
import com.quadalio.module.adapter.a_121.InfoFlowPaiAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import preference.PreferenceHelper;

/**
 * The feed (pai) page: the page's header modules (top and head of the first page), a tab row
 * choosing the feed (tab 0: feed type 1, tab 1: feed type 2), then the posts of the chosen feed
 * (module 121, InfoFlowPaiAdapter, and the common item types) and the paging footer. Each feed
 * keeps its own posts, page, cursor and scroll position, so switching back shows it as it was;
 * the feed last chosen on a tab is remembered (saved type 1 or 3).
 */
public class PaiDelegateAdapter extends BaseQfDelegateAdapter implements ProxyAdapterDelegate {

    /** The column (tab) the page belongs to; the chosen feed is remembered per tab. */
    public int tabId;

    private final FragmentManager fragmentManager;
    private final List<QfModuleAdapter> header = new ArrayList<>();
    private final SparseArray<Feed> feeds = new SparseArray<>();
    private final TabsAdapter tabsAdapter = new TabsAdapter();
    private TabLayout.OnTabSelectedListener onTabSelectedListener;
    private TextRowAdapter<String> errorRow;
    private List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;
    private int feedType = 1;

    /** One feed: its posts, the next page and cursor, where it was scrolled to. */
    private static class Feed {
        final List<QfModuleAdapter> modules = new ArrayList<>();
        final ViewState viewState = new ViewState();
        int page = 1;
        String cursor = "0";
        boolean loaded;
    }

    public PaiDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager,
                              FragmentManager fragmentManager) {
        super(context, recycledViewPool, layoutManager);
        this.fragmentManager = fragmentManager;
    }

    private Feed feed(int type) {
        Feed feed = feeds.get(type);
        if (feed == null) {
            feed = new Feed();
            feeds.put(type, feed);
        }
        return feed;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        if (item.getType() == 121) {
            InfoFlowPaiEntity entity = getInfoFlowEntity(item.getData(), InfoFlowPaiEntity.class);
            if (entity != null) {
                InfoFlowPaiAdapter module = new InfoFlowPaiAdapter(mContext, entity, fragmentManager, this);
                module.lineCount = item.getLine();
                adapters.add(module);
            }
        }
    }

    /** The modules of the items, built as the page builds its own (the shown list is left as it is). */
    private List<QfModuleAdapter> build(List<ModuleItemEntity> items) {
        List<QfModuleAdapter> shown = new ArrayList<>(getAdapters());
        getAdapters().clear();
        if (items != null) {
            for (ModuleItemEntity item : items) {
                addSingleData(item);
            }
        }
        List<QfModuleAdapter> built = new ArrayList<>(getAdapters());
        getAdapters().clear();
        getAdapters().addAll(shown);
        return built;
    }

    public void setOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    public int getFeedType() {
        return feedType;
    }

    /** The page of the current feed to load next (1: its first). */
    public int getPage() {
        return feed(feedType).page;
    }

    public String getCursor() {
        return feed(feedType).cursor;
    }

    public void setCursors(String cursors, int type) {
        feed(type).cursor = cursors == null ? "0" : cursors;
    }

    /** Where the current feed was scrolled to when it was left. */
    public ViewState getViewState() {
        return feed(feedType).viewState;
    }

    /** The feed last chosen on this tab: 3 the second feed, 1 (or 0, none yet) the first. */
    public int getSavedType(int tabId) {
        return PreferenceHelper.getInstance().getInt("pai_feed_type_" + tabId, 0);
    }

    /**
     * Shows feed type (its scroll position given by the caller is kept for the feed being left).
     * True: the feed has not been loaded yet and must be; false: it is shown as it was.
     */
    public boolean switchTab(int type, int firstVisiblePosition, int offset) {
        ViewState leaving = feed(feedType).viewState;
        leaving.setPosition(firstVisiblePosition);
        leaving.setOffset(offset);
        feedType = type;
        PreferenceHelper.getInstance().putInt("pai_feed_type_" + tabId, type == 2 ? 3 : 1);
        errorRow = null;
        boolean mustLoad = !feed(type).loaded;
        notifyAllChanged();
        return mustLoad;
    }

    /** The list position of the current feed's first row (below the header and the tab row). */
    public int getFeedStartPosition() {
        int position = 0;
        for (QfModuleAdapter module : header) {
            position += module.getItemCount();
        }
        return position + 1;
    }

    /** A failed first page of a feed: a row under the tabs, a tap retries. */
    public void showTabError(int errCode, final View.OnClickListener retry) {
        errorRow = new TextRowAdapter<String>(mContext, 1199, 14) {
            @Override
            protected CharSequence text() {
                return "加载失败(" + errCode + ")，点击重试";
            }

            @Override
            protected String direct() {
                return null;
            }

            @Override
            public void onQfBindViewHolder(@NonNull com.cyrofen.qfui.recycleview.adapter.BaseViewHolder holder, int position, int offsetTotal) {
                super.onQfBindViewHolder(holder, position, offsetTotal);
                holder.itemView.setOnClickListener(retry);
            }
        };
        notifyAllChanged();
    }

    /** Forgets every feed (posts, pages, cursors, positions); the header stays until new data. */
    public void resetData() {
        feeds.clear();
        errorRow = null;
        notifyAllChanged();
    }

    public void clearData(int type) {
        Feed feed = feed(type);
        feed.modules.clear();
        feed.page = 1;
        feed.cursor = "0";
    }

    /** A page of feed type: its first page also brings the header (top, head) and the tabs' names. */
    public void addData(ModuleDataEntity.DataEntity data, int type) {
        if (data == null) {
            return;
        }
        Feed feed = feed(type);
        if (feed.page == 1) {
            List<ModuleItemEntity> items = new ArrayList<>();
            if (data.getTop() != null) {
                items.addAll(data.getTop());
            }
            if (data.getHead() != null) {
                items.addAll(data.getHead());
            }
            header.clear();
            header.addAll(build(items));
            if (data.getExt() != null && data.getExt().getTabs() != null && data.getExt().getTabs().size() >= 2) {
                tabs = data.getExt().getTabs();
            }
        }
        feed.modules.addAll(build(data.getFeed()));
        feed.page++;
        feed.loaded = true;
        if (type == feedType) {
            errorRow = null;
        }
    }

    /** Shows the header, the tabs and the current feed again. */
    public void notifyAllChanged() {
        List<QfModuleAdapter> adapters = getAdapters();
        adapters.clear();
        adapters.addAll(header);
        adapters.add(tabsAdapter);
        if (errorRow != null) {
            adapters.add(errorRow);
        } else {
            adapters.addAll(feed(feedType).modules);
        }
        update();
    }

    public boolean canLoadMore() {
        return getFooterState() == FOOTER_LOAD_MORE;
    }

    private List<InfoFlowPaiAdapter> paiModules(int sideId) {
        List<InfoFlowPaiAdapter> found = new ArrayList<>();
        List<QfModuleAdapter> all = new ArrayList<>(header);
        for (int i = 0; i < feeds.size(); i++) {
            all.addAll(feeds.valueAt(i).modules);
        }
        for (QfModuleAdapter module : all) {
            if (module instanceof InfoFlowPaiAdapter && ((InfoFlowPaiAdapter) module).getPaiEntity().getId() == sideId) {
                found.add((InfoFlowPaiAdapter) module);
            }
        }
        return found;
    }

    public void updateLike(int sideId, boolean like) {
        for (InfoFlowPaiAdapter module : paiModules(sideId)) {
            InfoFlowPaiEntity entity = module.getPaiEntity();
            if ((entity.getIs_liked() == 1) != like) {
                entity.setIs_liked(like ? 1 : 0);
                entity.setLike_num(Math.max(0, entity.getLike_num() + (like ? 1 : -1)));
            }
        }
        notifyDataSetChanged();
    }

    /** A new reply goes first under the post, and the post's reply count goes up by one. */
    public void addReply(int sideId, PaiReplyEntity entity) {
        if (entity == null) {
            return;
        }
        for (InfoFlowPaiAdapter module : paiModules(sideId)) {
            InfoFlowPaiEntity.Reply reply = new InfoFlowPaiEntity.Reply();
            reply.setId(entity.getId());
            reply.setContent(entity.getContent());
            if (entity.getUser() != null) {
                reply.setNickname(entity.getUser().getUsername());
                reply.setUser_id(entity.getUser().getUser_id());
            }
            if (module.getPaiEntity().getReplies() == null) {
                module.getPaiEntity().setReplies(new ArrayList<>());
            }
            module.getPaiEntity().getReplies().add(0, reply);
            module.getPaiEntity().setReply_num(module.getPaiEntity().getReply_num() + 1);
        }
        notifyDataSetChanged();
    }

    public void deleteReply(int sideId, int replyId) {
        for (InfoFlowPaiAdapter module : paiModules(sideId)) {
            List<InfoFlowPaiEntity.Reply> replies = module.getPaiEntity().getReplies();
            if (replies != null) {
                Iterator<InfoFlowPaiEntity.Reply> it = replies.iterator();
                while (it.hasNext()) {
                    if (it.next().getId() == replyId) {
                        it.remove();
                    }
                }
            }
            module.getPaiEntity().setReply_num(Math.max(0, module.getPaiEntity().getReply_num() - 1));
        }
        notifyDataSetChanged();
    }

    @Override
    public void deletePai(int paiId) {
        for (InfoFlowPaiAdapter module : paiModules(paiId)) {
            header.remove(module);
            for (int i = 0; i < feeds.size(); i++) {
                feeds.valueAt(i).modules.remove(module);
            }
        }
        notifyAllChanged();
    }

    @Override
    public void delegateNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    /** The row of the two feed tabs. */
    private class TabsAdapter extends QfModuleAdapter<Object, RecyclerView.ViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 1198;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TabLayout tabLayout = new TabLayout(mContext);
            tabLayout.setBackgroundColor(Color.WHITE);
            tabLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tabLayout) {
            };
        }

        @Override
        public void onQfBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, int offsetTotal) {
            TabLayout tabLayout = (TabLayout) holder.itemView;
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.removeAllTabs();
            tabLayout.addTab(tabLayout.newTab().setText(tabs != null ? tabs.get(0).getTab_name() : "推荐"), feedType == 1);
            tabLayout.addTab(tabLayout.newTab().setText(tabs != null ? tabs.get(1).getTab_name() : "最新"), feedType == 2);
            if (onTabSelectedListener != null) {
                tabLayout.addOnTabSelectedListener(onTabSelectedListener);
            }
        }
    }
}
