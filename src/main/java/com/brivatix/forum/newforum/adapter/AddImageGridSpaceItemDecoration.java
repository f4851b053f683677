/*
 * Spaces a four-column grid: every item gets space pixels below it and to its right, except the
 * fourth item in each row, which gets no right gap.
 */
package com.brivatix.forum.newforum.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.utilslibrary.DensityUtils;

public class AddImageGridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public AddImageGridSpaceItemDecoration(Context context, int space) {
        this.space = DensityUtils.dp2px(context, space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Adapter positions start at 0, so adding 1 makes 3, 7, 11 the right-edge items. A view
        // with no adapter position (-1) becomes 0 and also gets no right gap.
        int pos = parent.getChildAdapterPosition(view) + 1;
        if (pos % 4 == 0) {
            outRect.right = 0;
        } else {
            outRect.right = space;
        }
        outRect.bottom = space;
    }
}
