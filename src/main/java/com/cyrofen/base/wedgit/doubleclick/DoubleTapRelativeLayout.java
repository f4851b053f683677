/*
 * Reports a double tap anywhere on the layout to one listener by feeding every touch event to a
 * GestureDetector ahead of normal dispatch, so children still receive their own clicks.
 */
package com.cyrofen.base.wedgit.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A bar that reports double taps on itself (children keep their own clicks).
 */
public class DoubleTapRelativeLayout extends RelativeLayout {

    private OnDoubleClickListener listener;
    private final GestureDetector detector;

    public DoubleTapRelativeLayout(Context context) {
        this(context, null);
    }

    public DoubleTapRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // With no listener set, the double tap is simply dropped.
                if (listener != null) {
                    listener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event first, even ones a child later takes, so a double tap over
        // a child also counts; its result is ignored and dispatch carries on unchanged.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
