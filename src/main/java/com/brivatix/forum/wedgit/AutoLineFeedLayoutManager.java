/*
 * Places every adapter item in one pass, left to right, and wraps to a new row when an item plus
 * its margins would pass the right padding edge. Each row is as tall as its tallest item, margins
 * included. Every item is created and laid out on each pass, whatever part of the list is visible.
 */
package com.brivatix.forum.wedgit;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Lays tags out left to right and starts a new line when the next one does not fit (a flow
 * layout). The list grows with its content; it does not scroll on its own.
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    public AutoLineFeedLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scraps the current children so each layout pass rebuilds from position 0.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            int fullH = h + lp.topMargin + lp.bottomMargin;
            // With a 300 px row and items 120 px wide, the third starts at 240 and needs 360, so
            // it wraps. The left > padding check keeps an item wider than the row at the start of
            // a row, overflowing, instead of wrapping on and on.
            if (left + fullW > getPaddingLeft() + width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins are added inside the item's slot; the decorated measured size already
            // includes item decorations.
            layoutDecorated(child, left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + w, top + lp.topMargin + h);
            left += fullW;
            lineHeight = Math.max(lineHeight, fullH);
        }
    }
}
