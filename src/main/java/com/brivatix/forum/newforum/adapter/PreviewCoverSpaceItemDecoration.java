/*
 * Sets the gaps of a grid: every tile gets space pixels below it, and every tile except the last
 * in its row gets space pixels on its right.
 */
package com.brivatix.forum.newforum.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.utilslibrary.DensityUtils;

/**
 * Gaps of the cover preview grid (three columns): space dp between tiles and under each row, none
 * right of the last column.
 */
public class PreviewCoverSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public PreviewCoverSpaceItemDecoration(Context context, int space) {
        // Converted from dp to pixels once here; getItemOffsets uses the pixel value.
        this.space = DensityUtils.dp2px(context, space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Three columns unless the layout manager is a grid, whose span count is then used.
        int spanCount = 3;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // One-based so the last column tests as a multiple of spanCount: with 3 spans, position 2
        // gives 3, 3 % 3 == 0, no right gap; position 4 gives 5, right gap. A view with no adapter
        // position (-1) gives 0 and also gets no right gap.
        int pos = parent.getChildAdapterPosition(view) + 1;
        if (pos % spanCount == 0) {
            outRect.right = 0;
        } else {
            outRect.right = space;
        }
        outRect.bottom = space;
    }
}
