/*
 * Keeps two pieces of view state, the selected position and the edit flag, and rebinds every row
 * whenever either changes, since both decide each row's colour and delete mark. Rows are read from
 * the list passed in. addItem and removeItem change that list in place, and removeItem keeps
 * selectPosition on the same column when a row above it goes. Taps are turned into positions for
 * the listeners, which decide what selecting or deleting means.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.util.List;

/**
 * The columns shown on the home tab bar, in the column editor: the selected one in the main colour,
 * topped ones greyed (they can't be moved or removed); in edit mode the others carry a delete mark.
 * A tap selects the column (out of edit mode) or removes it (in edit mode).
 */
public class HomePWRecommendAdapter extends RecyclerView.Adapter<HomePWRecommendAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    private final Context context;
    private final List<ColumnEditEntity> tabs;
    private final RecyclerView recyclerView;
    private final LayoutInflater inflater;
    /**
     * Defaults to 0, the first column, until setSelectPosition is called.
     */
    private int selectPosition;
    private boolean editMode;
    private OnItemClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public HomePWRecommendAdapter(Context context, List<ColumnEditEntity> tabs, RecyclerView recyclerView) {
        this.context = context;
        this.tabs = tabs;
        this.recyclerView = recyclerView;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** Appends a column (added from the other columns). */
    public void addItem(ColumnEditEntity entity) {
        tabs.add(entity);
        notifyItemInserted(tabs.size() - 1);
    }

    /** Takes the column at position off the list. */
    public void removeItem(int position) {
        if (position >= 0 && position < tabs.size()) {
            tabs.remove(position);
            // Removing a row above the selection shifts the selection up by one, so the same
            // column stays highlighted; for example, with 3 selected, removing 1 makes it 2.
            // Removing the selected column itself leaves the index unchanged, so the column that
            // moves into its place is highlighted.
            if (selectPosition > position) {
                selectPosition--;
            }
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_pw_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ColumnEditEntity entity = tabs.get(position);
        boolean topped = entity.getIs_top() == 1;
        holder.tvName.setText(entity.getCol_name());
        // Topped columns stay grey whatever the selection. The main colour is used only outside
        // edit mode, so in edit mode every other column is dark grey.
        if (topped) {
            holder.tvName.setTextColor(0xFF999999);
        } else if (position == selectPosition && !editMode) {
            holder.tvName.setTextColor(ConfigHelper.getColorMainInt(context));
        } else {
            holder.tvName.setTextColor(0xFF333333);
        }
        // Topped columns never get the delete mark.
        holder.ivDelete.setVisibility(editMode && !topped ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (editMode) {
                    // Re-checks the topped flag at tap time on the current position, so a topped
                    // column is never reported for deletion even though its row takes taps.
                    if (tabs.get(pos).getIs_top() != 1 && onDeleteClickListener != null) {
                        onDeleteClickListener.onDeleteClick(pos);
                    }
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return tabs == null ? 0 : tabs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
