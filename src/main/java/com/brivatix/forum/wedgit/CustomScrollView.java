/*
 * A ScrollView that takes over vertical drags early and reports over-scroll. onInterceptTouchEvent
 * records the raw DOWN point and intercepts once a MOVE strays more than the touch slop
 * vertically, so child views stop receiving that gesture. onOverScrolled forwards over-scroll at
 * any nonzero scroll offset to a listener.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    public int lastX;
    public int lastY;
    /**
     * Platform minimum drag distance in pixels, read in every constructor.
     */
    public int touchSlop;
    public OnScrollToBottomListener onScrollToBottomListener;

    public CustomScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getRawX();
                lastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a 16px slop, a move 20px up or down from the DOWN point is
                // intercepted; 10px falls through to ScrollView's own logic.
                int deltaY = (int) ev.getRawY() - lastY;
                if (Math.abs(deltaY) > touchSlop) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnScrollToBottomListener {
        void onScrolledToBottom(boolean clampedY);
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        onScrollToBottomListener = listener;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                               boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Any over-scroll callback away from the top is forwarded; clampedY tells the listener
        // whether the scroll hit its limit.
        if (scrollY != 0 && null != onScrollToBottomListener) {
            onScrollToBottomListener.onScrolledToBottom(clampedY);
        }
    }
}
