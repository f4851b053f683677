/*
 * Builds one tab per ViewPager page inside a LinearLayout that scrolls sideways, and keeps the
 * selected tab, currentTab, in step with the pager both ways. A tap calls setCurrentTab, which
 * moves the pager, and a page change in the pager updates currentTab. Each tab is a FrameLayout
 * whose parts (title, image, dot, mark) are found later by their string tags, so restyling and the
 * mark methods need no stored references. updateTabs restyles every tab from the current fields,
 * and onDraw paints the indicator under the selected tab from its laid-out bounds. Padding, equal
 * spacing and the title length limit are read only in addTab, so they apply once
 * notifyDataSetChanged rebuilds the tabs.
 */
package com.cyrofen.qfui.tablelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tabs over a ViewPager, one per page (the page titles), in a row that scrolls sideways. The
 * selected tab has its own text colour and size and an indicator line under it; a tab can show a
 * red dot (showDot / hideMsg), a small text or picture mark, or a picture instead of its title
 * (OnImageLoadListener).
 */
public class QFSlidingTabLayout extends HorizontalScrollView {

    /** Pictures for tabs: the picture's width/height ratio and loading it into the view. */
    public interface OnImageLoadListener {
        /**
         * A ratio above 0 means the tab shows a picture; 0 or less keeps the title text.
         */
        float onGetRatio(int position, boolean isSelected);

        void onImageLoad(ImageView imageView, int position, boolean isSelected);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private OnTabSelectListener onTabSelectListener;
    private OnImageLoadListener onImageLoadListener;
    /**
     * Public, so writing to it directly skips the restyle and the pager move that setCurrentTab
     * does.
     */
    public int currentTab;

    /**
     * Colours are ARGB ints. The dp values (indicator height, radius, margins and tab padding) are
     * multiplied by density where they are used, and text sizes are in sp.
     */
    private int indicatorColor = 0xFF1E88E5;
    private int indicatorFashionFirstColor;
    private int indicatorFashionSecondColor;
    private float indicatorHeight = 2;
    private float indicatorCornerRadius;
    private int indicatorStyle;
    private boolean indicatorWidthEqualTitle;
    private boolean indicatorWidthHalfTitle;
    private final float[] indicatorMargin = new float[4];
    private float tabPadding = 10;
    private boolean tabSpaceEqual;
    private boolean tabWidthAuto = true;
    private boolean unselectZoomOut;
    private int textSelectColor = 0xFF222222;
    private int textUnselectColor = 0xFF888888;
    private float textSelectSize = 16;
    private float textUnselectSize = 15;
    private int textBold;
    private int textMaxLength;

    public QFSlidingTabLayout(Context context) {
        this(context, null);
    }

