/*
 * Builds each tile in code with no layout file: onCreateViewHolder puts a rounded square and a
 * caption in a vertical tile, and onBindViewHolder fills both from the option string at that
 * position. setData replaces the whole list and redraws every tile. The click listener is only
 * read when a tile is tapped, so it can be set before or after the data.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" panel under the chat input: one tile an option (位置, 图片, 拍摄, 礼物, 红包, 视频 ...);
 * a tap tells the listener the option's name.
 */
public class ChatMoreOptionAdapter extends RecyclerView.Adapter<ChatMoreOptionAdapter.ViewHolder> {

    /**
     * Receives the tapped option's own string, which is the same text shown under its tile.
     */
    public interface OnItemClickListener {
        void onItemClick(String entity);
    }

    private final Context context;
    private final List<String> options = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ChatMoreOptionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the strings into the adapter's own list, so later changes to the caller's list only
     * show after another setData; null leaves the panel empty.
     */
    public void setData(List<String> data) {
        options.clear();
        if (data != null) {
            options.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Converts dp to whole pixels for this screen and drops any fraction: at density 2.75, 10dp is
     * 27.5 and becomes 27.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout tile = new LinearLayout(context);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        tile.setPadding(0, dp(12), 0, dp(12));
        // RecyclerView.LayoutParams are needed because the tile is built by hand rather than
        // inflated into the parent, and MATCH_PARENT makes it fill its grid cell's width.
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView icon = new TextView(context);
        icon.setGravity(Gravity.CENTER);
        icon.setTextColor(0xFF666666);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(dp(10));
        bg.setStroke(1, 0xFFE0E0E0);
        icon.setBackground(bg);
        tile.addView(icon, new LinearLayout.LayoutParams(dp(56), dp(56)));
        TextView label = new TextView(context);
        label.setTextColor(0xFF666666);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setPadding(0, dp(6), 0, 0);
        tile.addView(label);
        return new ViewHolder(tile, icon, label);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String option = options.get(position);
        holder.label.setText(option);
        // The square shows the option's first character as its icon, so 图片 shows 图; an empty
        // option leaves the square blank and never reaches substring.
        holder.icon.setText(option.isEmpty() ? "" : option.substring(0, 1));
        // The listener is set again on every bind, so a recycled tile reports the option it shows
        // now and not the one it was first bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(option);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView icon;
        final TextView label;

        ViewHolder(View itemView, TextView icon, TextView label) {
            super(itemView);
            this.icon = icon;
            this.label = label;
        }
    }
}
