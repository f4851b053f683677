/*
 * Draws a circular radar and lays out the people of the latest answer as labelled bubbles over it.
 * startScan clears the bubbles, starts a looping animator that moves the beam angle and redraws,
 * and reports onLoadingStart. stopScan cancels the animator and hides the beam, and reports
 * onLoadingStop only if a scan was running. setUserData fills the child layout that holds the
 * bubbles. The rings and beam come from onDraw, and the bubble layout is a child, so it is drawn
 * on top of them.
 */
package com.brivatix.forum.wedgit.RadarView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivatix.forum.radar.RandomLinearlayout;
import com.cyrofen.base.entity.chat.InfoFlowNearByPeople;

import java.util.List;

/**
 * The radar of the "people nearby" screens: rings with a sweeping beam while a scan runs
 * (startScan .. stopScan), and the people of the last answer scattered over it (setUserData), each
 * as a bubble with the name and the distance. The screen is told when a scan starts and stops.
 */
public class RadarView extends FrameLayout {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fills the whole view. Because children are drawn after onDraw, the bubbles always sit over
     * the rings and the beam.
     */
    private final RandomLinearlayout peopleLayout;
    /**
     * Built on the first startScan and reused after that. stopScan and detaching cancel it but
     * keep it for the next scan.
     */
    private ValueAnimator sweep;
    /**
     * The beam angle in degrees, 0 to 360. The animator writes it and onDraw reads it.
     */
    private float beamAngle;
    /**
     * Decides whether onDraw paints the beam, and lets stopScan report a stop only once per scan.
     */
    private boolean scanning;
    private RadarViewHelper.OnLoadingStateChangedListener onLoadingStateChangedListener;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default, so without this line neither the rings nor the beam
        // would be painted.
        setWillNotDraw(false);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dp(1));
        ringPaint.setColor(Color.parseColor("#6633A3FF"));
        beamPaint.setStyle(Paint.Style.FILL);
        beamPaint.setColor(Color.parseColor("#4433A3FF"));
        peopleLayout = new RandomLinearlayout(context);
        addView(peopleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Truncates toward zero. For example, 2dp at density 2.75 gives 5.5, which becomes 5px.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setOnLoadingStateChangedListener(RadarViewHelper.OnLoadingStateChangedListener listener) {
        this.onLoadingStateChangedListener = listener;
    }

    /** Clears the people shown and runs the beam until stopScan. */
    public void startScan() {
        // A new scan starts with no bubbles; setUserData fills them again from the next answer.
        peopleLayout.removeAllViews();
        if (sweep == null) {
            sweep = ValueAnimator.ofFloat(0f, 360f);
            // One full turn takes 2000 ms. The linear interpolator keeps the speed even, and the
            // animation repeats until cancel.
            sweep.setDuration(2000);
            sweep.setRepeatCount(ValueAnimator.INFINITE);
            sweep.setInterpolator(new LinearInterpolator());
            sweep.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    beamAngle = (float) animation.getAnimatedValue();
                    // Each frame requests a redraw, so onDraw paints the beam at the new angle.
                    invalidate();
                }
            });
        }
        // A second startScan during a scan does not restart the beam from 0. onLoadingStart is
        // still reported on every call.
        if (!sweep.isRunning()) {
            sweep.start();
        }
        scanning = true;
        if (onLoadingStateChangedListener != null) {
            onLoadingStateChangedListener.onLoadingStart();
        }
    }

    /** Stops the beam (the people stay shown). */
    public void stopScan() {
        if (sweep != null) {
            // Cancel leaves beamAngle at its last value. Clearing scanning below is what hides the
            // beam.
            sweep.cancel();
        }
        // Only a running scan reports onLoadingStop, so calling stopScan again reports nothing
        // more.
        boolean wasScanning = scanning;
        scanning = false;
        // Redraws right away so the beam is gone now rather than on some later frame.
        invalidate();
        if (wasScanning && onLoadingStateChangedListener != null) {
            onLoadingStateChangedListener.onLoadingStop();
        }
    }

    /** Shows these people in place of the ones shown before. */
    public void setUserData(List<InfoFlowNearByPeople> people) {
        // The old bubbles go first, so a null list leaves the radar empty.
        peopleLayout.removeAllViews();
        if (people == null) {
            return;
        }
        for (int i = 0; i < people.size(); i++) {
            InfoFlowNearByPeople person = people.get(i);
            TextView bubble = new TextView(getContext());
            String name = person.getUsername() == null ? "" : person.getUsername();
            String distance = person.getDistance() == null ? "" : person.getDistance();
            // With a null or empty distance the bubble shows only the name. Otherwise it has two
            // lines, for example "A" and then "300m".
            bubble.setText(distance.isEmpty() ? name : name + "\n" + distance);
            bubble.setGravity(Gravity.CENTER);
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            bubble.setTextColor(Color.WHITE);
            bubble.setPadding(dp(8), dp(4), dp(8), dp(4));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#3C8DFF"));
            bg.setCornerRadius(dp(14));
            bubble.setBackground(bg);
            // The person's index goes to the layout along with the bubble.
            peopleLayout.addRandomView(bubble, i);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A height that is not exact is made exact and equal to the width, so a 1080px width gets
        // a 1080px height. A width of 0 falls back to 300dp.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // as high as it is wide when the layout leaves the height open
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width > 0 ? width : dp(300), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the shorter side, less 2dp so the 1dp outer ring is not cut at the edge. At
        // 1080×1080 and density 3 that gives 534px, and the rings are drawn at 133.5, 267, 400.5
        // and 534.
        float radius = Math.min(cx, cy) - dp(2);
        for (int i = 1; i <= 4; i++) {
            canvas.drawCircle(cx, cy, radius * i / 4f, ringPaint);
        }
        if (scanning) {
            // A 45° pie slice, since useCenter is true, whose edge ends at beamAngle. Canvas
            // angles run clockwise from 3 o'clock.
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, beamAngle - 45, 45, true, beamPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame updates once the view leaves the window. scanning is left unchanged
        // here, so no stop is reported.
        if (sweep != null) {
            sweep.cancel();
        }
        super.onDetachedFromWindow();
    }
}
