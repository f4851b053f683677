/*
 * Shows gifts from its own list and, when selectable, tracks one selected position. setData
 * replaces the gifts and clears the selection. A tap records the tapped position and redraws the
 * old and new rows, and getSelected returns the gift there or null. The number is drawn with
 * numFormat, so setNumFormat must come before rows bind to affect them.
 */
package com.brivatix.forum.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.gift.GiftDataEntity;
import com.cyrofen.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Gifts with their icon, name and number (how many were given, or in the gift dialog the gold a
 * gift costs). When selectable, a tap selects a gift (shown highlighted).
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {

    private final Context context;
    /**
     * The adapter's own list; setData copies the given gifts into it.
     */
    private final List<GiftDataEntity> data = new ArrayList<>();
    /**
     * Must take one integer for the gift's number: with "x%d", a num of 3 shows "x3".
     */
    private String numFormat = "x%d";
    /**
     * -1 means nothing is selected; setData resets it, since old positions no longer point to the
     * same gifts.
     */
    private int selected = -1;
    private boolean selectable;

    public GiftAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GiftDataEntity> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        selected = -1;
        notifyDataSetChanged();
    }

    /** How the number is shown, a format with one %d ("x%d" by default). */
    public void setNumFormat(String numFormat) {
        this.numFormat = numFormat;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public GiftDataEntity getSelected() {
        // A position outside the list gives null rather than an exception.
        return selected >= 0 && selected < data.size() ? data.get(selected) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GiftDataEntity gift = data.get(position);
        ImageLoader.loadImage(holder.icon, gift.getIcon());
        holder.name.setText(gift.getName());
        holder.num.setText(String.format(numFormat, gift.getNum()));
        // Only the selected position gets the pink background; every other row is reset to
        // transparent, since rows are reused.
        holder.itemView.setBackgroundColor(position == selected ? Color.parseColor("#FFE4E8") : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            // When the adapter isn't selectable, a tap changes nothing.
            if (!selectable) {
                return;
            }
            int old = selected;
            // Reads the holder's current position rather than the bound one, since rows may have
            // moved since binding.
            selected = holder.getAdapterPosition();
            // Redraws only the previous and the new row, so the highlight moves without a full
            // refresh.
            notifyItemChanged(old);
            notifyItemChanged(selected);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView num;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_gift_icon);
            name = itemView.findViewById(R.id.tv_gift_name);
            num = itemView.findViewById(R.id.tv_gift_num);
        }
    }
}
