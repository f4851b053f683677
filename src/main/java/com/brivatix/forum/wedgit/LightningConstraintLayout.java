/*
 * Draws a translucent white band over the children after they are drawn, and moves it across with
 * a repeating 1.5 s linear animator. The animator writes progress from 0 to 1 and invalidates on
 * each frame. dispatchDraw turns progress into the band's offset, and progress -1 means nothing is
 * drawn. Detaching stops the animator; reattaching restarts it only when auto run is set.
 */
package com.brivatix.forum.wedgit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A button area with a light streak sweeping across it (the splash ad's "watch" button):
 * startLightning starts the sweep, stopLightning ends it; with auto run it starts when attached.
 */
public class LightningConstraintLayout extends ConstraintLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private ValueAnimator animator;
    private LinearGradient gradient;
    private float progress = -1f;
    private boolean autoRun;

    public LightningConstraintLayout(Context context) {
        this(context, null);
    }

    public LightningConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    public void startLightning() {
        // Stopping first means a second start never leaves an older animator running.
        stopLightning();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopLightning() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting progress and invalidating clears the band on the next frame, even mid-sweep.
        progress = -1f;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRun && animator == null) {
            startLightning();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLightning();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (progress < 0f || w == 0 || h == 0) {
            return;
        }
        float streak = w / 3f;
        // The gradient is built once, at the first width that draws, and is only shifted
        // afterwards.
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, streak, 0,
                    new int[]{0x00FFFFFF, 0x88FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP);
        }
        // The band moves from just left of the view to just past its right edge. With w 300 and a
        // band of 100, progress 0 shifts it to -100 and progress 1 to 300, both outside the view.
        matrix.setTranslate(-streak + progress * (w + streak), 0);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        // CLAMP repeats the transparent end colours beyond the band, so the full-size rectangle
        // tints only the band.
        canvas.drawRect(0, 0, w, h, paint);
    }
}
