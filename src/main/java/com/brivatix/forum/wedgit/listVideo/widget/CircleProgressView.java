/*
 * Draws a circular progress ring with the percentage at its centre. setProgress clamps the value
 * to 0..1 and requests a redraw. onDraw rebuilds the ring from the view's current size on every
 * pass.
 */
package com.brivatix.forum.wedgit.listVideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** A round download progress (0..1) over a video's cover, with the percentage in the middle. */
public class CircleProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Fraction done, kept within 0..1 by setProgress.
     */
    private float progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = dp(3);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        // The track is a translucent white circle drawn under the solid white progress arc.
        trackPaint.setColor(0x55FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(12));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** progress from 0 to 1. */
    public void setProgress(float progress) {
        // Out-of-range input is clamped, so 1.4 becomes 1 and -0.2 becomes 0; the arc therefore
        // never sweeps past a full turn or runs backwards.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is at most 48dp across, or smaller if the view is. r subtracts the 3dp stroke
        // so the stroke stays inside that square.
        float size = Math.min(dp(48), Math.min(getWidth(), getHeight()));
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - dp(3);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // The arc starts at -90 degrees (twelve o'clock) and sweeps clockwise; a progress of 0.25
        // sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360 * progress, false, progressPaint);
        // The percentage is truncated, so 0.999 shows 99%. The baseline offset centres the text
        // vertically on cy.
        canvas.drawText((int) (progress * 100) + "%", cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
