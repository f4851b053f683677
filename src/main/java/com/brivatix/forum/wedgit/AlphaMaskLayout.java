package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A layout that can darken its content with a half-transparent mask (under a drop-down filter):
 * toggleMask shows or hides it, hideMask hides it. While shown it takes the taps.
 */
public class AlphaMaskLayout extends FrameLayout {

    private static final int MASK_COLOR = 0x66000000;
    private boolean maskShown;

    public AlphaMaskLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public AlphaMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void toggleMask() {
        maskShown = !maskShown;
        invalidate();
    }

    public void showMask() {
        maskShown = true;
        invalidate();
    }

    public void hideMask() {
        maskShown = false;
        invalidate();
    }

    public boolean isMaskShown() {
        return maskShown;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (maskShown) {
            canvas.drawColor(MASK_COLOR);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return maskShown || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return maskShown || super.onTouchEvent(event);
    }
}
