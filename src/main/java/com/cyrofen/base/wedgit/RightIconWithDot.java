package com.cyrofen.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An entrance icon of the main tab bar's right part with a small red dot in its top right corner
 * (new messages, unread notices). The dot is hidden until {@link #setDotVisible(boolean)}.
 */
public class RightIconWithDot extends FrameLayout {

    private final ImageView iconView;
    private final View dotView;

    public RightIconWithDot(Context context) {
        this(context, null);
    }

    public RightIconWithDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dotView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FF4A4A"));
        dotView.setBackground(dot);
        dotView.setVisibility(GONE);
        int size = dp(7);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
        lp.topMargin = dp(8);
        lp.rightMargin = dp(6);
        addView(dotView, lp);
    }

    public ImageView getIconView() {
        return iconView;
    }

    /** Shows {@code drawable} at {@code width} x {@code height} px. */
    public void setIcon(int width, int height, Drawable drawable) {
        LayoutParams lp = (LayoutParams) iconView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        iconView.setLayoutParams(lp);
        iconView.setImageDrawable(drawable);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setIconColorFilter(int color) {
        iconView.setColorFilter(color);
    }

    public void setDotVisible(boolean visible) {
        dotView.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isDotVisible() {
        return dotView.getVisibility() == VISIBLE;
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
