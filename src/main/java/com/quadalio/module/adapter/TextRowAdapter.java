/*
 * A one-item module adapter whose single row is a padded white TextView. Subclasses supply the
 * text and the link through text() and direct(), called on each bind and each tap. The view type
 * and text size come from the constructor.
 */
package com.quadalio.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.utilslibrary.DensityUtils;

import router.Router;

/**
 * A module of one text row; a tap opens its link when it has one.
 */
public abstract class TextRowAdapter<T> extends QfModuleAdapter<T, BaseViewHolder> {

    protected final Context context;
    private final int viewType;
    private final int textSizeSp;

    /**
     * textSizeSp is applied with setTextSize(float), which takes scaled pixels.
     */
    protected TextRowAdapter(Context context, int viewType, int textSizeSp) {
        this.context = context;
        this.viewType = viewType;
        this.textSizeSp = textSizeSp;
    }

    /** The row's text. */
    protected abstract CharSequence text();

    /** The link a tap opens, or null. */
    protected abstract String direct();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Exactly one row per module.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The TextView itself is the item view, which lets binding cast itemView to TextView.
        TextView row = new TextView(context);
        int pad = DensityUtils.dp2px(context, 14);
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(textSizeSp);
        row.setTextColor(Color.parseColor("#222222"));
        row.setBackgroundColor(Color.WHITE);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(row);
    }

    @Override
    public void onQfBindViewHolder(@NonNull BaseViewHolder holder, int position, int offsetTotal) {
        ((TextView) holder.itemView).setText(text());
        holder.itemView.setOnClickListener(v -> {
            // The link is asked for at tap time, so the current answer of direct() counts; null or
            // empty makes the tap do nothing.
            String link = direct();
            if (!TextUtils.isEmpty(link)) {
                Router.jump(context, link, 0);
            }
        });
    }
}
