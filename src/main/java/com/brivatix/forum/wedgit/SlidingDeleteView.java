package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A list row that slides left to show its delete button: its one child is a horizontal layout of
 * the row's content (made as wide as the row) and the button. Let go past half the button it opens,
 * else it closes; the listener hears when a slide starts and when the row is open.
 */
public class SlidingDeleteView extends HorizontalScrollView {

    public interface SlidingButtonListener {
        void onSlidingStart(View slidingView);

        void onSlidingOpened(SlidingDeleteView slidingView);
    }

    private SlidingButtonListener listener;
    private boolean opened;

    public SlidingDeleteView(Context context) {
        this(context, null);
    }

    public SlidingDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setSlidingButtonListener(SlidingButtonListener listener) {
        this.listener = listener;
    }

    private int buttonWidth() {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return 0;
        }
        ViewGroup row = (ViewGroup) getChildAt(0);
        return row.getChildCount() > 1 ? row.getChildAt(row.getChildCount() - 1).getWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) getChildAt(0);
            if (row.getChildCount() > 0) {
                View content = row.getChildAt(0);
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                int width = MeasureSpec.getSize(widthMeasureSpec);
                if (lp != null && width > 0 && lp.width != width) {
                    lp.width = width;
                    content.setLayoutParams(lp);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onSlidingStart(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void settle() {
        int button = buttonWidth();
        if (button > 0 && getScrollX() >= button / 2) {
            smoothScrollTo(button, 0);
            opened = true;
            if (listener != null) {
                listener.onSlidingOpened(this);
            }
        } else {
            close();
        }
    }

    public boolean isOpened() {
        return opened;
    }

    /** Slides back, hiding the delete button. */
    public void close() {
        smoothScrollTo(0, 0);
        opened = false;
    }
}
