package com.brivatix.forum.newforum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One entry of the text colour picker of the post editor: a dot filled with its colour; the chosen
 * one gets a ring of the same colour around it.
 */
public class ColorCircle extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentColor = Color.BLACK;
    private boolean select;

    public ColorCircle(Context context) {
        this(context, null);
    }

    public ColorCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dp(2));
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** Whether this colour is the chosen one (drawn with a ring). */
    public void setSelect(boolean select) {
        this.select = select;
        invalidate();
    }

    /** The colour as "#RRGGBB". */
    public void setCurrentColor(String color) {
        this.currentColor = Color.parseColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(48);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy) - dp(2);
        fillPaint.setColor(currentColor);
        ringPaint.setColor(currentColor);
        if (select) {
            canvas.drawCircle(cx, cy, outer, ringPaint);
            canvas.drawCircle(cx, cy, outer - dp(5), fillPaint);
        } else {
            canvas.drawCircle(cx, cy, outer - dp(5), fillPaint);
        }
    }
}
