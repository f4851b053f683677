/*
 * Builds a floating badge that stacks, in the order added, a 56dp picture, a progress ring of the
 * same size, a hidden 24dp tick and a 16dp count label in the top end corner. ProgressRing keeps a
 * percentage clamped to 0–100 and draws a dimmed square with a white arc growing clockwise from
 * the top.
 */
package uploadfloat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatix.forum.wedgit.floatview.FloatingMagnetView;

/**
 * The floating badge of background uploads: the picture of the file being sent, a ring with the
 * progress over it (pauseView), a tick when all is sent (successView) and the number of waiting
 * uploads (roundTextView).
 */
public class UploadProgressView extends FloatingMagnetView {

    public ImageView imgImage;
    public ProgressRing pauseView;
    public View successView;
    public TextView roundTextView;

    public UploadProgressView(Context context) {
        super(context);
        int size = dp(56);
        imgImage = new ImageView(context);
        imgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imgImage, new LayoutParams(size, size, Gravity.CENTER));
        pauseView = new ProgressRing(context);
        addView(pauseView, new LayoutParams(size, size, Gravity.CENTER));
        ImageView tick = new ImageView(context);
        tick.setImageResource(android.R.drawable.checkbox_on_background);
        // The tick starts hidden, and nothing in this class shows it, so callers set its
        // visibility.
        tick.setVisibility(GONE);
        successView = tick;
        addView(successView, new LayoutParams(dp(24), dp(24), Gravity.CENTER));
        roundTextView = new TextView(context);
        roundTextView.setTextColor(Color.WHITE);
        roundTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        roundTextView.setGravity(Gravity.CENTER);
        roundTextView.setBackgroundColor(Color.parseColor("#FF5A5A"));
        addView(roundTextView, new LayoutParams(dp(16), dp(16), Gravity.TOP | Gravity.END));
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** A ring filled clockwise to a percentage, over a dimmed picture. */
    public static class ProgressRing extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();
        private float percent;

        public ProgressRing(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
        }

        public void setPercent(float percent) {
            // NaN becomes 0 and other values are clamped, so 150 draws a full ring and -5 an empty
            // one; invalidate asks for a redraw.
            this.percent = Float.isNaN(percent) ? 0 : Math.max(0, Math.min(100, percent));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The whole view, not just the ring, is tinted with translucent black before the arc
            // is drawn.
            canvas.drawColor(Color.parseColor("#66000000"));
            // The stroke scales with the width: a 140 px wide view gives a 10 px stroke and an arc
            // inset by 20 px on each side.
            float stroke = getWidth() / 14f;
            paint.setStrokeWidth(stroke);
            bounds.set(stroke * 2, stroke * 2, getWidth() - stroke * 2, getHeight() - stroke * 2);
            // An angle of -90 starts at twelve o'clock, so 25 percent sweeps 90 degrees clockwise
            // to three o'clock.
            canvas.drawArc(bounds, -90, 360 * percent / 100f, false, paint);
        }
    }
}
