/*
 * Lets the user drag one child, dragView, around inside this frame with ViewDragHelper, keeping it
 * 5dp from the left, right and bottom edges and 30dp from the top. onFinishInflate and
 * onConfigurationChanged pick dragView by orientation; onTouchEvent feeds the helper only touches
 * inside dragView's current bounds, and computeScroll keeps the helper's settle animation running
 * frame by frame.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.wangjing.utilslibrary.DensityUtils;

public class CustomFrameLayout extends FrameLayout {

    /**
     * Second-to-last child in portrait, last child otherwise.
     */
    public View dragView;
    public ViewDragHelper dragHelper;
    public Context context;

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child may be captured; the bounds check in onTouchEvent is what limits
                // dragging to dragView.
                return true;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Example at density 2: in a 1000px-tall frame with a 200px child, top is clamped
                // to 60..790 (30dp = 60px above, 5dp = 10px below).
                if (top > getHeight() - child.getMeasuredHeight() - DensityUtils.dp2px(context,5.0f)) {
                    return getHeight() - child.getMeasuredHeight() - DensityUtils.dp2px(context,5.0f);
                } else if (top < DensityUtils.dp2px(context,30.0f)) {
                    return DensityUtils.dp2px(context,30.0f);
                }
                return top;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (left > getWidth() - child.getMeasuredWidth() - DensityUtils.dp2px(context,5.0f)) {
                    return getWidth() - child.getMeasuredWidth() - DensityUtils.dp2px(context,5.0f);
                } else if (left < DensityUtils.dp2px(context,5.0f)) {
                    return DensityUtils.dp2px(context,5.0f);
                }
                return left;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // 10dp covers the 5dp margin on each side, matching the horizontal clamp.
                return getMeasuredWidth() - child.getMeasuredWidth() - DensityUtils.dp2px(context,10.0f);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // 35dp is the 30dp top margin plus the 5dp bottom margin used by the vertical
                // clamp.
                return getMeasuredHeight() - child.getMeasuredHeight() - DensityUtils.dp2px(context,35.0f);
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle animation; invalidate schedules the next call until it
        // finishes.
        if (dragHelper.continueSettling(true))
            invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int viewX = (int) event.getX();
        int viewY = (int) event.getY();
        int dragViewX = (int) dragView.getX();
        int dragViewY = (int) dragView.getY();
        int dragViewW = dragView.getWidth();
        int dragViewH = dragView.getHeight();
        // Touches outside dragView return false, so they pass on instead of starting a drag.
        if ((viewX < dragViewX) || (viewY < dragViewY) || (viewX > dragViewX + dragViewW)
                || (viewY > dragViewY + dragViewH))
            return false;

        // An IllegalArgumentException from processTouchEvent is treated as an unhandled event.
        try {
            dragHelper.processTouchEvent(event);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            dragView = getChildAt(getChildCount() - 2);
        }else {
            dragView = getChildAt(getChildCount() - 1);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-picks dragView because the child used differs by orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            dragView = getChildAt(getChildCount() - 2);
        }else {
            dragView = getChildAt(getChildCount() - 1);
        }
        invalidate();
    }
}
