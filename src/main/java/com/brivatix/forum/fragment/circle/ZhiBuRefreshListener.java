/*
 * Forwards the list's refresh and load-more requests to the fragment's loadList, which reads the
 * page from the list itself.
 */
package com.brivatix.forum.fragment.circle;

import com.cyrofen.qfui.recycleview.PullRefreshRecycleView;

/**
 * Listener for refresh request.
 */
public final class ZhiBuRefreshListener
        implements PullRefreshRecycleView.RefrishAndLoadMoreListener {

    public final ZhiBuListFragment fragment;

    public ZhiBuRefreshListener(ZhiBuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void refrishOrLoadMore(int offset, int pageSize) {
        fragment.loadList();
    }
}
