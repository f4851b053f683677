/*
 * An ImageView that pins its drawable to one edge when the scale type is MATRIX. Each time the
 * view gets a frame, setFrame rebuilds the image matrix from the view size, the drawable's
 * intrinsic size and alignType. alignType defaults to BOTTOM, and other scale types ignore it.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 自定义控制图片居左，居右，居上，居下
 */
public class AlignedImageView extends AppCompatImageView {

    public enum AlignType {
        LEFT(0),
        TOP(1),
        RIGHT(2),
        BOTTOM(3);
        
        final int nativeInt;
        
        AlignType(int ni) {
            nativeInt = ni;
        }
    }

    public AlignType alignType;

    public AlignedImageView(Context context) {
        super(context);
        init(context, null);

    }

    public AlignedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AlignedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // BOTTOM is the alignment until setAlignType is called.
        alignType = AlignType.BOTTOM;
    }

    /**
     * Resets the current image matrix, then builds it from scratch, so repeated layouts do not
     * stack scales. Without a drawable nothing changes.
     */
    public final void alignImage() {
        if (getDrawable() == null) {
            return;
        }
        Matrix mMatrix = getImageMatrix();
        mMatrix.reset();
        /** 获取控件宽高和图片宽高**/
        float controlHeight = getHeight();
        float controlWidth = getWidth();
        float imgHeight = getDrawable().getIntrinsicHeight();
        float imgWidth = getDrawable().getIntrinsicWidth();
        /** 计算缩放比例**/
        float scale = controlWidth / imgWidth;
        float scaleh = controlHeight / imgHeight;

        /** 设置图片缩放和偏移**/
        if (alignType == AlignType.LEFT) {//居左
            // Fits the height with the left edge at x 0.
            mMatrix.postScale(scaleh, scaleh, 0, 0);
        } else if (alignType == AlignType.RIGHT) {/** 居右**/
            // Puts the image's right edge on the view's right edge, then scales around the
            // top-right corner so that edge stays put. For example, a 200x100 view and a 50x50
            // image give a shift of 150 and a scale of 2, so the image spans x 100 to 200.
            mMatrix.postTranslate((controlWidth - imgWidth), 0);
            mMatrix.postScale(scaleh, scaleh, controlWidth, 0);
        } else if (alignType == AlignType.BOTTOM) {/** 居下**/
            // Moves the bottom edge onto the view bottom, then scales to the width around the
            // bottom-left corner, keeping that bottom edge fixed.
            mMatrix.postTranslate(0, controlHeight - imgHeight);
            mMatrix.postScale(scale, scale, 0, controlHeight);
        } else {  /** 其他**/
            // TOP lands here: the image is fitted to the width and scaled from the top-left
            // corner.
            mMatrix.postScale(scale, scale, 0, 0);
        }

        setImageMatrix(mMatrix);
    }

    public void setAlignType(AlignType type) {
        alignType = type;
        // The new alignment is only applied when setFrame runs again, so a relayout is requested.
        requestLayout();
        invalidate();
    }

    @Override
    public boolean setFrame(int left, int top, int right, int bottom) {
        boolean view = super.setFrame(left, top, right, bottom);
        // Only the MATRIX scale type uses the custom matrix; for other types the image is drawn
        // with the standard scale type.
        if (getScaleType() == ScaleType.MATRIX) {
            alignImage();
        }
        return view;
    }

}
