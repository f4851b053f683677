package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A switch drawn as a rounded track with a round knob. A tap flips it and tells the listener;
 * setToggleOn/Off, setToggle and toggleOn/Off set it without telling.
 */
public class ToggleButton extends View {

    public interface OnToggleChangedListener {
        void onToggle(boolean on);
    }

    private boolean toggleOn;
    private OnToggleChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int onColor = 0xFF4CAF50;
    private int offColor = 0xFFDADADA;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public boolean isChecked() {
        return toggleOn;
    }

    /** Flips the switch and tells the listener (a tap). */
    public void toggle() {
        setToggle(!toggleOn);
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    /** Shows the switch on; the listener is not told (callers redraw it from their listener). */
    public void toggleOn() {
        setToggleOn();
    }

    public void toggleOff() {
        setToggleOff();
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public void setToggle(boolean on) {
        if (on) {
            setToggleOn();
        } else {
            setToggleOff();
        }
    }

    public void setChecked(boolean on) {
        setToggle(on);
    }

    /** animate is accepted for callers that ask for the switch to slide; it is drawn at once. */
    public void setToggleOn(boolean animate) {
        setToggleOn();
    }

    public void setToggleOff(boolean animate) {
        setToggleOff();
    }

    public void setChecked(boolean on, boolean animate) {
        setToggle(on);
    }

    public void setOnColor(int color) {
        onColor = color;
        invalidate();
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize(dp(50), widthMeasureSpec);
        int h = resolveSize(dp(30), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float radius = h / 2f;
        paint.setColor(toggleOn ? onColor : offColor);
        paint.setAlpha(isEnabled() ? 255 : 120);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        float knob = radius - dp(2);
        float cx = toggleOn ? w - radius : radius;
        canvas.drawCircle(cx, radius, knob, paint);
    }
}
