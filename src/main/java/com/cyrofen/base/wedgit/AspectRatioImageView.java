/*
 * Ties an image view's height to its measured width: setAspectRatio stores a width-to-height ratio
 * and requests layout, and onMeasure derives the height from it.
 */
package com.cyrofen.base.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height follows its width by a ratio (width / height).
 */
public class AspectRatioImageView extends AppCompatImageView {

    private float aspectRatio;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float ratio) {
        // Non-positive, NaN, infinite or unchanged ratios are ignored.
        if (ratio > 0 && !Float.isInfinite(ratio) && ratio != aspectRatio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0) {
            int width = getMeasuredWidth();
            // Width 300 at ratio 1.5 gives height 200, overriding the parent's height spec.
            setMeasuredDimension(width, Math.round(width / aspectRatio));
        }
    }
}
