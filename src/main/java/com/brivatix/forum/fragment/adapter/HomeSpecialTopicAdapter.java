/*
 * Lays out at most two rows: a head row holding a nested virtual-layout RecyclerView and, only
 * when the data has tabs, a row with a tab strip above a ViewPager. setData must run before any
 * row exists, since getItemCount reports none while data is null, and it replaces a missing tab
 * list so the other methods never see null. The tab row builds one child fragment per tab and
 * hands that list to the fragment's subFragments. It pages the fragments through a
 * FragmentStatePagerAdapter on the given FragmentManager and is rebuilt only when a different tabs
 * list arrives.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.fragment.channel.ChannelDelegateAdapter;
import com.brivatix.forum.fragment.home.HomeSpecialTopicFragment;
import com.brivatix.forum.fragment.home.SpecialTopicChidFragment;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.google.android.material.tabs.TabLayout;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of a special topic (or topic column) in its ParentRecyclerView: first the head (the
 * page's top, head and, without tabs, feed modules), then, when the page has tabs, the tab strip
 * over a pager of SpecialTopicChidFragments (one per tab, as high as the list, so the head scrolls
 * away before the tab's own list scrolls). The tab fragments are kept in the fragment's
 * subFragments.
 */
public class HomeSpecialTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_TABS = 1;

    private final HomeSpecialTopicFragment fragment;
    private final Context context;
    private final int tabId;
    private final int specialTopicId;
    private final FragmentManager fragmentManager;
    private ModuleDataEntity.DataEntity data;
    private List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs = new ArrayList<>();

    public HomeSpecialTopicAdapter(HomeSpecialTopicFragment fragment, Context context, int tabId, int specialTopicId, FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.context = context;
        this.tabId = tabId;
        this.specialTopicId = specialTopicId;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Expects non-null data; its ext may be null, which counts as no tabs.
     */
    public void setData(ModuleDataEntity.DataEntity data) {
        this.data = data;
        List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> newTabs = data.getExt() == null ? null : data.getExt().getTabs();
        tabs = newTabs == null ? new ArrayList<>() : newTabs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        // Gives one row, the head, without tabs and two with them; for example, three tabs still
        // give two rows, since all tabs share the pager row.
        return tabs.isEmpty() ? 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_TABS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            RecyclerView head = new RecyclerView(context);
            // Nested scrolling is off so drags in the head go to the outer list, and the head
            // grows to its full content height.
            head.setNestedScrollingEnabled(false);
            head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeadHolder(head);
        }
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        // The tab row takes the parent's height once the parent has been measured, and
        // MATCH_PARENT before that. Being as high as the list lets the head scroll fully away
        // before the pager fills the screen.
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight() > 0 ? parent.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT));
        TabLayout tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        box.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewPager pager = new ViewPager(context);
        // A ViewPager that hosts fragments needs an id so the fragment manager can place its
        // pages; generateViewId gives one that does not clash with other views.
        pager.setId(View.generateViewId());
        // A height of 0 with weight 1 gives the pager all the height left under the tab strip.
        box.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return new TabsHolder(box, tabLayout, pager);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            bindHead((HeadHolder) holder);
        } else {
            bindTabs((TabsHolder) holder);
        }
    }

    private void bindHead(HeadHolder holder) {
        List<ModuleItemEntity> items = new ArrayList<>();
        if (data.getTop() != null) {
            items.addAll(data.getTop());
        }
        if (data.getHead() != null) {
            items.addAll(data.getHead());
        }
        // Feed modules go in the head only when there are no tabs; with tabs the head holds just
        // the top and head modules, in that order.
        if (tabs.isEmpty() && data.getFeed() != null) {
            items.addAll(data.getFeed());
        }
        // Clears before adding so a rebind replaces the modules instead of appending to the
        // previous set.
        holder.delegateAdapter.cleanData();
        holder.delegateAdapter.addData(items);
    }

    private void bindTabs(TabsHolder holder) {
        // Compares list identity. Binding the row again with the same tabs list keeps the existing
        // fragments and pager, and only a different list instance, set by setData, rebuilds them.
        if (holder.shownTabs == tabs) {
            return;
        }
        holder.shownTabs = tabs;
        final List<SpecialTopicChidFragment> fragments = new ArrayList<>();
        final List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            ModuleDataEntity.DataEntity.ExtEntity.Tabs tab = tabs.get(i);
            // Only the first tab's fragment is created with the last argument true.
            fragments.add(SpecialTopicChidFragment.newInstance(specialTopicId, tabId, tab.getTab_id(), i == 0));
            titles.add(tab.getTab_name());
        }
        fragment.subFragments = fragments;
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen, and the other
        // pages are not resumed.
        holder.pager.setAdapter(new FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        holder.tabLayout.setupWithViewPager(holder.pager);
        // A single tab needs no strip, so the strip is hidden and the pager shows that tab alone.
        holder.tabLayout.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Not static, since it builds its layout manager and delegate adapter with the outer adapter's
     * context.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        final BaseQfDelegateAdapter delegateAdapter;

        HeadHolder(RecyclerView head) {
            super(head);
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
            head.setLayoutManager(layoutManager);
            delegateAdapter = new ChannelDelegateAdapter(context, head.getRecycledViewPool(), layoutManager);
            delegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_HIDE);
            head.setAdapter(delegateAdapter);
        }
    }

    static class TabsHolder extends RecyclerView.ViewHolder {
        final TabLayout tabLayout;
        final ViewPager pager;
        List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> shownTabs;

        TabsHolder(View itemView, TabLayout tabLayout, ViewPager pager) {
            super(itemView);
            this.tabLayout = tabLayout;
            this.pager = pager;
        }
    }
}
