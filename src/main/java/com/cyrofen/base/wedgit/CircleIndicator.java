/*
 * Draws one dot per page with the current page's dot filled. Each setter fixes the dot count, then
 * follow takes the pager's current page and registers a page listener that updates the filled dot
 * and redraws.
 */
package com.cyrofen.base.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Method;

/**
 * Dots under a pager, the current page's dot filled. setCycleViewPager is for a cycling pager whose
 * adapter repeats its pages (the real page count comes from the pager's getItemCount()).
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int count;
    private int current;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        follow(pager);
    }

    public void setCycleViewPager(ViewPager pager) {
        int real = 0;
        try {
            // Found by reflection on the pager's class; any failure (no such public method, a
            // throw, a null or non-Number result) leaves real at 0, so the adapter's count is
            // used.
            Method m = pager.getClass().getMethod("getItemCount");
            real = ((Number) m.invoke(pager)).intValue();
        } catch (Exception ignored) {
            // not a cycling pager
        }
        count = real > 0 ? real : (pager.getAdapter() == null ? 0 : pager.getAdapter().getCount());
        follow(pager);
    }

    private void follow(ViewPager pager) {
        // Modulo maps a repeated adapter position to its real page: with 3 real pages, position 7
        // fills dot 1; count 0 avoids dividing by zero.
        current = count == 0 ? 0 : pager.getCurrentItem() % count;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = count == 0 ? 0 : position % count;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets a 12 dp slot and the height is 8 dp; resolveSize lets the parent's spec
        // limit or fix them.
        int w = (int) (count * 12 * density);
        int h = (int) (8 * density);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 3 * density;
        float step = 12 * density;
        // Centres the dots: 3 dots, step 12 at density 1 and width 100 give centres 38, 50, 62.
        float start = (getWidth() - (count - 1) * step) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(start + i * step, getHeight() / 2f, r, paint);
        }
    }
}
