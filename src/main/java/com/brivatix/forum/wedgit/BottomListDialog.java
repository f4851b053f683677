/*
 * Builds a bottom sheet entirely in code: a title bar, a scrolling column of option rows, and a
 * separate cancel row, in a transparent full-width window pinned to the bottom. setData rebuilds
 * the option rows. updateTitle shows the title only when showTitle is set and the title is
 * non-empty. A tap on a row passes its index to itemClickListener and leaves the dialog open; the
 * cancel row or a tap outside dismisses it.
 */
package com.brivatix.forum.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet at the bottom of the screen: an optional title, one row an option, and a cancel row. A tap
 * on a row tells itemClickListener its position (the caller dismisses).
 */
public class BottomListDialog extends Dialog {

    /**
     * Receives the index of the tapped row within the current items.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The listener is read at tap time, so it can be set before or after setData, directly or
     * through setItemClickListener.
     */
    public ItemClickListener itemClickListener;
    /**
     * This is the dialog's own copy of the options; setData clears it and refills it.
     */
    private final List<String> items = new ArrayList<>();
    private String title;
    private boolean showTitle;
    private final LinearLayout root;
    private final LinearLayout itemsLayout;
    private final TextView titleView;

    public BottomListDialog(Context context, List<String> items) {
        this(context, items, null, false);
    }

    public BottomListDialog(Context context, List<String> items, String title, boolean showTitle) {
        super(context);
        // This must run before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF999999);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setBackgroundColor(Color.WHITE);
        // The title view is always in the layout; updateTitle hides it with GONE when it should
        // not show.
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        // The rows sit in a ScrollView so a long list scrolls while the cancel row stays below it.
        ScrollView scroll = new ScrollView(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(itemsLayout);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = makeRow("取消");
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // The 8 dp gap lets the grey root background show between the options and the cancel row.
        cancelParams.topMargin = dp(8);
        root.addView(cancel, cancelParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background with MATCH_PARENT width lets the sheet's own colours
            // fill the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
        // setData runs before showTitle is assigned, so its own updateTitle still sees false; the
        // updateTitle call after the assignment is the one that shows the title.
        setData(items, title);
        this.showTitle = showTitle;
        updateTitle();
    }

    /**
     * Converts dp to px and truncates: 44 dp at density 2.75 gives 121 px.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getContext().getResources().getDisplayMetrics());
    }

    private TextView makeRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(0xFF333333);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    private void updateTitle() {
        titleView.setText(title == null ? "" : title);
        titleView.setVisibility(showTitle && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
    }

    /** Replaces the options and the title. */
    public void setData(List<String> newItems, String title) {
        this.title = title;
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        itemsLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView row = makeRow(items.get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
            // A 1 px top margin between rows lets the grey background show as a divider; the first
            // row has none.
            params.topMargin = i == 0 ? 0 : 1;
            // Each row captures its own index, so each listener reports the right position.
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            itemsLayout.addView(row, params);
        }
        updateTitle();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
