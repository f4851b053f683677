/*
 * Shows a list it does not own: whoever holds the list changes the entries, and the adapter only
 * reports which row was tapped through the optional OnAddClickListener.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.util.List;

/**
 * The columns not on the home tab bar, in the column editor: each as "+ name"; a tap adds it to
 * the tab bar.
 */
public class HomePWMoreAdapter extends RecyclerView.Adapter<HomePWMoreAdapter.ViewHolder> {

    public interface OnAddClickListener {
        void onAddClick(int position);
    }

    private final List<ColumnEditEntity> tabs;
    private final LayoutInflater inflater;
    private OnAddClickListener onAddClickListener;

    public HomePWMoreAdapter(Context context, List<ColumnEditEntity> tabs) {
        this.tabs = tabs;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.onAddClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_pw_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Each name gets a "+ " prefix, marking the column as one that can be added.
        holder.tvName.setText("+ " + tabs.get(position).getCol_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position rather than the bound one, so a tap after
                // rows were removed still names the right column. A tap does nothing while the
                // position is NO_POSITION, which is seen while a change is waiting for layout, and
                // it also does nothing when no listener is set.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && onAddClickListener != null) {
                    onAddClickListener.onAddClick(pos);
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

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
