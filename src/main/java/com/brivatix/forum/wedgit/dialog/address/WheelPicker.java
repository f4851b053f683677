/*
 * The whole position is one number, offsetY, running from 0 at the first item down to minOffset()
 * at the last; drawing, touch and settling all read it. Finger moves change offsetY directly
 * within those bounds. Lifting the finger starts an OverScroller fling whose end is moved onto a
 * row. computeScroll copies the scroller into offsetY each frame, and when the scroller finishes,
 * settle() fixes currentPosition and calls the listener. setDataList resets to the first item
 * without calling the listener, while setCurrentPosition either animates through the same scroller
 * path or jumps and settles at once.
 */
package com.brivatix.forum.wedgit.dialog.address;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.List;

/**
 * A wheel of items (their toString()): five rows show, the middle one is the chosen item. Dragging
 * or flinging turns the wheel; it always comes to rest on an item, and the listener hears the item
 * it rests on.
 */
public class WheelPicker<T> extends View {

    /**
     * Rows that fit the measured height; onDraw also uses half of it, 2.5 rows, as the distance
     * where fading is at its strongest.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    /**
     * 40dp in pixels, fixed at construction: each row's height and the step between chosen
     * offsets.
     */
    private final int itemHeight;
    private List<T> dataList;
    /**
     * Changed only by settle() and setDataList, so it lags behind offsetY during a drag or fling.
     */
    private int currentPosition;
    /** How far the wheel is turned, in pixels: item i is chosen at -i * itemHeight. */
    private int offsetY;
    private String itemMaximumWidthText;
    private OnWheelChangeListener<T> onWheelChangeListener;
    private VelocityTracker velocityTracker;
    private float lastTouchY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        // Stops any running fling, so computeScroll cannot later settle on an index from the old
        // list.
        scroller.forceFinished(true);
        currentPosition = 0;
        offsetY = 0;
        requestLayout();
        invalidate();
    }

    /** The text whose width sets the wheel's width. */
    public void setItemMaximumWidthText(String text) {
        itemMaximumWidthText = text;
        requestLayout();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Turns the wheel to the item (smooth: animated); a position outside the items is ignored. */
    public void setCurrentPosition(int position, boolean smooth) {
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return;
        }
        scroller.forceFinished(true);
        // E.g. position 3 with 120px rows gives -360.
        int target = -position * itemHeight;
        if (smooth) {
            // Animated from the current offset; computeScroll settles and calls the listener when
            // it ends.
            scroller.startScroll(0, offsetY, 0, target - offsetY);
            postInvalidateOnAnimation();
        } else {
            offsetY = target;
            // settle() calls the listener even when the position is unchanged.
            settle();
            invalidate();
        }
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.onWheelChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = (int) textPaint.measureText(itemMaximumWidthText == null ? "" : itemMaximumWidthText);
        // One row height is added as side space, e.g. text 100px wide with 120px rows gives 220
        // plus padding.
        int width = textWidth + getPaddingLeft() + getPaddingRight() + itemHeight;
        // Five rows tall, e.g. 600px with 120px rows, unless the parent's spec limits it through
        // resolveSize.
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Half of ascent plus descent; subtracting it from y centers each text vertically on its
        // row instead of resting it on the baseline.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
        // Only indices within half the view's height of the center are drawn. E.g. height 600,
        // rows 120, offsetY -360: first is floor(60/120) = 0 and last is ceil(660/120) = 6, which
        // the loop then clamps to the list's end.
        int first = (int) Math.floor((-offsetY - centerY) / (float) itemHeight);
        int last = (int) Math.ceil((-offsetY + centerY) / (float) itemHeight);
        for (int i = Math.max(0, first); i <= Math.min(dataList.size() - 1, last); i++) {
            // Item i sits i rows below center, shifted by the wheel's turn; offsetY -360 with
            // 120px rows puts item 3 exactly at center.
            float y = centerY + i * itemHeight + offsetY;
            // 0 at center, growing to 1 at 2.5 rows away; the alpha below then falls from 255 to
            // 76.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f)));
            // Dark only for the row within half a row of center. setColor also sets alpha, so the
            // fade must be applied after it.
            textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            T item = dataList.get(i);
            canvas.drawText(item == null ? "" : item.toString(), centerX, y - textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the wheel takes no touches, and they go on to the views below.
        if (dataList == null || dataList.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                // Keeps scrolling parents from taking over the gesture while the wheel is being
                // turned.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Follows the finger one to one, never past the first or last item; e.g. pulling
                // down 50px at offset 0 stays at 0.
                offsetY = clamp(offsetY + (int) (event.getY() - lastTouchY));
                lastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second, the start speed of the fling.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                // The tracker is released after each gesture and obtained again on the next touch.
                velocityTracker.recycle();
                velocityTracker = null;
                // Bounded by minOffset() and 0, the range in which some item is at center.
                scroller.fling(0, offsetY, 0, velocity, 0, 0, minOffset(), 0);
                // The fling ends on an item: its end is moved to the nearest row.
                scroller.setFinalY(snap(scroller.getFinalY()));
                postInvalidateOnAnimation();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // Runs each frame while the scroller is active; on the frame where it finishes, settle()
        // fixes the item and calls the listener.
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.getCurrY();
            if (scroller.isFinished()) {
                settle();
            }
            postInvalidateOnAnimation();
        }
    }

    /** The wheel is at rest: it snaps to its item, which becomes the chosen one. */
    private void settle() {
        offsetY = snap(offsetY);
        // Exact after snapping, e.g. offsetY -360 with 120px rows is item 3.
        int position = -offsetY / itemHeight;
        boolean changed = position != currentPosition;
        currentPosition = position;
        // With an empty list position is 0, so the size check keeps get() from failing; otherwise
        // the listener hears every settle, changed or not.
        if (onWheelChangeListener != null && dataList != null && position < dataList.size()) {
            onWheelChangeListener.onWheelSelected(dataList.get(position), position);
        }
        if (changed) {
            invalidate();
        }
    }

    private int snap(int offset) {
        // Rounds to the nearest row, e.g. -170 with 120px rows: -1.42 rounds to -1, giving -120,
        // which then stays within range.
        return clamp(Math.round(offset / (float) itemHeight) * itemHeight);
    }

    private int clamp(int offset) {
        // Offsets run from minOffset() up to 0; 4 items with 120px rows allow -360 to 0.
        return Math.max(minOffset(), Math.min(0, offset));
    }

    private int minOffset() {
        return dataList == null || dataList.isEmpty() ? 0 : -(dataList.size() - 1) * itemHeight;
    }

    /** Hears the item the wheel came to rest on. */
    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T data, int position);
    }
}
