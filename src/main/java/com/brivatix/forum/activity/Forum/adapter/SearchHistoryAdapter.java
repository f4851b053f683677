/*
 * Shows keywords as single-line TextViews built in code, not inflated from a layout. The list
 * passed to the constructor is kept by reference and changed in place, so a caller holding the
 * same list sees each add and trim. New keywords go in at the front and trimTo cuts from the back,
 * so calling addItem and then trimTo keeps the newest entries. Each trimmed entry is also deleted
 * through the DAO. A tap hands the bound entity to the listener, if one is set.
 */
package com.brivatix.forum.activity.Forum.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.dbhelper.model.SearchHistoryItemEntity;

import java.util.ArrayList;
import java.util.List;

import db.DaoManager;

/**
 * The search page's history: past keywords, newest first; a tap searches the keyword again. The
 * history keeps at most eight (trimTo drops the oldest, from the database too).
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    /**
     * Receives the whole entity of the tapped row, not its position.
     */
    public interface OnHistoryItemClickListener {
        void onItemClick(SearchHistoryItemEntity searchHistoryItemEntity);
    }

    private final Context context;
    private final List<SearchHistoryItemEntity> items;
    private OnHistoryItemClickListener onItemClickListener;

    public SearchHistoryAdapter(Context context, List<SearchHistoryItemEntity> items) {
        this.context = context;
        // A null list is replaced with an empty one, so later add, remove and size calls work.
        this.items = items == null ? new ArrayList<SearchHistoryItemEntity>() : items;
    }

    public void setOnItemClickListener(OnHistoryItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** A new keyword goes first. */
    public void addItem(SearchHistoryItemEntity item) {
        // Inserting at index 0 keeps the newest first; an equal keyword already in the list is not
        // removed, so it can appear twice.
        items.add(0, item);
        notifyDataSetChanged();
    }

    /** Keeps the newest count keywords; the older ones are deleted. */
    public void trimTo(int count) {
        // With 10 items and a count of 8, this removes index 9 and then index 8; a count of 0
        // empties the list.
        while (items.size() > count) {
            SearchHistoryItemEntity oldest = items.remove(items.size() - 1);
            try {
                // Any failure from the delete is swallowed, so the in-memory trim still finishes.
                DaoManager.getDaoSession().getSearchHistoryItemEntityDao().delete(oldest);
            } catch (Exception ignored) {
                // not stored (or already gone)
            }
        }
        // A single redraw after the loop instead of one per removal.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        // Converts 14dp to pixels for the current screen; at a density of 2 that is 28px on every
        // side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(0xFF333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setSingleLine();
        // RecyclerView.LayoutParams with MATCH_PARENT, so every row spans the full width and is
        // tappable across it.
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Held as a final local, so the click passes the entity bound here rather than looking it
        // up again.
        final SearchHistoryItemEntity item = items.get(position);
        holder.keyword.setText(item.getKeyword());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView keyword;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever creates a TextView as the row.
            keyword = (TextView) itemView;
        }
    }
}
