/*
 * Adds spacing between the rows of a RecyclerView by setting item offsets. The gap is converted
 * from dp once, in the constructor, and goes to the right of each item in a horizontal list or
 * below it otherwise.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the items of a list (vertical: under each item; horizontal: after each item but
 * the last), 10dp by default.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    /**
     * Pixels, converted once. The default of 10dp is 30px at density 3, cast from the float
     * result.
     */
    private final int space;

    public RecycleViewDivider(Context context, int orientation) {
        this(context, orientation, 10);
    }

    public RecycleViewDivider(Context context, int orientation, int spaceDp) {
        this.orientation = orientation;
        this.space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Views with no adapter position get no offset, and neither does the last item, in either
        // orientation. With 5 items, position 4 gets nothing.
        if (position == RecyclerView.NO_POSITION || position == count - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Only the trailing side gets space; the other three sides stay 0.
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    }
}
