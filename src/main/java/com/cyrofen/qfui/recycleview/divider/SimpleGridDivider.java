/*
 * Separates grid cells with bars size px thick, for spanCount columns. Each cell reserves size
 * below it and, except in the last column, size to its right. onDraw then fills a bottom bar and a
 * right bar around every visible cell in the paint's colour.
 */
package com.cyrofen.qfui.recycleview.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of one colour between the cells of a grid with spanCount columns.
 */
public class SimpleGridDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int spanCount;

    public SimpleGridDivider(int color, int size, int spanCount) {
        paint.setColor(color);
        this.size = size;
        // Kept at 1 or more, so the column modulus never divides by zero.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Working out the column from the position assumes each item takes one span. For example,
        // with 3 columns, position 5 is column 2, the last, so it gets no right gap.
        int column = position % spanCount;
        outRect.set(0, 0, column == spanCount - 1 ? 0 : size, size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom bar reaches size past the right edge, covering the corner square where
            // the bottom and right gaps cross.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
        }
    }
}
