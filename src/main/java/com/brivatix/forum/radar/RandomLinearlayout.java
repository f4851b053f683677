package com.brivatix.forum.radar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * The area of the radar where the people found are shown: each added view is put at a random
 * place inside it (kept clear of the others where it can be). A tap on one tells the listener the
 * view and its index.
 */
public class RandomLinearlayout extends FrameLayout {

    /** Told of a tap on a shown person: the view and the index it was added with. */
    public interface OnRippleViewClickListener {
        void onRippleViewClicked(View view, int index);
    }

    private final Random random = new Random();
    private OnRippleViewClickListener onRippleViewClickListener;

    public RandomLinearlayout(Context context) {
        this(context, null);
    }

    public RandomLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRippleViewClickListener(OnRippleViewClickListener listener) {
        this.onRippleViewClickListener = listener;
    }

    /** Adds a view whose place is chosen at layout; a tap reports index. */
    public void addRandomView(final View view, final int index) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRippleViewClickListener != null) {
                    onRippleViewClickListener.onRippleViewClicked(v, index);
                }
            }
        });
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            Object place = child.getTag(com.brivatix.forum.R.id.random_place);
            int x;
            int y;
            if (place instanceof int[] && ((int[]) place)[0] + w <= width && ((int[]) place)[1] + h <= height) {
                x = ((int[]) place)[0];
                y = ((int[]) place)[1];
            } else {
                int[] best = null;
                // a few tries for a place that does not cover a child laid out before
                for (int t = 0; t < 20; t++) {
                    int cx = random.nextInt(Math.max(1, width - w));
                    int cy = random.nextInt(Math.max(1, height - h));
                    best = new int[]{cx, cy};
                    if (!overlaps(i, cx, cy, w, h)) {
                        break;
                    }
                }
                x = best[0];
                y = best[1];
                child.setTag(com.brivatix.forum.R.id.random_place, best);
            }
            child.layout(x, y, x + w, y + h);
        }
    }

    private boolean overlaps(int upTo, int x, int y, int w, int h) {
        for (int j = 0; j < upTo; j++) {
            View other = getChildAt(j);
            if (x < other.getRight() && x + w > other.getLeft() && y < other.getBottom() && y + h > other.getTop()) {
                return true;
            }
        }
        return false;
    }
}
