/*
 * Draws a row of rounded page dots, one per page, with the dot at the current index drawn wider
 * and in the selected colour, and the whole row centred in the view. setCount, setCurrent and
 * setColors store state and ask for a redraw. onMeasure sizes the view from count, and onDraw lays
 * the dots out left to right from a computed start.
 */
package com.qfui.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under a banner: one small grey dot per page and a wider white bar for the current one,
 * centred horizontally. {@link com.qfui.banner.view.BannerViewPager#setIndicator} keeps it in step.
 */
public class NormalIndicator extends View {

    /**
     * One Paint is shared by every dot; onDraw sets its colour before each dot.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;
    private int normalColor = Color.parseColor("#80FFFFFF");
    private int selectedColor = Color.WHITE;

    public NormalIndicator(Context context) {
        this(context, null);
    }

    public NormalIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        // A negative count becomes 0. If the current index no longer fits the new count it falls
        // back to 0. requestLayout is needed because the measured width depends on count.
        this.count = Math.max(0, count);
        if (current >= this.count) {
            current = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setCurrent(int position) {
        this.current = position;
        invalidate();
    }

    public void setColors(int normal, int selected) {
        this.normalColor = normal;
        this.selectedColor = selected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: the height is dp(6)=12 px plus padding, and with count 3 the width
        // is 3*24+16=88 px plus padding; resolveSize lets the parent's spec cap or replace these.
        int h = dp(6) + getPaddingTop() + getPaddingBottom();
        int w = count * dp(12) + dp(8) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        int dot = dp(6);
        int gap = dp(6);
        int selectedW = dp(14);
        // Every dot but one takes dot+gap, and one slot is the wider selected bar; e.g. count 3 at
        // density 1 gives 2*12+14=38 px.
        int total = (count - 1) * (dot + gap) + selectedW;
        float x = (getWidth() - total) / 2f;
        float top = (getHeight() - dot) / 2f;
        for (int i = 0; i < count; i++) {
            int w = i == current ? selectedW : dot;
            paint.setColor(i == current ? selectedColor : normalColor);
            // A corner radius of half the dot height makes both ends fully round.
            canvas.drawRoundRect(x, top, x + w, top + dot, dot / 2f, dot / 2f, paint);
            x += w + gap;
        }
    }

    private int dp(float v) {
        // Adds 0.5 before truncating so the pixel value rounds to nearest, e.g. 14 dp at density
        // 2.75 is 38.5+0.5 = 39 px.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
