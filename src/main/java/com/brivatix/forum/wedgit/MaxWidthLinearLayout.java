/*
 * A LinearLayout whose measured width is capped at maxWidth pixels. The cap is set directly or as
 * a fraction of the screen width, which is read once in the constructor. A maxWidth of 0 leaves
 * measuring to LinearLayout unchanged.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.wangjing.utilslibrary.DensityUtils;

/**
 * 设置宽度最大边界的LinearLayout
 */
public class MaxWidthLinearLayout extends LinearLayout {

    public int maxWidth; //能控制的最大值,0时不起作用
    public int screenWidth;

    public MaxWidthLinearLayout(Context context) {
        super(context);
        this.screenWidth = DensityUtils.getScreenWidth(context);
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(maxWidth == 0){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            // In each mode a size over maxWidth is clamped and the mode kept: an EXACTLY 1080 spec
            // with maxWidth 800 becomes EXACTLY 800.
            if(widthMode ==  View.MeasureSpec.EXACTLY && widthSize > maxWidth){
                widthSize = maxWidth;
            }
            if(widthMode == View.MeasureSpec.UNSPECIFIED &&widthSize > maxWidth){
                widthSize = maxWidth;
            }
            if(widthMode == View.MeasureSpec.AT_MOST &&widthSize > maxWidth){
                widthSize = maxWidth;
            }
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize,widthMode);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxWidthPercent(float percent){
        // percent is a fraction, not a percentage: 0.8 on a 1080 px screen gives 864.
        this.maxWidth = (int) (screenWidth * percent);
    }
}
