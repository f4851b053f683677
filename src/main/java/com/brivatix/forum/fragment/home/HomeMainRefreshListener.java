/*
 * Pull-to-refresh callback for the SmartRefreshLayout library: each onRefresh calls refreshData on
 * the HomeMainFragment given at construction and ignores the RefreshLayout argument.
 */
package com.brivatix.forum.fragment.home;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 首页下拉
 */
public final class HomeMainRefreshListener implements OnRefreshListener {
    public final HomeMainFragment fragment;

    public HomeMainRefreshListener(HomeMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.refreshData();
    }
}
