package com.cyrofen.base.wedgit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels (tags) laid out left to right, wrapping into rows: at most maxCount labels and maxLines
 * rows are shown. linCount is the number of rows all labels would need, overMaxLine whether that
 * is more than maxLines. A tap selects the label (SINGLE / MULTI / NONE) and calls the listener.
 */
public class FlowTagLayout extends ViewGroup {

    public enum SelectType {
        NONE,
        SINGLE,
        MULTI
    }

    /** The text of the label for one item. */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private final List<Object> labels = new ArrayList<>();
    private final int spacing;
    private SelectType selectType = SelectType.NONE;
    private int maxLines = Integer.MAX_VALUE;
    private int maxCount = Integer.MAX_VALUE;
    private Drawable labelBackground;
    private OnLabelClickListener onLabelClickListener;
    private int linCount;
    private boolean overMaxLine;

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setLabelBackgroundDrawable(Drawable drawable) {
        this.labelBackground = drawable;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    /** Number of rows the labels need (also those beyond maxLines). */
    public int getLinCount() {
        return linCount;
    }

    public boolean getOverMaxLine() {
        return overMaxLine;
    }

    public boolean isOverMaxLine() {
        return overMaxLine;
    }

    public List<Object> getLabels() {
        return labels;
    }

    /** Shows one label per item (at most maxCount), with the text the provider gives. */
    public <T> void setLabels(List<T> items, LabelTextProvider<T> provider) {
        removeAllViews();
        labels.clear();
        if (items == null) {
            return;
        }
        int pad = spacing;
        for (int i = 0; i < items.size() && i < maxCount; i++) {
            final T item = items.get(i);
            final int position = i;
            final TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setPadding(pad + pad / 2, pad / 2, pad + pad / 2, pad / 2);
            label.setSingleLine(true);
            if (labelBackground != null && labelBackground.getConstantState() != null) {
                label.setBackground(labelBackground.getConstantState().newDrawable().mutate());
            }
            label.setText(provider == null ? String.valueOf(item) : provider.getLabelText(label, position, item));
            label.setOnClickListener(v -> {
                if (selectType == SelectType.SINGLE) {
                    for (int k = 0; k < getChildCount(); k++) {
                        getChildAt(k).setSelected(false);
                    }
                    label.setSelected(true);
                } else if (selectType == SelectType.MULTI) {
                    label.setSelected(!label.isSelected());
                }
                if (onLabelClickListener != null) {
                    onLabelClickListener.onLabelClick(label, item, position);
                }
            });
            labels.add(item);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int rows = getChildCount() > 0 ? 1 : 0;
        int shownHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > width) {
                rows++;
                if (rows - 1 <= maxLines) {
                    shownHeight += rowHeight + spacing;
                }
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        if (rows > 0 && rows <= maxLines) {
            shownHeight += rowHeight;
        } else if (rows > maxLines) {
            shownHeight -= spacing;
        }
        linCount = rows;
        overMaxLine = rows > maxLines;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int row = 1;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > width) {
                row++;
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (row > maxLines) {
                child.layout(0, 0, 0, 0);
                child.setVisibility(INVISIBLE);
                continue;
            }
            child.setVisibility(VISIBLE);
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
