package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-menu of a service account's bottom menu: its entries in a small list above the menu
 * button; a tap tells the listener the entry's position.
 */
public class ServiceMenuPopWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final LinearLayout list;
    private final List<String> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ServiceMenuPopWindow(Context context, List<String> items) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(4));
        bg.setStroke(1, 0xFFE0E0E0);
        list.setBackground(bg);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        setData(items);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    public void setData(List<String> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        list.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView row = new TextView(context);
            row.setText(items.get(i));
            row.setTextColor(0xFF333333);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setGravity(Gravity.CENTER);
            row.setPadding(dp(16), 0, dp(16), 0);
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Shows the entries just above anchor, as wide as it. */
    public void show(View anchor) {
        setWidth(Math.max(anchor.getWidth(), dp(100)));
        list.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        showAsDropDown(anchor, 0, -(anchor.getHeight() + list.getMeasuredHeight() + dp(4)));
    }
}
