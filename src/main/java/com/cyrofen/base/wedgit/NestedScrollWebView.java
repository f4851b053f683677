/*
 * Turns a WebView's vertical drags into nested scroll calls. onTouchEvent works on a copy of each
 * event: it offers the movement to the parent first, lets the WebView scroll with what is left,
 * reports what the page could not take, and on release passes a fast fling to the parent. The
 * NestedScrollingChild3 methods forward to a NestedScrollingChildHelper, which finds the parent
 * and holds the nested-scroll state. Touch state (last y, offset, drag distance) lives in fields
 * reset on each ACTION_DOWN.
 */
package com.cyrofen.base.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * A WebView that takes part in nested scrolling, so a web page inside a CoordinatorLayout collapses
 * and expands the app bar above it: vertical drags are offered to the nested scrolling parent
 * before (pre-scroll) and after (unconsumed rest) the page scrolls itself, and flings are passed on.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild3 {

    private final NestedScrollingChildHelper childHelper;
    /**
     * Output arrays reused on every dispatch: how much the parent consumed, and how far this view
     * moved in its window.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocityTracker;
    private int lastY;
    /**
     * Total distance this view has moved on screen during the current gesture. It is added to each
     * event copy so the WebView sees positions as if the view had not moved.
     */
    private int nestedOffsetY;
    /**
     * Signed sum of the drag deltas since ACTION_DOWN, compared with touchSlop to decide whether a
     * release may fling.
     */
    private int dragDistanceY;
    private boolean dragging;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A copy is shifted and fed to the WebView so the caller's event keeps its own
        // coordinates; the copy is recycled at the end.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        event.offsetLocation(0, nestedOffsetY);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        boolean result;
        int y = (int) ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                dragDistanceY = 0;
                dragging = false;
                velocityTracker.clear();
                velocityTracker.addMovement(event);
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE: {
                velocityTracker.addMovement(event);
                // Positive when the finger moves up, the same sign as scrollY: a move from y 500
                // to 470 gives dy 30.
                int dy = lastY - y;
                dragDistanceY += dy;
                if (!dragging && Math.abs(dragDistanceY) > touchSlop) {
                    dragging = true;
                }
                // The parent scrolls first. If it takes 20 of 30, dy drops to 10 and the copy is
                // shifted by 20, so the WebView scrolls only the rest.
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset, ViewCompat.TYPE_TOUCH)) {
                    dy -= scrollConsumed[1];
                    event.offsetLocation(0, scrollConsumed[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // lastY is corrected by how far the view itself moved, so the next delta measures
                // finger motion and not the view sliding under the finger.
                lastY = y - scrollOffset[1];
                int oldScrollY = getScrollY();
                result = super.onTouchEvent(event);
                // What the page really scrolled is read from scrollY. The rest goes to the parent,
                // e.g. all 10px when the page is already at its end.
                int scrolled = getScrollY() - oldScrollY;
                int unconsumed = dy - scrolled;
                if (unconsumed != 0) {
                    dispatchNestedScroll(0, scrolled, 0, unconsumed, scrollOffset, ViewCompat.TYPE_TOUCH);
                    nestedOffsetY += scrollOffset[1];
                    lastY -= scrollOffset[1];
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(event);
                // Velocity in px per second, capped at maxFling and negated so that positive means
                // scrolling down, like dy.
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                float vy = -velocityTracker.getYVelocity();
                // Only a real drag faster than the minimum flings. If the parent takes the
                // pre-fling it handles the fling alone; otherwise it is told the WebView flings
                // too (consumed true).
                if (dragging && Math.abs(vy) > minFling) {
                    if (!dispatchNestedPreFling(0, vy)) {
                        dispatchNestedFling(0, vy, true);
                    }
                }
                result = super.onTouchEvent(event);
                // The nested scroll ends only after the WebView has seen the release.
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_CANCEL:
            // Other actions, such as extra pointers, go straight to the WebView with the current
            // offset applied.
            default:
                result = super.onTouchEvent(event);
                if (action == MotionEvent.ACTION_CANCEL) {
                    stopNestedScroll(ViewCompat.TYPE_TOUCH);
                }
                break;
        }
        event.recycle();
        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycled here and obtained again on the next touch.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        childHelper.onDetachedFromWindow();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // childHelper is still null while the super constructor runs, and that constructor may
        // call this override, so such a call is skipped; this class's constructor enables nested
        // scrolling afterwards.
        if (childHelper != null) {
            childHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    /**
     * This and the overrides below only forward to childHelper.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type, int[] consumed) {
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
