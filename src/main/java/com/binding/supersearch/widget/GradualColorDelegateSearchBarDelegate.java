/*
 * Paints a top-to-bottom colour gradient across the whole layout, beneath its children.
 * setGradient stores the colours and positions and invalidates, and onDraw builds the gradient for
 * the current height on each pass.
 */
package com.binding.supersearch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The search page's header background: a vertical colour gradient (setGradient) drawn behind its
 * children.
 */
public class GradualColorDelegateSearchBarDelegate extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors;
    private float[] positions;

    public GradualColorDelegateSearchBarDelegate(Context context) {
        this(context, null);
    }

    public GradualColorDelegateSearchBarDelegate(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout, being a view group, skips onDraw unless this flag is cleared, so without
        // it no gradient would show.
        setWillNotDraw(false);
    }

    /** Colours from top to bottom, at the given relative positions (0..1). */
    public void setGradient(int[] colors, float[] positions) {
        this.colors = colors;
        this.positions = positions;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fewer than two colours, or a layout not yet measured, draws nothing.
        if (colors != null && colors.length > 1 && getHeight() > 0) {
            paint.setShader(new LinearGradient(0, 0, 0, getHeight(), colors, positions, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
