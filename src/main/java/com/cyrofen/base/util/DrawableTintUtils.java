/*
 * Both names pass to DrawableUtils.tint(context, res, color), which loads the resource with
 * ContextCompat.getDrawable and returns a mutated tinted copy, or null when the drawable is null.
 */
package com.cyrofen.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A drawable resource tinted with one colour (see DrawableUtils).
 */
public final class DrawableTintUtils {

    private DrawableTintUtils() {
    }

    public static Drawable tint(Context context, int drawableRes, int color) {
        return DrawableUtils.tint(context, drawableRes, color);
    }

    public static Drawable getTintDrawable(Context context, int drawableRes, int color) {
        return DrawableUtils.tint(context, drawableRes, color);
    }
}
