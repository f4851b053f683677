/*
 * Builds one TextView for each TabEntity title, each with an equal share of the width, and draws a
 * 3 dp bar under the middle third of the selected tab. currentTab is the shared state: a tap or
 * setCurrentTab changes it, updateTabs recolours the titles and invalidates, and onDraw reads it
 * to place the bar. A tap calls the listener's onTabSelect with the tab's position only after the
 * selection has changed.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import listener.RecyclerViewHelper;
import tablayout.TabEntity;

/**
 * A bar of equal tabs (titles) with a line under the selected one; a tap selects a tab and tells
 * the listener its position.
 */
public class CommonTabLayout extends LinearLayout {

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<TabEntity> tabs = new ArrayList<>();
    private RecyclerViewHelper onTabSelectListener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Without this, the LinearLayout would skip onDraw and never draw the indicator.
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFF4A90E2);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setTabData(ArrayList<TabEntity> data) {
        tabs.clear();
        if (data != null) {
            tabs.addAll(data);
        }
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabSelect(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the width evenly: three tabs in 900 px get 300 px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the selection in range when the new list is shorter; an empty list resets it to 0,
        // and onDraw then finds no child.
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(RecyclerViewHelper listener) {
        this.onTabSelectListener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * The position is not checked; one with no child leaves every title grey and draws no bar.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabs();
    }

    /**
     * The cast holds because setTabData adds only TextViews as children.
     */
    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == currentTab ? 0xFF222222 : 0xFF999999);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // The bar covers the middle third: a 300 px tab starting at 0 gets a bar from 100 to 200,
        // along the bottom 3 dp of the layout.
        float inset = tab.getWidth() / 3f;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - dp(3), tab.getRight() - inset, getHeight(), indicatorPaint);
    }
}
