/*
 * Copies the covers given to setData and reports each tap as an adapter position, not as a cover.
 * Positions below the cover count are covers. The position equal to the count is the upload tile,
 * which is always there, even with no covers.
 */
package com.brivatix.forum.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.my.BgListEntity;
import com.cyrofen.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The home-page covers to choose from, then a last tile for uploading one's own; a tap tells the
 * listener the position (the last position is the upload tile).
 */
public class PersonBgAdapter extends RecyclerView.Adapter<PersonBgAdapter.BgHolder> {

    /**
     * A position equal to the number of covers means the upload tile.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * Filled by addAll in setData, so later changes to the caller's list are not seen until
     * setData runs again.
     */
    private final List<BgListEntity.BgList> backgrounds = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public PersonBgAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Replaces the covers shown. */
    public void setData(List<BgListEntity.BgList> list) {
        // Clearing first makes setData a replacement; null leaves only the upload tile.
        backgrounds.clear();
        if (list != null) {
            backgrounds.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BgHolder(LayoutInflater.from(context).inflate(R.layout.item_person_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BgHolder holder, int position) {
        // Both views are set in each branch because a recycled holder may have shown the other
        // kind of tile.
        if (position == backgrounds.size()) {
            holder.upload.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
        } else {
            holder.upload.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(holder.image, backgrounds.get(position).getUrl());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so it stays right
                // after inserts or removals. NO_POSITION means the holder is leaving the list, so
                // the tap is dropped.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra for the upload tile.
        return backgrounds.size() + 1;
    }

    public static class BgHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView upload;

        BgHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_bg_person);
            upload = itemView.findViewById(R.id.tv_upload_person_bg);
        }
    }
}
