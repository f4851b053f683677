/*
 * Draws a filled heart scaled to the view's bounds and animates it. The view starts fully
 * transparent. playLikeAnimation resets scale and opacity, then runs a 300 ms pop of both axes
 * from 0.6 up to 1.2 and back to 1. When that set ends, a second property animation fades the view
 * out and lifts it, then resets its translation.
 */
package com.brivatix.forum.wedgit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The heart that bursts where a video is double-tapped: playLikeAnimation shows it, swells it and
 * fades it out (the caller places it at the tap first).
 */
public class VideoLikeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public VideoLikeView(Context context) {
        this(context, null);
    }

    public VideoLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF3B5C);
        // Invisible until playLikeAnimation runs; the final fade returns the view to this state.
        setAlpha(0f);
    }

    public void playLikeAnimation() {
        // Cancels a fade still running from an earlier tap, so a quick second tap restarts at full
        // opacity.
        animate().cancel();
        setScaleX(0.6f);
        setScaleY(0.6f);
        setAlpha(1f);
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.2f, 1f))
                .with(ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.2f, 1f));
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only after the pop ends: waits 200 ms, then over 400 ms fades to 0 and
                // rises by a third of the height (30 px for a 90 px view).
                animate().alpha(0f).translationYBy(-getHeight() / 3f).setStartDelay(200).setDuration(400)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // Puts the view back at rest so the next pop doesn't start
                                // displaced; opacity stays 0.
                                setTranslationY(0);
                            }
                        }).start();
            }
        });
        set.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        path.moveTo(w / 2f, h * 0.85f);
        // Two cubic curves, mirror images about x = w/2, run from the bottom tip at 85% of the
        // height up to the notch at 28% and back.
        path.cubicTo(w * -0.1f, h * 0.45f, w * 0.2f, h * -0.05f, w / 2f, h * 0.28f);
        path.cubicTo(w * 0.8f, h * -0.05f, w * 1.1f, h * 0.45f, w / 2f, h * 0.85f);
        canvas.drawPath(path, paint);
    }
}
