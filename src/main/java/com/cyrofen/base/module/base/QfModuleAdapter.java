package com.cyrofen.base.module.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * One module (a block of rows) of a module page, as a sub-adapter of the page's DelegateAdapter.
 * Rows are bound with their position in the module and in the whole page (onQfBindViewHolder,
 * or bindData, bind, onBindItemViewHolder). line is the divider the module draws below itself (ModuleDivider): 0 none,
 * 1 a thin line, 2 and more a gap of that many dp.
 */
public abstract class QfModuleAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    /** Divider below the module (see ModuleDivider). */
    public int line;
    /** The same divider, under the name some modules set. */
    public int lineCount;

    /** The data of the module (its entity), where the module gives it. */
    public T getModuleData() {
        return null;
    }

    /** The data of the module, under the name some callers use. */
    public T getItemData() {
        return getModuleData();
    }

    /** The divider below the module: line, or lineCount when line is not set. */
    public int getLine() {
        return line != 0 ? line : lineCount;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // rows are bound with their page offset, in onBindViewHolderWithOffset
    }

    @Override
    protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        onQfBindViewHolder(holder, position, offsetTotal);
    }

    /** Binds one row: position in this module, offsetTotal in the whole page. */
    public void onQfBindViewHolder(@NonNull VH holder, int position, int offsetTotal) {
        bindData(holder, position, offsetTotal);
    }

    public void bindData(@NonNull VH holder, int position, int offsetTotal) {
        bind(holder, position, offsetTotal);
    }

    /** Binds one row, under the name some modules write. */
    public void bind(@NonNull VH holder, int position, int offsetTotal) {
        onBindItemViewHolder(holder, position, getItemViewType(position));
    }

    /** Binds one row with its view type, for the modules that bind by type. */
    public void onBindItemViewHolder(@NonNull VH holder, int position, int type) {
    }

    /** The data of the module, for the callers that take it without its type. */
    public Object getData() {
        return getModuleData();
    }
}
