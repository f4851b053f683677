/*
 * Copies the keyword list into its own list and builds each row in code as a rounded, outlined,
 * single-line TextView, so no item layout file is involved. Binding sets the row's text and a
 * click handler that passes the keyword to whatever listener setOnKeyClickListener last stored.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrofen.base.entity.chat.RecommendListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of keywords a service account offers above the chat input: a tap sends the keyword
 * (OnKeyClickListener).
 */
public class RecommendKeysAdapter extends RecyclerView.Adapter<RecommendKeysAdapter.ViewHolder> {

    public interface OnKeyClickListener {
        void onKeyClick(String key);
    }

    private final Context context;
    /**
     * The adapter's own copy: once setData has run, later changes to the caller's list do not show
     * until setData is called again.
     */
    private final List<RecommendListEntity.KeyWordEntity> keys = new ArrayList<>();
    private OnKeyClickListener onKeyClickListener;

    public RecommendKeysAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces every key; null clears the row. A full notifyDataSetChanged redraws all items.
     */
    public void setData(List<RecommendListEntity.KeyWordEntity> data) {
        keys.clear();
        if (data != null) {
            keys.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.onKeyClickListener = listener;
    }

    /**
     * Converts dp to pixels and truncates; for example, 14 dp at density 3.0 gives 42 px.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setSingleLine();
        tv.setPadding(dp(12), dp(6), dp(12), dp(6));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(dp(14));
        // The stroke width is 1 raw pixel, not 1 dp, so it stays thin on dense screens.
        bg.setStroke(1, 0xFFDDDDDD);
        tv.setBackground(bg);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(6), dp(6), dp(6), dp(6));
        tv.setLayoutParams(lp);
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The keyword is captured at bind time, so a click sends the keyword of the row as it was
        // last bound.
        final String key = keys.get(position).getKeyword();
        holder.text.setText(key);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after rows are bound. A row
                // whose keyword is null sends nothing.
                if (onKeyClickListener != null && key != null) {
                    onKeyClickListener.onKeyClick(key);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder makes the TextView itself the item view.
            text = (TextView) itemView;
        }
    }
}
