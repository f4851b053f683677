/*
 * Lays out label views in rows from left to right, starting a new row when the next label would
 * pass the content width. setLabels rebuilds the children as SingleLabelTextViews from a tag list.
 * onMeasure sizes the rows and onLayout then places the children, walking them in the same order.
 * Both passes use the shared spacing field as the gap between labels and between rows.
 */
package com.brivatix.forum.wedgit.labelLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.cyrofen.base.entity.my.TagsData;

import java.util.List;

/**
 * The tags of a user, laid out left to right and wrapping to the next line; each tag shows in its
 * own text colour and background (TagsData). Clickable tags toggle when tapped.
 */
public class LabelLayout extends ViewGroup {

    /**
     * Gap in pixels, used both between labels on a row and between rows; it is 8dp, so 16 px on a
     * density-2 screen.
     */
    private final int spacing;

    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /** Shows one label a tag (its colours are resources); clickable makes them selectable. */
    public void setLabels(List<TagsData> tags, boolean clickable) {
        // Old labels are always removed first, so a null list leaves the layout empty rather than
        // showing stale tags.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (TagsData tag : tags) {
            final SingleLabelTextView label = new SingleLabelTextView(getContext());
            label.setText(tag.getName());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // A colour or background id of 0 counts as unset, so the label keeps its own default;
            // a nonzero text colour is a resource id that getColor resolves.
            if (tag.getTextColor() != 0) {
                label.setTextColor(ContextCompat.getColor(getContext(), tag.getTextColor()));
            }
            if (tag.getBackground() != 0) {
                label.setBackgroundResource(tag.getBackground());
            }
            if (clickable) {
                label.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap only flips the view's selected state, which a state-list colour or
                        // background can show; nothing outside the view is told.
                        v.setSelected(!v.isSelected());
                    }
                });
            }
            // WRAP_CONTENT lets measureChild size each label to its text plus padding.
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so every label stays on one row and the
        // reported width is that row's width.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wrapping happens only when the row already holds a child (x > 0), so a label wider
            // than maxWidth gets a row of its own. For example, with maxWidth 300, spacing 16, x
            // at 250 and the next w 80, 330 > 300 starts a new row at y + lineHeight + 16.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // x carries a trailing gap after each child; widest subtracts that gap so the last gap
            // on a row is not counted.
            x += w + spacing;
            widest = Math.max(widest, x - spacing);
            lineHeight = Math.max(lineHeight, h);
        }
        // Height is the top of the last row plus its tallest child; resolveSize then fits it to
        // the parent's height spec.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // When the width is bounded, the layout takes the full width offered, however wide the
        // rows are.
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Content width comes from the bounds the parent assigned; children keep the sizes
        // measured in onMeasure.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // Positions are offset by the padding, so x and y count from the top-left corner of
            // the content area.
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
