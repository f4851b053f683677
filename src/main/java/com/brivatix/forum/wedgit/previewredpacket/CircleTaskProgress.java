/*
 * Draws a task badge: a filled disc, a faint full-circle track and a progress arc whose sweep
 * comes from updateProgress, with a short label at the centre. startProgress runs an endless
 * animator that scales the disc between 100% and 90%. A finished task passed to updateProgress,
 * showFinish and detaching from the window all stop that animator. While finished is true, the arc
 * is drawn full and startProgress does nothing.
 */
package com.brivatix.forum.wedgit.previewredpacket;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cyrofen.base.entity.forum.PreviewSetting;
import com.cyrofen.base.entity.forum.TaskReplyInfo;

/**
 * The reading-task ring of a post: a red disc ("红包") with a ring that fills as the reader stays on
 * the page (the sweep angle from RedPacketTaskManager), a pulse while reading counts, and "已完成"
 * once the task is done.
 */
public class CircleTaskProgress extends View {

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Sweep in degrees, clamped to 0..360 and set to 360 whenever finished is set.
     */
    private float angle;
    private boolean finished;
    /**
     * Disc scale driven by the animator; 1 when no pulse is running.
     */
    private float pulse = 1f;
    /**
     * Non-null only while pulsing, which lets startProgress refuse to start a second animator.
     */
    private ValueAnimator pulseAnimator;

    public CircleTaskProgress(Context context) {
        this(context, null);
    }

    public CircleTaskProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        discPaint.setColor(0xFFF2453D);
        trackPaint.setColor(0x33FFFFFF);
        trackPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFFFD54F);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** The task's state and the ring's sweep angle (0..360). */
    public void updateProgress(TaskReplyInfo taskInfo, PreviewSetting setting, float progressAngle) {
        // Clamps the sweep, so 400 becomes 360 and -10 becomes 0; a finished task then overrides
        // it with a full ring.
        angle = Math.max(0f, Math.min(360f, progressAngle));
        // Only is_finish == 1 counts as finished; a null taskInfo leaves the task unfinished.
        finished = taskInfo != null && taskInfo.is_finish == 1;
        if (finished) {
            angle = 360f;
            stopPulse();
        }
        invalidate();
    }

    /** Reading counts again: the disc pulses. */
    public void startProgress() {
        if (finished || pulseAnimator != null) {
            return;
        }
        // Runs 1 to 0.9 and back to 1 over 1.2 s, so the disc shrinks by 10% and recovers each
        // cycle until the animator is cancelled.
        pulseAnimator = ValueAnimator.ofFloat(1f, 0.9f, 1f);
        pulseAnimator.setDuration(1200);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pulse = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        pulseAnimator.start();
    }

    /** The task was just finished. */
    public void showFinish(TaskReplyInfo taskInfo) {
        // Marks the task done whatever the earlier progress was, fills the ring and stops the
        // pulse.
        finished = true;
        angle = 360f;
        stopPulse();
        invalidate();
    }

    private void stopPulse() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        // Resets the scale so that a pulse cancelled mid-cycle does not leave the disc shrunk.
        pulse = 1f;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the infinite animator so it stops invalidating a view that is no longer
        // attached.
        stopPulse();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 52dp square; resolveSize uses an EXACTLY size as given and caps the request
        // at an AT_MOST limit.
        int size = (int) dp(52);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float stroke = dp(3);
        // The radius leaves one stroke width of margin; for example, a 52dp view with a 3dp stroke
        // gets a 23dp radius.
        float radius = Math.min(w, h) / 2f - stroke;
        float cx = w / 2f;
        float cy = h / 2f;
        // Only the disc is scaled by pulse; the track and arc keep the full radius.
        canvas.drawCircle(cx, cy, radius * pulse, discPaint);
        trackPaint.setStrokeWidth(stroke);
        ringPaint.setStrokeWidth(stroke);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, angle, false, ringPaint);
        // The finished label uses 10dp text, while the in-progress label uses 12dp.
        textPaint.setTextSize(dp(finished ? 10 : 12));
        String text = finished ? "已完成" : "红包";
        // Subtracting half of ascent plus descent centres the glyphs vertically on cy.
        canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
