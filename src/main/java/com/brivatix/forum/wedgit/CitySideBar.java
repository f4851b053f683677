/*
 * Draws a vertical column of text labels and turns a touch or drag along it into a selected label.
 * computeLabelLayout is the single source of row geometry: onDraw places each label with it and
 * dispatchTouchEvent maps a touch y back to a row with it, so what is drawn and what is hit stay
 * aligned. selectedIndex is the shared state: touches set it and notify the listener and the
 * optional dialogTextView, release or cancel clears it, setLabels resets it, and each change
 * redraws that row highlighted.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CitySideBar extends View {

    /**
     * Row height before scaling; callers multiply it by scaledDensity.
     */
    public static final float ITEM_HEIGHT = 18f;

    public final List<String> labels = new ArrayList<>();
    public TextView          dialogTextView;        // 选中字母放大显示视图
    public OnLabelTouchedListener onLabelTouchedListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no row is highlighted; otherwise it is an index into labels.
     */
    public int selectedIndex = -1;

    public CitySideBar(Context context) {
        this(context, null);
    }

    public CitySideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitySideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 计算标签布局的起始 y 坐标和行高。
     * 当标签总高度小于可用高度时，标签在侧边带居中；否则均匀分布
     *
     * @param height  侧边带可用高度
     * @param density 密度比例
     * @return [startY, itemHeight]
     */
    public final float[] computeLabelLayout(int height, float density) {
        float itemHeight = ITEM_HEIGHT * density;
        float itemTotal = labels.size() * itemHeight;
        float startY;
        // Example: scaledDensity 2 gives 36px rows, so 10 labels take 360px and in a 500px view
        // startY is 70. With 30 labels (1080px) the rows shrink to 500/30 ≈ 16.7px from the top.
        // The else branch divides by the label count, so callers must ensure labels is non-empty.
        if (itemTotal < height) {
            startY = (height - itemTotal) / 2;
        } else {
            startY = 0;
            itemHeight = (float) height / labels.size();
        }
        return new float[]{startY, itemHeight};
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // With no labels there is nothing to hit-test, and this also keeps computeLabelLayout from
        // dividing by zero.
        if (labels.isEmpty()) {
            return super.dispatchTouchEvent(event);
        }

        final float touchY = event.getY();
        final float density = getResources().getDisplayMetrics().scaledDensity;
        final float[] layout = computeLabelLayout(getHeight(), density);
        final float startY = layout[0];
        final float itemHeight = layout[1];

        // 根据触摸点的 y 坐标计算所在标签的索引
        final int index = (int) ((touchY - startY) / itemHeight);
        // Example: with startY 70 and 36px rows, a touch at y=150 gives (150-70)/36 = 2.2,
        // truncated to row 2.
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 手指松开时，恢复SideBar背景色，隐藏浮动文字视图(DialogTextView)
                setBackgroundColor(0x00000000);
                selectedIndex = -1;
                invalidate();
                if (dialogTextView != null) {
                    dialogTextView.setVisibility(View.INVISIBLE);
                }
                return true;
            default:
                // 触摸或者滑动了字母列表时，改变焦点，改变背景色
                setBackgroundColor(Color.parseColor("#22000000"));
                // Touches outside the rows leave the selection alone, but the event is still
                // consumed below.
                if (index >= 0 && index < labels.size()) {
                    // A drag within one row sends repeated MOVE events; only a change of row
                    // notifies the listener and redraws.
                    if (index != selectedIndex) {
                        // 用索引确定当前选中字母，避免重复调用
                        selectedIndex = index;
                        final String currentLabel = labels.get(index);
                        if (onLabelTouchedListener != null) {
                            onLabelTouchedListener.onLabelSelected(currentLabel);
                        }

                        if (dialogTextView != null) {
                            dialogTextView.setText(currentLabel);
                            dialogTextView.setVisibility(View.VISIBLE);
                        }
                        invalidate();
                    }
                }
        }

        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labels.isEmpty()) {
            return;
        }

        final int height = getHeight();
        final int width = getWidth();
        final float density = getResources().getDisplayMetrics().scaledDensity;
        final float[] layout = computeLabelLayout(height, density);
        final float startY = layout[0];
        final float itemHeight = layout[1];

        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < labels.size(); i++) {
            final String label = labels.get(i);
            // Single characters outside the CJK ideograph range get the larger 12-unit size;
            // ideographs and multi-character labels get 10.
            final boolean singleAlpha = label.length() == 1
                    && (label.charAt(0) < '\u4e00' || label.charAt(0) > '\u9fa5');
            paint.setTextSize((singleAlpha ? 12f : 10f) * density);
            paint.setColor(i == selectedIndex
                    ? Color.parseColor("#3399ff")
                    : Color.parseColor("#565656"));
            paint.setFakeBoldText(i == selectedIndex);
            final float y = startY + itemHeight / 2 + i * itemHeight;
            // drawText takes a baseline, so shifting down by a third of the text size sits the
            // glyphs roughly centred on the row midpoint y.
            final float textY = y + paint.getTextSize() / 3.0f;
            canvas.drawText(label, width / 2f, textY, paint);
        }
    }

    public void setDialogTextView(TextView dialogTextView) {
        this.dialogTextView = dialogTextView;
    }

    public void setOnLabelTouchedListener(OnLabelTouchedListener onLabelTouchedListener) {
        this.onLabelTouchedListener = onLabelTouchedListener;
    }

    /**
     * Copies only non-null entries into the view's own list; the old selection is dropped because
     * its index may not match the new labels.
     */
    public void setLabels(List<String> labels) {
        this.labels.clear();
        if (labels != null) {
            for (String label : labels) {
                if (label != null) {
                    this.labels.add(label);
                }
            }
        }
        this.selectedIndex = -1;
        this.invalidate();
    }

    public interface OnLabelTouchedListener {
        void onLabelSelected(String label);

        void onTouchReleased();
    }
}
