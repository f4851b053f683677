/*
 * Draws a bar height px tall below each row except the adapter's last position, inset from the
 * row's left and right edges. getItemOffsets reserves the same height under each row, so the bar
 * paints into that gap and not over the next row.
 */
package com.cyrofen.qfui.recycleview.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of one colour under every row but the last, inset from the left and right (px).
 */
public class SimpleDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int insetLeft;
    private final int insetRight;

    public SimpleDivider(int color, int height, int insetLeft, int insetRight) {
        paint.setColor(color);
        this.height = height;
        this.insetLeft = insetLeft;
        this.insetRight = insetRight;
    }

    /**
     * Also true when there is no adapter, so nothing is reserved or drawn then. The last position
     * is the footer row when a BaseQuickAdapter has one.
     */
    private boolean isLast(View child, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter == null || parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLast(child, parent)) {
                // Example: a row from x 0 to 1080 with insets of 32 and height 2 gets a bar from x
                // 32 to 1048, just below its bottom.
                c.drawRect(child.getLeft() + insetLeft, child.getBottom(), child.getRight() - insetRight, child.getBottom() + height, paint);
            }
        }
    }
}
