/*
 * Shows hot search keywords as single-line TextViews built in code, one per item of an internal
 * list that setData replaces wholesale. Each row shows its rank as position plus one and colors
 * the first three ranks differently. On a tap it hands the bound position and item to
 * onItemClickListener if one is set.
 */
package com.quadalio.module.adapter.topsearch;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrofen.base.entity.TopSearchItemEntity;
import com.cyrofen.base.myinterface.ClickListener;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot searches: each keyword with its rank ("1 keyword"); a tap is reported to
 * onItemClickListener with the position and the item.
 */
public class TopSearchAdapter extends RecyclerView.Adapter<TopSearchAdapter.ItemHolder> {

    private final Context context;
    /**
     * Owned copy: setData copies the caller's elements in, so later changes to the caller's list
     * show only after another setData call.
     */
    private final List<TopSearchItemEntity> items = new ArrayList<>();
    public ClickListener<TopSearchItemEntity> onItemClickListener;

    public TopSearchAdapter(Context context) {
        this.context = context;
    }

    /** Shows these items instead of the current ones (none for null). */
    public void setData(List<TopSearchItemEntity> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setDatas(List<TopSearchItemEntity> data) {
        setData(data);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ItemHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // 10 dp converted to pixels for the screen density, used on all four sides.
        int pad = DensityUtils.dp2px(context, 10);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(14);
        text.setTextColor(Color.parseColor("#333333"));
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        final TopSearchItemEntity item = items.get(position);
        // Position 0 with keyword "abc" shows "1  abc"; a null keyword leaves only the rank, e.g.
        // "1  ".
        holder.text.setText((position + 1) + "  " + (item.getKeyword() == null ? "" : item.getKeyword()));
        // Set on every bind because holders are reused: positions 0 to 2 get the highlight, and
        // later rows are set back to the default color.
        holder.text.setTextColor(Color.parseColor(position < 3 ? "#FF6B35" : "#333333"));
        final int pos = position;
        // The listener is read at tap time, so it may be assigned after rows are bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(pos, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
