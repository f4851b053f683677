package com.cyrofen.base.util;

import android.graphics.drawable.Drawable;

/**
 * Tints a drawable with one colour (see DrawableUtils).
 */
public final class TintUtil {

    private TintUtil() {
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return DrawableUtils.tint(drawable, color);
    }
}
