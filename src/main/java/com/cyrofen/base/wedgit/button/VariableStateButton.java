/*
 * A rounded button whose alpha follows its state. setBgColor puts the colour on one shared
 * GradientDrawable, and every change to enabled, clickable or colour recomputes the alpha.
 */
package com.cyrofen.base.wedgit.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A rounded button whose look follows its state: full colour when enabled, half transparent
 * when disabled. The colour is set with setBgColor.
 */
public class VariableStateButton extends AppCompatButton {

    /**
     * One drawable reused for every colour; it only becomes the background once setBgColor is
     * called.
     */
    private final GradientDrawable background = new GradientDrawable();

    public VariableStateButton(Context context) {
        this(context, null);
    }

    public VariableStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public VariableStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The corner radius is 4 dp in pixels, e.g. 12 px at density 3.
        background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setBgColor(int color) {
        background.setColor(color);
        setBackground(background);
        refreshState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshState();
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        refreshState();
    }

    private void refreshState() {
        // Full opacity only when the button is both enabled and clickable; if either is off, alpha
        // is 0.5.
        setAlpha(isEnabled() && isClickable() ? 1f : 0.5f);
    }
}
