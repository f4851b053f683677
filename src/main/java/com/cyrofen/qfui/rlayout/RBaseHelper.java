/*
 * Owns one GradientDrawable for a view and changes it in place: colour, corner radii and stroke.
 * The first setter installs the drawable as the view's background, replacing any earlier
 * background. Later setters change the same drawable and only invalidate the view.
 */
package com.cyrofen.qfui.rlayout;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Background of the R* views: a solid colour with rounded corners, set from code.
 */
public class RBaseHelper {

    private final View view;
    private final GradientDrawable drawable = new GradientDrawable();
    /**
     * Kept only to answer getSolidColor; the drawable itself is never read back.
     */
    private int solidColor;
    private boolean applied;

    public RBaseHelper(View view) {
        this.view = view;
    }

    private void apply() {
        // Setting the background once is enough, because later changes alter the same drawable
        // object the view already holds.
        if (!applied) {
            applied = true;
            view.setBackground(drawable);
        } else {
            view.invalidate();
        }
    }

    public RBaseHelper setSolidColor(int color) {
        solidColor = color;
        drawable.setColor(color);
        apply();
        return this;
    }

    public int getSolidColor() {
        return solidColor;
    }

    public RBaseHelper setAllCornerRadius(float radius) {
        // One radius for all four corners, replacing any per-corner radii set earlier.
        drawable.setCornerRadius(radius);
        apply();
        return this;
    }

    public RBaseHelper setCornerRadius(float radius) {
        return setAllCornerRadius(radius);
    }

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    public RBaseHelper setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // GradientDrawable takes an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left, so each value is given twice to make round
        // corners.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        apply();
        return this;
    }

    public RBaseHelper setTopCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return setCornerRadius(topLeft, topRight, bottomRight, bottomLeft);
    }

    public RBaseHelper setStroke(int width, int color) {
        // Width is in pixels.
        drawable.setStroke(width, color);
        apply();
        return this;
    }
}
