/*
 * Both names pass straight to DrawableUtils.tint, which returns null for a null drawable and
 * otherwise a mutated, wrapped copy tinted with color.
 */
package com.cyrofen.base.util;

import android.graphics.drawable.Drawable;

/**
 * Tints a drawable with one colour (see DrawableUtils).
 */
public final class DrawableTintUtil {

    private DrawableTintUtil() {
    }

    public static Drawable tint(Drawable drawable, int color) {
        return DrawableUtils.tint(drawable, color);
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return DrawableUtils.tint(drawable, color);
    }
}
