/*
 * Supplies one sticky row holding a tab bar for the forum tabs of an info-flow page. Each
 * ForumTabEntity is wrapped as a ForumTabItem that takes its tab_info as the title. The resulting
 * list is handed to CommonTabLayout together with the supplied selection listener. Tabs are
 * applied once, when TabViewHolder is built, and binding does nothing, so a later change to the
 * tabs list only shows if a new holder is created.
 */
package com.brivatix.forum.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.CommonTabLayout;
import com.cyrofen.base.entity.forum.ForumTabEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.RecyclerViewHelper;
import tablayout.TabEntity;

public class InfoFlowForumTabAdapter extends QfModuleAdapter<List<ForumTabEntity>, RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public RecyclerViewHelper tabSelectListener; // tab点击监听事件
    public List<ForumTabEntity> tabs;

    public InfoFlowForumTabAdapter(Context context, RecyclerViewHelper tabSelectListener, List<ForumTabEntity> tabs) {

        this.context = context;
        this.tabSelectListener = tabSelectListener;

        inflater = LayoutInflater.from(context);
        this.tabs = tabs;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // StickyLayoutHelper keeps this one-row module pinned while the rest of the page scrolls.
        return new StickyLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // The whole tab bar is a single row, however many tabs it shows.
        return 1;
    }

    @Override
    public int getItemViewType(int pos) {
        // Every row of this module reports the same fixed view type.
        return 1013;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(inflater.inflate(R.layout.item_info_flow_forum_tab, parent, false));
    }

    /**
     * Nothing is rebound here; the tab bar keeps what TabViewHolder's constructor set.
     */
    @Override
    public void onQfBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, int offsetTotal) {

    }

    @Override
    public List<ForumTabEntity> getModuleData() {
        return tabs;
    }

    /**
     * 版块tab条
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {

        public CommonTabLayout tabLayout;

        public TabViewHolder(View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.tabLayout);

            // With a null list the tab bar gets neither data nor a selection listener.
            if (tabs != null) {
                ArrayList<TabEntity> lists = new ArrayList<>();
                for(ForumTabEntity forumTabEntity : tabs) {
                    // Both icon values are passed as 0; only the tab_info text comes from the
                    // entity.
                    lists.add(new ForumTabItem(forumTabEntity.getTab_info(), 0,0));
                }
                tabLayout.setTabData(lists);
                tabLayout.setOnTabSelectListener(tabSelectListener);
            }
        }
    }




    /**
     * Adapts a forum tab to the TabEntity interface, which the tab layout reads titles and icon
     * ids from.
     */
    public class ForumTabItem implements TabEntity {
        public String title;
        public int selectedIcon;
        public int unselectedIcon;

        public ForumTabItem(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }
}
