/*
 * The view intercepts every event, so its children never get touches, and onTouchEvent handles
 * them all. A gesture becomes a drag once the finger passes the system touch slop on either axis.
 * From then on the view follows the finger through setX/setY, measured from where the touch began,
 * with y kept inside the parent. Releasing a drag starts moveToEdge's animation, while a release
 * without a drag is reported as a click. The listener is optional for both click and remove.
 */
package com.brivatix.forum.wedgit.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import uploadfloat.MagnetViewListener;

/**
 * A floating badge over the screen (the upload progress): it can be dragged anywhere and, when let
 * go, glides to the nearer side edge. A tap (no drag) tells the listener onClick; remove() takes it
 * off its parent and tells onRemove.
 */
public class FloatingMagnetView extends FrameLayout {

    /**
     * Length of the glide to an edge, in milliseconds.
     */
    private static final long SNAP_MILLIS = 300;

    private MagnetViewListener magnetViewListener;
    /**
     * Finger position on screen at touch down. With downX/downY, the view's position at that
     * moment, it gives the new position as start plus finger travel.
     */
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.magnetViewListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                // Stops a glide that is still running, so the drag starts from where the view
                // actually is.
                animate().cancel();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // E.g. with a 16px slop, a 10px wobble stays a tap; past 16px on either axis the
                // rest of the gesture is a drag.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    // x is left unclamped while dragging; moveToEdge brings the view back to a
                    // side on release.
                    setX(downX + dx);
                    setY(clampY(downY + dy));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    moveToEdge();
                } else if (magnetViewListener != null) {
                    magnetViewListener.onClick(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveToEdge();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float clampY(float y) {
        View parent = (View) getParent();
        if (parent == null) {
            return y;
        }
        // Keeps the whole view inside the parent's height, e.g. a 1000px parent and a 100px view
        // allow 0 to 900.
        return Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
    }

    /** Glides to the nearer side edge of the parent. */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float center = getX() + getWidth() / 2f;
        // Compares the view's center with the parent's middle, e.g. parent width 1080 and a 100px
        // view at x 600: center 650 is right of 540, so it goes to x 980.
        float targetX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(SNAP_MILLIS).start();
    }

    /** Takes the badge off the screen. */
    public void remove() {
        // The listener is told even when the view had no parent.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (magnetViewListener != null) {
            magnetViewListener.onRemove(this);
        }
    }
}
