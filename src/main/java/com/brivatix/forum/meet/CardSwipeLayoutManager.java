package com.brivatix.forum.meet;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stacks the first few cards of the meet list on top of each other, the first (position 0) on top
 * and each one behind it a little smaller and lower.
 */
public class CardSwipeLayoutManager extends RecyclerView.LayoutManager {

    /** How many cards show and how they step back. */
    public static class SwipeSetup {
        public static final int MAX_SHOW_COUNT = 3;
        public static final float SCALE_GAP = 0.05f;
        public static int TRANS_Y_GAP = 30;

        public static void initConfig(Context context) {
            TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count < 1) {
            return;
        }
        int shown = Math.min(count, SwipeSetup.MAX_SHOW_COUNT);
        // the deepest card first, so the first card is drawn on top
        for (int position = shown - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    heightSpace / 2 + getDecoratedMeasuredHeight(view));
            float scale = 1f - SwipeSetup.SCALE_GAP * position;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY(SwipeSetup.TRANS_Y_GAP * position);
            view.setTranslationX(0);
            view.setRotation(0);
        }
    }
}
