/*
 * Adapts a list of T to rows inflated from one layout resource and filled in by the subclass's
 * convert. Holders are built by reflection from the VH type argument found on the subclass chain,
 * and BaseViewHolder is used when that fails. An optional footer row, a vertical LinearLayout that
 * collects the views from addFooterView, sits at position mData.size() with its own view type.
 * getItemCount, getItemViewType and onBindViewHolder all check that position, so convert only ever
 * sees real items. The data methods change mData in place or replace it, and each one sends the
 * matching RecyclerView notification.
 */
package com.cyrofen.qfui.recycleview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter for one row layout: each row is inflated from the layout, wrapped in the holder
 * type VH (any holder with a (View) constructor) and filled by convert(holder, item).
 * The footer state (loading more, no more, failed) is kept for the screens that show it. Views added
 * with addFooterView are shown in one row after the items.
 */
public abstract class BaseQuickAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final int mLayoutResId;
    /**
     * The live list. setNewData keeps the list it is given, and getData returns this same list, so
     * changes made outside show up only after a notify call.
     */
    protected List<T> mData;
    /**
     * Taken from the parent in each onCreateViewHolder, so it is null until the first row has been
     * created.
     */
    protected Context mContext;
    private int footerState;
    /**
     * View type of the footer row; the other rows use the default type from the base class.
     */
    private static final int TYPE_FOOTER_VIEW = 0x00000555;
    private LinearLayout footerLayout;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(@NonNull VH helper, T item);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_FOOTER_VIEW && footerLayout != null) {
            // The one footer layout is reused for every footer holder, so it is first detached
            // from any earlier parent, because a view can have only one parent.
            if (footerLayout.getParent() != null) {
                ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
            }
            return createBaseViewHolder(footerLayout);
        }
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return createBaseViewHolder(view);
    }

    /** Makes the holder of a row: an instance of the VH type argument, built from the row view. */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        Class<?> holderClass = holderClass();
        if (holderClass != null) {
            try {
                // Needs a constructor that takes exactly one View. setAccessible lets non-public
                // holder classes and their constructors be used too.
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(view);
            } catch (Exception ignored) {
                // falls through to the plain holder
            }
        }
        // Used when VH can't be found or built. The cast only holds when VH is BaseViewHolder or a
        // supertype of it.
        return (VH) new BaseViewHolder(view);
    }

    private Class<?> holderClass() {
        Class<?> c = getClass();
        // Walks up from the concrete class to the point where BaseQuickAdapter's type arguments
        // were fixed. For example, class A extends BaseQuickAdapter<Item, MyHolder> gives
        // MyHolder.
        while (c != null && c != Object.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) type;
                if (p.getRawType() == BaseQuickAdapter.class) {
                    Type holder = p.getActualTypeArguments()[1];
                    // A type variable, as in a subclass that is itself generic in VH, is not a
                    // Class, so the plain holder is used then.
                    if (holder instanceof Class && RecyclerView.ViewHolder.class.isAssignableFrom((Class<?>) holder)) {
                        return (Class<?>) holder;
                    }
                    // Stops at the first BaseQuickAdapter found, even when its holder argument
                    // can't be used.
                    return null;
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The footer has nothing to bind; its views are set up by whoever added them.
        if (isFooterPosition(position)) {
            return;
        }
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Example: 5 items plus a footer give 6 rows, with the footer at position 5.
        return mData.size() + (footerLayout != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? TYPE_FOOTER_VIEW : super.getItemViewType(position);
    }

    private boolean isFooterPosition(int position) {
        return footerLayout != null && position == mData.size();
    }

    /** Adds a view to the footer row below the items (the row appears with the first one). */
    public void addFooterView(View footer) {
        // Only the first added view creates the row and notifies an insert at the end; later views
        // just go into the existing layout.
        boolean first = footerLayout == null;
        if (first) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        if (first) {
            notifyItemInserted(mData.size());
        }
    }

    public List<T> getData() {
        return mData;
    }

    public List<T> getDataList() {
        return mData;
    }

    public T getItem(int position) {
        // Returns null, rather than throwing, for positions out of range, including the footer's.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The start is taken before adding, so the insert notice covers exactly the new rows,
        // which land ahead of any footer.
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void addData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void remove(int position) {
        // Positions out of range are ignored.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
    }

    public int getFooterState() {
        return footerState;
    }
}
