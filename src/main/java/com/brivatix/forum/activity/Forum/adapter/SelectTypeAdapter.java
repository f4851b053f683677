/*
 * Binds the name of each SortTypeEntity to a row inflated from item_select_type. The list is kept
 * by reference and may be null, which counts as zero rows. The click handler looks up the holder's
 * position when the row is tapped, not the position it was bound at, and passes it to the single
 * registered listener.
 */
package com.brivatix.forum.activity.Forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.forum.SortTypeEntity;

import java.util.List;

/**
 * The categories of a section, before a thread is written in one: a row per category name; a tap
 * tells the listener the row's position.
 */
public class SelectTypeAdapter extends RecyclerView.Adapter<SelectTypeAdapter.TypeHolder> {

    /**
     * Gives the tapped view and its current adapter position; the caller maps the position back
     * into its own list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<SortTypeEntity> types;
    private OnItemClickListener onItemClickListener;

    public SelectTypeAdapter(Context context, List<SortTypeEntity> types) {
        this.context = context;
        this.types = types;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeHolder(LayoutInflater.from(context).inflate(R.layout.item_select_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TypeHolder holder, int position) {
        holder.tvContent.setText(types.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a row that has moved since binding reports its current
                // index.
                int pos = holder.getAdapterPosition();
                // NO_POSITION, for example while the row is being removed, is ignored, as are taps
                // made before a listener is set.
                if (pos != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads from it.
        return types == null ? 0 : types.size();
    }

    public static class TypeHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per row, when the row is created.
         */
        final TextView tvContent;

        TypeHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
