/*
 * Builds one equal-width text tab per adapter page inside a horizontal scroller and keeps it in
 * step with the pager through its own PageListener. That listener stores the page and scroll
 * fraction, which onDraw uses to slide the underline between two tabs and scrollToChild uses to
 * keep the current tab centred; selecting a page recolours the titles. Each page event is then
 * passed on to the optional delegate. The tab builder and updateTabStyles read the pager, so
 * setViewPager must be called before them, including before setTextColors.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tabs over a ViewPager: one tab a page (the adapter's page titles), an underline under the current
 * page that follows the scroll; tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The only child of the scroll view; its children are in page order, and onDraw and
     * updateTabStyles rely on child index matching page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * currentPosition is the left page of the pair being scrolled between, and
     * currentPositionOffset is the fraction from 0 to 1 toward the next page; both are reset when
     * the pager goes idle.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedColor = 0xFF222222;
    private int normalColor = 0xFF999999;
    private int indicatorColor = 0xFF4A90E2;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport lets the weighted tabs stretch to the full width, and setWillNotDraw(false)
        // makes sure onDraw runs so the underline is painted.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        // The paint keeps its own copy of the colour, so setIndicatorColor has to update both the
        // field and the paint.
        indicatorPaint.setColor(indicatorColor);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    /**
     * Only one delegate is held, so a new call replaces the old one; it hears each event after the
     * strip has updated itself.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTextColors(int selected, int normal) {
        selectedColor = selected;
        normalColor = normal;
        updateTabStyles();
    }

    /** Builds the tabs again from the adapter's titles. */
    public void notifyDataSetChanged() {
        // Old tabs are removed first, so calling this again after the adapter changes rebuilds the
        // row instead of appending to it.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null title becomes empty text, so every page still gets a tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(dp(12), 0, dp(12), 0);
            // The index is copied into a final local so that each click listener keeps its own
            // page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 splits the row equally, e.g. three tabs in a 360px row
            // get 120px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Syncs the underline to the pager's current page, since the old position may belong to
        // the previous set of tabs.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        // Colours follow pager.getCurrentItem() rather than currentPosition, which during a drag
        // holds the left page of the pair.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(i == pager.getCurrentItem() ? selectedColor : normalColor);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Falls back to 44dp when nothing gave a height, e.g. when the parent measures with
        // UNSPECIFIED inside a vertical scroll.
        if (getMeasuredHeight() == 0 || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(getMeasuredWidth(), dp(44));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        // getChildAt returns null for an index out of range, e.g. after the adapter shrank, and
        // then no underline is drawn.
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        // Blends toward the next tab while scrolling, e.g. offset 0.25 with the current tab at
        // 0..100 and the next at 100..200 gives left 25 and right 125; the last tab has no next
        // tab, so it is skipped.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        // Indents a quarter on each side so the underline covers the middle half of the tab, e.g.
        // a 100px span draws from 25 to 75, 3dp tall at the bottom edge.
        float inset = (right - left) / 4f;
        int height = getHeight();
        canvas.drawRect(left + inset, height - dp(3), right - inset, height, indicatorPaint);
    }

    private void scrollToChild(int position, int offset) {
        View child = tabsContainer.getChildAt(position);
        if (child != null) {
            // Centres the tab, e.g. left 300, tab width 100, strip width 400 and offset 0 give 300
            // − 200 + 50 = 150; HorizontalScrollView clamps the value, so tabs near the ends
            // scroll only to the edge.
            scrollTo(child.getLeft() + offset - getWidth() / 2 + child.getWidth() / 2, 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View child = tabsContainer.getChildAt(position);
            if (child != null) {
                // The page fraction is scaled by this tab's width, so the centring moves smoothly
                // toward the next tab during the swipe.
                scrollToChild(position, (int) (positionOffset * child.getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Titles recolour when the page is selected, which can happen before the swipe
            // settles, while the underline keeps following the scroll.
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When idle, the underline snaps to the settled page with a zero fraction, in case the
            // last scroll callback left a partial offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
