/*
 * Builds one text row per filter entity in a vertical list and shows the list as a dropdown. Each
 * tab keeps its own chosen sortId in sortOfTab and falls back to the sortId given with the data.
 * setData, selectTab and show all rebuild the rows, so the highlight follows the current tab. A
 * tap stores the choice, posts it on the application bus and dismisses the window.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivatix.forum.MyApplication;
import com.cyrofen.base.entity.forum.ForumPlateFilterEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The order picker under a section's title: the section's orders, the one of the current tab
 * highlighted; a tap keeps the order for that tab and posts SortEvent(tab, sortId), which the
 * tab's page reloads by, and closes the picker.
 */
public class ForumFilterPopupWindow extends PopupWindow {

    /** The order sortId was picked for the page of tab. */
    public static class SortEvent {
        public final int tab;
        public final int sortId;

        public SortEvent(int tab, int sortId) {
            this.tab = tab;
            this.sortId = sortId;
        }
    }

    private final Context context;
    private final LinearLayout list;
    private final List<ForumPlateFilterEntity> filters = new ArrayList<>();
    /**
     * Maps a tab index to its picked sortId. setData does not clear it, so earlier picks outlive
     * new data.
     */
    private final SparseIntArray sortOfTab = new SparseIntArray();
    private int defaultSort;
    private int tab;

    public ForumFilterPopupWindow(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setData(List<ForumPlateFilterEntity> data, int sortId) {
        filters.clear();
        // A null list leaves the picker empty. The entries are copied, so the caller's list can
        // change without touching the rows.
        if (data != null) {
            filters.addAll(data);
        }
        defaultSort = sortId;
        refresh();
    }

    /** The pager shows tab now; the picker shows and sets that tab's order. */
    public void selectTab(int tab) {
        this.tab = tab;
        refresh();
    }

    private void refresh() {
        list.removeAllViews();
        // Example: the default is 0 and tab 2 picked sortId 3 earlier. On tab 2 the row with id 3
        // is blue; on an unpicked tab the row with id 0 is blue.
        int current = sortOfTab.get(tab, defaultSort);
        for (final ForumPlateFilterEntity filter : filters) {
            TextView row = new TextView(context);
            row.setText(filter.getName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(filter.getSort_id() == current ? 0xFF4A90E2 : 0xFF333333);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = dp(16);
            row.setPadding(pad, 0, pad, 0);
            row.setOnClickListener(v -> {
                // tab is the field and is read when the row is tapped, which is the tab the rows
                // were last built for.
                sortOfTab.put(tab, filter.getSort_id());
                MyApplication.getBus().post(new SortEvent(tab, filter.getSort_id()));
                close();
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    public void show(View anchor) {
        // Rebuild first so the highlight reflects picks made since the last build.
        refresh();
        showAsDropDown(anchor);
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