    public QFSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        // Stretches the container to at least this view's width, so equal-space tabs with weight 1
        // share the whole width when they fit.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this keeps the indicator drawing.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    // ---- pager

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Swipes in the pager move the selection here without calling the OnTabSelectListener,
        // which hears only taps.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabs();
                scrollToTab(position);
            }
        });
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the pager's titles. */
    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so dots and marks shown earlier are gone afterwards.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        if (viewPager != null) {
            // Takes the pager's page, since the old currentTab may point past the new tab count.
            currentTab = viewPager.getCurrentItem();
        }
        updateTabs();
    }

    private void addTab(final int position, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        // Example: with a limit of 4, the title "Recommended" becomes "Reco…". A limit of 0 or
        // less turns this off.
        if (textMaxLength > 0 && title.length() > textMaxLength) {
            title = title.substring(0, textMaxLength) + "…";
        }
        text.setText(title);
        // The tags let updateTabs, onDraw and the mark methods find each part with
        // findViewWithTag.
        text.setTag("title");
        tab.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ImageView image = new ImageView(getContext());
        image.setTag("image");
        image.setVisibility(GONE);
        tab.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        View dot = new View(getContext());
        dot.setTag("dot");
        dot.setVisibility(GONE);
        android.graphics.drawable.GradientDrawable red = new android.graphics.drawable.GradientDrawable();
        red.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        red.setColor(0xFFFF4B4B);
        dot.setBackground(red);
        // A 6 dp red circle pinned to the tab's top-right corner.
        int d = (int) (6 * density);
        tab.addView(dot, new FrameLayout.LayoutParams(d, d, Gravity.TOP | Gravity.END));
        TextView mark = new TextView(getContext());
        mark.setTag("mark");
        mark.setTextSize(9);
        mark.setVisibility(GONE);
        tab.addView(mark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        int pad = (int) (tabPadding * density);
        tab.setPadding(pad, 0, pad, 0);
        tab.setOnClickListener(v -> {
            // Tapping the selected tab only reports a reselect; it does not move the pager.
            if (currentTab == position) {
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabReselect(position);
                }
            } else {
                setCurrentTab(position);
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabSelect(position);
                }
            }
        });
        // With equal spacing each tab gets a weight of 1 in the row; otherwise it wraps its
        // content.
        LinearLayout.LayoutParams lp = tabSpaceEqual
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, lp);
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            TextView text = tab.findViewWithTag("title");
            text.setTextColor(selected ? textSelectColor : textUnselectColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected || !unselectZoomOut ? textSelectSize : textUnselectSize);
            if (!selected && unselectZoomOut) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textUnselectSize);
            }
            // textBold 1 makes only the selected tab bold, 2 makes every tab bold, and any other
            // value makes none bold.
            text.setTypeface(textBold == 1 && selected || textBold == 2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            ImageView image = tab.findViewWithTag("image");
            // onGetRatio is asked on every restyle with the tab's selected state, so a tab can
            // show its picture only while selected.
            if (onImageLoadListener != null && onImageLoadListener.onGetRatio(i, selected) > 0) {
                image.setVisibility(VISIBLE);
                onImageLoadListener.onImageLoad(image, i, selected);
                // the picture stands for the title only once the tab has one
                text.setVisibility(image.getDrawable() != null ? INVISIBLE : VISIBLE);
            } else if (text.getVisibility() == INVISIBLE) {
                // Brings the title back once the picture no longer applies, but only for tabs
                // whose title was hidden.
                image.setVisibility(GONE);
                text.setVisibility(VISIBLE);
            }
        }
        // Redraws so the indicator moves under the new currentTab.
        invalidate();
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab in the visible width. For example, a 200 px tab at left 900 in a
            // 1080 px view scrolls to 900 - 440 = 460. The value is kept at 0 or more for tabs
            // near the start.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        // The pager is moved only when it is on another page.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        updateTabs();
        scrollToTab(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int position) {
        View tab = tabsContainer.getChildAt(position);
        return tab == null ? null : (TextView) tab.findViewWithTag("title");
    }

    // ---- marks

    private View part(int position, String tag) {
        // Null for positions outside the tabs, which every mark method checks.
        View tab = tabsContainer.getChildAt(position);
        return tab == null ? null : tab.findViewWithTag(tag);
    }

    public void showDot(int position) {
        View dot = part(position, "dot");
        if (dot != null) {
            dot.setVisibility(VISIBLE);
        }
    }

    public void hideMsg(int position) {
        View dot = part(position, "dot");
        if (dot != null) {
            dot.setVisibility(GONE);
        }
        View mark = part(position, "mark");
        if (mark != null) {
            mark.setVisibility(GONE);
        }
    }

    /** Shows the tab's small text mark (set its text through getTitleView's tab). */
    public void showTextSubscript(int position) {
        View mark = part(position, "mark");
        if (mark != null) {
            mark.setVisibility(VISIBLE);
        }
    }

    /** Shows the tab's picture (loaded by the OnImageLoadListener). */
    public void showImageSubscript(int position) {
        View image = part(position, "image");
        // Does nothing without an OnImageLoadListener, since nothing else fills the picture.
        if (image instanceof ImageView && onImageLoadListener != null) {
            image.setVisibility(VISIBLE);
            onImageLoadListener.onImageLoad((ImageView) image, position, position == currentTab);
        }
    }

    // ---- listeners and looks

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    public void setOnImageLoadListener(OnImageLoadListener listener) {
        this.onImageLoadListener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorFashionFirstColor(int color) {
        // Read only for indicator style 3, where it replaces indicatorColor.
        indicatorFashionFirstColor = color;
    }

    public void setIndicatorFashionSecondColor(int color) {
        indicatorFashionSecondColor = color;
    }

    public void setIndicatorHeight(float heightDp) {
        indicatorHeight = heightDp;
        invalidate();
    }

    public void setIndicatorCornerRadius(float radiusDp) {
        // Takes effect on the next draw.
        indicatorCornerRadius = radiusDp;
    }

    public void setIndicatorStyle(int style) {
        indicatorStyle = style;
    }

    public void setIndicatorWidthEqualTitle(boolean equal) {
        indicatorWidthEqualTitle = equal;
    }

    public void setIndicatorWidthHalfTitle(boolean half) {
        indicatorWidthHalfTitle = half;
    }

    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        // In dp, in the order left, top, right, bottom; applied on the next draw.
        indicatorMargin[0] = left;
        indicatorMargin[1] = top;
        indicatorMargin[2] = right;
        indicatorMargin[3] = bottom;
    }

    public void setTabPadding(float paddingDp) {
        tabPadding = paddingDp;
    }

    public void setTabSpaceEqual(boolean equal) {
        tabSpaceEqual = equal;
    }

    public void setTabWidthAuto(boolean auto) {
        tabWidthAuto = auto;
    }

    public void setTabUnselectZoomOut(boolean zoomOut) {
        unselectZoomOut = zoomOut;
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabs();
    }

    /** Size of the selected tab's text, in sp. */
    public void setTextsize(float sizeSp) {
        textSelectSize = sizeSp;
        updateTabs();
    }

    public void setTextUnselectSize(float sizeSp) {
        textUnselectSize = sizeSp;
        updateTabs();
    }

    /** 0 normal, 1 the selected tab bold, 2 all bold. */
    public void setTextBold(int bold) {
        textBold = bold;
        updateTabs();
    }

    public void setTabTextMaxLength(int maxLength) {
        textMaxLength = maxLength;
    }

    public void setTabTextLimitLength(int maxLength) {
        textMaxLength = maxLength;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // Nothing is drawn when there are no tabs, when currentTab is out of range, or when the
        // height is zero or less.
        if (tab == null || indicatorHeight <= 0) {
            return;
        }
        // By default the indicator spans the whole tab, less the left and right margins.
        float left = tab.getLeft() + indicatorMargin[0] * density;
        float right = tab.getRight() - indicatorMargin[2] * density;
        View title = tab.findViewWithTag("title");
        // Title-based widths replace the margins. For example, a 120 px title at left 20 in a tab
        // at 300 has its centre at 380, giving 320 to 440 at full width or 350 to 410 at half
        // width.
        if ((indicatorWidthEqualTitle || indicatorWidthHalfTitle) && title != null) {
            float width = title.getWidth() * (indicatorWidthHalfTitle ? 0.5f : 1f);
            float center = tab.getLeft() + title.getLeft() + title.getWidth() / 2f;
            left = center - width / 2f;
            right = center + width / 2f;
        }
        // Sits at the bottom of this view, raised by the bottom margin, and its height grows
        // upward from there.
        float bottom = getHeight() - indicatorMargin[3] * density;
        float top = bottom - indicatorHeight * density;
        // Style 3 uses the first fashion colour when one is set; 0 counts as not set.
        indicatorPaint.setColor(indicatorStyle == 3 && indicatorFashionFirstColor != 0 ? indicatorFashionFirstColor : indicatorColor);
        float r = indicatorCornerRadius * density;
        canvas.drawRoundRect(new RectF(left, top, right, bottom), r, r, indicatorPaint);
    }
}
