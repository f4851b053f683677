/*
 * Takes over a rightward, mostly horizontal drag that begins within 24 dp of the left edge, and
 * moves the first child with the finger. onInterceptTouchEvent decides whether to take the gesture
 * and sets dragging. onTouchEvent acts only once dragging is set: it shifts the child and, on
 * release, either calls onFullSwipe or springs back through close. After a full swipe the content
 * stays shifted, so the listener must finish the screen or call close.
 */
package com.cyrofen.base.wedgit.slideback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Slide-back panel: wraps a screen's content and watches for a drag that starts at the left edge.
 * When the drag goes past a third of the width the listener's onFullSwipe is called (the screen
 * usually closes itself there); a shorter drag springs back.
 */
public class SwipePanel extends FrameLayout {

    public static final int LEFT = 0;

    public interface OnFullSwipeListener {
        void onFullSwipe(SwipePanel swipePanel, int direction);
    }

    private OnFullSwipeListener listener;
    private final int touchSlop;
    private final float edgeSize;
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean dragging;
    private boolean enabled = true;

    public SwipePanel(Context context) {
        this(context, null);
    }

    public SwipePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 24 dp in pixels; a touch-down to the right of this never starts a swipe.
        edgeSize = 24 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnFullSwipeListener(OnFullSwipeListener listener) {
        this.listener = listener;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Puts the content back in place (after a full swipe that did not close the screen). */
    public void close(boolean animated) {
        dragging = false;
        tracking = false;
        if (getChildCount() > 0) {
            if (animated) {
                getChildAt(0).animate().translationX(0).setDuration(150).start();
            } else {
                getChildAt(0).setTranslationX(0);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The gesture is taken only after the finger has moved right past the touch slop
                // and further sideways than up or down. With a slop of 16, a move of (+30, +20) is
                // taken and (+30, +40) is not.
                if (tracking && ev.getX() - downX > touchSlop && Math.abs(ev.getY() - downY) < ev.getX() - downX) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                // Up, cancel and the other actions end tracking, so the next swipe needs a new
                // down at the edge.
                tracking = false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        // Clamped to 0 so dragging back left of the start point leaves the content in its original
        // place.
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 0) {
                    getChildAt(0).setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A full swipe needs more than a third of the width: on a 1080 px panel dx must
                // exceed 360. With no listener the content springs back.
                if (dx > getWidth() / 3f && listener != null) {
                    listener.onFullSwipe(this, LEFT);
                } else {
                    close(true);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                close(true);
                return true;
            default:
                return true;
        }
    }
}
