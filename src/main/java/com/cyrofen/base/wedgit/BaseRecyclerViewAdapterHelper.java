package com.cyrofen.base.wedgit;

import java.util.List;

import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;

/**
 * Holder of the one-type-argument list adapter: rows are plain BaseViewHolders.
 */
public final class BaseRecyclerViewAdapterHelper {

    private BaseRecyclerViewAdapterHelper() {
    }

    public abstract static class BaseQuickAdapter<T> extends com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter<T, BaseViewHolder> {

        public BaseQuickAdapter(int layoutResId, List<T> data) {
            super(layoutResId, data);
        }

        public BaseQuickAdapter(int layoutResId) {
            super(layoutResId);
        }
    }
}
