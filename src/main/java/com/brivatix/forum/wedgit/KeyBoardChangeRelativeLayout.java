package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The chat screen's root: tells when the soft keyboard comes up (the layout shrinks by more than a
 * quarter of the screen) or goes away (it grows back).
 */
public class KeyBoardChangeRelativeLayout extends RelativeLayout {

    public interface OnKeyBoardChangeListener {
        void onShow();

        void onHidden();
    }

    private OnKeyBoardChangeListener listener;

    public KeyBoardChangeRelativeLayout(Context context) {
        super(context);
    }

    public KeyBoardChangeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoardChangeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyBoardChangeListener(OnKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null || oldh == 0 || w != oldw) {
            return;
        }
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (oldh - h > threshold) {
            listener.onShow();
        } else if (h - oldh > threshold) {
            listener.onHidden();
        }
    }
}
