/*
 * Animates a burst over a view. The constructor samples a grid of colours from the bitmap and puts
 * one particle at the centre of each cell of bound, each with a random direction. The value runs
 * from 0 to 1 over one second, and every update invalidates the container, whose drawing code must
 * call draw.
 */
package explosion;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.Random;

/**
 * Breaks a view's picture into coloured particles that fly apart from its bounds, fall and fade
 * out. The container draws the current frame through {@link #draw(Canvas)} and is redrawn on
 * every step.
 */
public class ExplosionAnimator extends ValueAnimator {

    private static final long DURATION = 1000;
    /**
     * A GRID of 15 gives 225 particles. Sampling divides by GRID + 2 so that the sample points
     * stay inside the bitmap.
     */
    private static final int GRID = 15;

    private final View container;
    private final Paint paint = new Paint();
    private final Particle[] particles;

    public ExplosionAnimator(View container, Bitmap bitmap, Rect bound) {
        this.container = container;
        setFloatValues(0f, 1f);
        setInterpolator(new AccelerateInterpolator(0.6f));
        setDuration(DURATION);
        Random random = new Random(System.currentTimeMillis());
        particles = new Particle[GRID * GRID];
        // For a 170-pixel-wide bitmap, w is 10, so the columns sample x = 10 to 150. When w is 0,
        // the Math.min clamp keeps sampling at pixel 0.
        int w = bitmap.getWidth() / (GRID + 2);
        int h = bitmap.getHeight() / (GRID + 2);
        float spread = Math.max(bound.width(), bound.height()) * 0.6f;
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                int color = bitmap.getPixel(Math.min((j + 1) * w, bitmap.getWidth() - 1), Math.min((i + 1) * h, bitmap.getHeight() - 1));
                Particle p = new Particle();
                p.color = color;
                p.radius = 2f + random.nextFloat() * Math.max(2f, Math.min(bound.width(), bound.height()) / 40f);
                p.startX = bound.left + bound.width() * (j + 0.5f) / GRID;
                p.startY = bound.top + bound.height() * (i + 0.5f) / GRID;
                double angle = random.nextDouble() * Math.PI * 2;
                float distance = spread * (0.3f + random.nextFloat());
                p.dx = (float) Math.cos(angle) * distance;
                // Subtracting 0.4 of the spread pushes the particles upward first. Draw then adds
                // gravity growing with t squared, so they fall back down.
                p.dy = (float) Math.sin(angle) * distance - spread * 0.4f;
                particles[i * GRID + j] = p;
            }
        }
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ExplosionAnimator.this.container.invalidate();
            }
        });
    }

    /** Draws the particles at the current step. */
    public boolean draw(Canvas canvas) {
        if (!isStarted()) {
            return false;
        }
        float t = (float) getAnimatedValue();
        float gravity = container.getHeight() * 0.3f;
        for (Particle p : particles) {
            paint.setColor(p.color);
            // The colour's own alpha is scaled by 1 - t, so an opaque particle is drawn at 127
            // when t is 0.5.
            paint.setAlpha((int) (Color_alpha(p.color) * (1f - t)));
            float x = p.startX + p.dx * t;
            float y = p.startY + p.dy * t + gravity * t * t;
            canvas.drawCircle(x, y, p.radius * (1f - t * 0.5f), paint);
        }
        container.invalidate();
        return true;
    }

    private static int Color_alpha(int color) {
        return color >>> 24;
    }

    private static class Particle {
        int color;
        float radius;
        float startX;
        float startY;
        float dx;
        float dy;
    }
}
