/*
 * Holds a list adapter base that fixes the row holder type to BaseViewHolder and adds an optional
 * row-tap listener, set on each row's view as that row is bound.
 */
package com.cyrofen.base.wedgit;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;

/**
 * Holder of the one-type-argument list adapter: rows are plain BaseViewHolders; a tap on a row
 * goes to the OnRecyclerViewItemClickListener with the row's view and position.
 */
public final class BaseRecyclerViewAdapterHelper {

    /**
     * Private, so only the nested adapter is used and the helper itself isn't created.
     */
    private BaseRecyclerViewAdapterHelper() {
    }

    public abstract static class BaseQuickAdapter<T> extends com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter<T, BaseViewHolder> {

        public interface OnRecyclerViewItemClickListener {
            void onItemClick(View view, int position);
        }

        private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

        public BaseQuickAdapter(int layoutResId, List<T> data) {
            super(layoutResId, data);
        }

        public BaseQuickAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Applies only to rows bound after this call; rows already bound keep whatever click
         * handler they got earlier.
         */
        public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.onRecyclerViewItemClickListener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (onRecyclerViewItemClickListener != null) {
                // The position is read at tap time from getBindingAdapterPosition, so it reflects
                // later inserts or removals, and it can be NO_POSITION (-1) for a row being
                // removed.
                holder.itemView.setOnClickListener(v -> onRecyclerViewItemClickListener.onItemClick(v, holder.getBindingAdapterPosition()));
            }
        }
    }
}
