/*
 * Builds one text row per type inside a ScrollView, so a long list scrolls within the dropdown,
 * and highlights the rows whose bean is marked selected. A tap only posts a SelectTypeEvent with
 * that type's id on the application bus. The window neither dismisses nor changes its highlight,
 * and leaves both to its caller through close and setData.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivatix.forum.MyApplication;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

import event.SelectTypeEvent;

/**
 * The theme picker under a section's title: its themes (the chosen one highlighted); a tap posts
 * SelectTypeEvent with the theme's id (the section page filters by it and closes the picker).
 */
public class ForumTypePopupWindow extends PopupWindow {

    private final Context context;
    private final LinearLayout list;
    private final List<TypesBean> types = new ArrayList<>();

    public ForumTypePopupWindow(Context context) {
        super(context);
        this.context = context;
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        scroll.addView(list);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    public void setData(List<TypesBean> data) {
        // Because the list is cleared first, data must not be types itself, or the list would be
        // emptied before it is copied.
        types.clear();
        if (data != null) {
            types.addAll(data);
        }
        list.removeAllViews();
        for (final TypesBean type : types) {
            TextView row = new TextView(context);
            row.setText(type.getTypename());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // The highlight reads each bean's flag when the rows are built; a later change shows
            // only after the rows are rebuilt.
            row.setTextColor(type.isSelect() ? 0xFF4A90E2 : 0xFF333333);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), 0, dp(16), 0);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.getBus().post(new SelectTypeEvent(type.getTypeid()));
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
    }

    public void show(View anchor) {
        // Rebuilds from a copy of the current beans (see setData), so the highlight matches their
        // flags at the moment of showing.
        setData(new ArrayList<>(types));
        showAsDropDown(anchor);
    }

    public void close() {
        // close does nothing when the window is not showing.
        if (isShowing()) {
            dismiss();
        }
    }
}
