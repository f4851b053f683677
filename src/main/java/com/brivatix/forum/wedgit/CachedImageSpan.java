/*
 * An ImageSpan that holds its drawable through a weak reference and draws it shifted vertically by
 * an alignment mode. It adds two alignment codes, center and top, to the framework's bottom and
 * baseline modes. draw() takes the drawable from getCachedDrawable(), which calls getDrawable()
 * again when the reference is empty or has been cleared.
 */
package com.brivatix.forum.wedgit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 用弱引用缓存drawable的ImageSpan
 */
public class CachedImageSpan extends ImageSpan {

    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    /**
     * Null until the first getCachedDrawable() call; the weak hold lets a drawable held nowhere
     * else be collected and fetched again later.
     */
    public WeakReference<Drawable> cachedDrawable;

    public CachedImageSpan(Drawable b) {
        super(b);
    }

    public CachedImageSpan(Drawable d, int ver) {
        super(d, ver);
    }



    public final Drawable getCachedDrawable(){
        Drawable drawable = cachedDrawable != null ? cachedDrawable.get() : null;
        if (drawable == null) {
            drawable = getDrawable();
            cachedDrawable = new WeakReference<>(drawable);
        }
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getCachedDrawable();
        // save/restore keep the translation from affecting anything drawn after this span.
        canvas.save();
        int transY;
        // transY is where the drawable's top lands: the line bottom minus the drawable's bottom
        // bound, raised by the descent for baseline. For center the ascent, which is negative, is
        // added, so bottom 100, bounds bottom 40 and ascent -30 give 30.
        if (mVerticalAlignment == ALIGN_BOTTOM) {
            transY = bottom - drawable.getBounds().bottom;
        } else if (mVerticalAlignment == ALIGN_BASELINE) {
            transY = bottom - drawable.getBounds().bottom -
                    paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            transY = bottom - drawable.getBounds().bottom+
                    paint.getFontMetricsInt().ascent;
        } else if (mVerticalAlignment == ALIGN_TOP) {
            transY = bottom - drawable.getBounds().bottom;
        } else {
            transY = bottom - drawable.getBounds().bottom;
        }

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
