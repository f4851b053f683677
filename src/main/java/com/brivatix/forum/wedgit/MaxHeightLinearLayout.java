/*
 * A LinearLayout that rewrites its height spec before measuring, so it never measures taller than
 * maxHeight.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 设置高度最大边界的LinearLayout
 */
public class MaxHeightLinearLayout extends LinearLayout {

    /**
     * Height cap in pixels; 0 disables the cap.
     */
    public int maxHeight; //能控制的最大值,0时不起作用

    public MaxHeightLinearLayout(Context context) {
        super(context);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A size above maxHeight is cut to maxHeight; an UNSPECIFIED one becomes AT_MOST maxHeight.
        if (maxHeight != 0) {
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            if (heightMode == View.MeasureSpec.UNSPECIFIED) {
                heightMode = View.MeasureSpec.AT_MOST;
                heightSize = maxHeight;
            } else if (heightSize > maxHeight) {
                heightSize = maxHeight;
            }
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        // requestLayout applies the new cap at once; writing the public field directly waits for
        // the next layout pass.
        this.maxHeight = maxHeight;
        requestLayout();
    }
}
