/*
 * Paints a view's background as a rectangle with a solid fill, rounded corners and an optional
 * border. Every public method is a thin entry into apply, which builds a new GradientDrawable on
 * each call. The int, float and radius-array forms differ only in how the corners are given, and
 * the three five-argument forms add the stroke.
 */
package com.wangjing.utilslibrary;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives a view a rounded solid (optionally stroked) rectangle as its background. A radius is in
 * pixels; radii are the 8 values of GradientDrawable.setCornerRadii (top-left x,y, top-right,
 * bottom-right, bottom-left).
 */
public class ViewShapeUtil {

    /**
     * A null view is ignored. When radii is non-null it wins and radius is unused, which is why
     * the array-based callers pass 0 for radius; a null array from them therefore gives square
     * corners.
     */
    private static void apply(View view, int solidColor, float radius, float[] radii, int strokeColor, int strokeWidth) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        if (radii != null) {
            drawable.setCornerRadii(radii);
        } else {
            drawable.setCornerRadius(radius);
        }
        // A zero or negative width draws no border, so the 0,0 stroke passed by the fill-only
        // callers leaves strokeColor unused.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        // Each call installs its own drawable, replacing whatever background the view had, so
        // views never share one shape.
        view.setBackground(drawable);
    }

    /**
     * The int radius widens to float; for example, 12 gives 12 px on every corner.
     */
    public static void setRoundBackground(View view, int color, int radius) {
        apply(view, color, radius, null, 0, 0);
    }

    public static void setRoundBackground(View view, int color, float radius) {
        apply(view, color, radius, null, 0, 0);
    }

    public static void setRoundedBackground(View view, int color, int radius) {
        apply(view, color, radius, null, 0, 0);
    }

    public static void setRoundColor(View view, int color, int radius) {
        apply(view, color, radius, null, 0, 0);
    }

    public static void setRoundSolid(View view, int color, int radius) {
        apply(view, color, radius, null, 0, 0);
    }

    public static void setSolidShape(View view, int color, int radius) {
        apply(view, color, radius, null, 0, 0);
    }

    public static void setShapeBackground(View view, int color, int radius) {
        apply(view, color, radius, null, 0, 0);
    }

    public static void setShapeBackground(View view, int color, float[] radii) {
        apply(view, color, 0, radii, 0, 0);
    }

    public static void setCornerBackground(View view, int color, int radius) {
        apply(view, color, radius, null, 0, 0);
    }

    public static void setCornerBackground(View view, int color, float[] radii) {
        apply(view, color, 0, radii, 0, 0);
    }

    public static void setCornerRadii(View view, int color, float[] radii) {
        apply(view, color, 0, radii, 0, 0);
    }

    public static void setRadiusBackground(View view, int color, float[] radii) {
        apply(view, color, 0, radii, 0, 0);
    }

    public static void setStrokeShape(View view, int solidColor, int radius, int strokeColor, int strokeWidth) {
        apply(view, solidColor, radius, null, strokeColor, strokeWidth);
    }

    public static void setStrokeBackground(View view, int solidColor, int radius, int strokeColor, int strokeWidth) {
        apply(view, solidColor, radius, null, strokeColor, strokeWidth);
    }

    public static void setRoundSolidStroke(View view, int solidColor, int radius, int strokeColor, int strokeWidth) {
        apply(view, solidColor, radius, null, strokeColor, strokeWidth);
    }
}
