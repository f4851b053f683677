/*
 * The bitmap sits in a matrix-scaled ImageView under a drawn overlay, and all gestures share one
 * matrix. onLayout calls placeImage to fit and centre a new bitmap or to refit after a size
 * change. Drags and pinches post onto the matrix, and each step ends in keepFrameCovered, which
 * pulls the matrix back until the frame is filled. dispatchDraw paints the dimming and border over
 * the child, and clip renders the child offscreen and cuts out the frame. frameRect is recomputed
 * from the current size on every use, so the frame follows the layout.
 */
package com.brivatix.forum.activity.My.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Crops a picture to a square: the picture can be dragged and pinched under a square frame
 * (the width less a margin on each side, centred; the rest is dimmed), and clip() returns the
 * part of the picture inside the frame. The picture always covers the whole frame.
 */
public class ClipImageLayout extends FrameLayout {

    private final ImageView imageView;
    /**
     * Maps bitmap pixels to layout coordinates; placeImage resets it, gestures and
     * keepFrameCovered post onto it, and it is handed to the ImageView after each change.
     */
    private final Matrix matrix = new Matrix();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /**
     * 20dp in pixels, fixed at construction; on a 3x screen that is 60px, so a 1080px-wide layout
     * gets a frame of at most 960px.
     */
    private final int horizontalPadding;
    private Bitmap bitmap;
    /**
     * Pointer position at the previous event; each move's offset from it becomes the drag
     * distance.
     */
    private float lastX;
    private float lastY;
    /**
     * False until placeImage has run for the current bitmap, so the next layout pass places a new
     * picture even when the size is unchanged.
     */
    private boolean placed;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        imageView = new ImageView(context);
        // With MATRIX the ImageView draws through the matrix given to setImageMatrix instead of
        // fitting the bitmap itself.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dimPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        setWillNotDraw(false);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the fingers' focus point keeps the spot under them still; a
                // zoom-out that would shrink the picture below the frame is undone at once by
                // keepFrameCovered.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the layout takes the room it is offered (a square when unbounded).
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Example: AT_MOST 800 gives a height of 800; UNSPECIFIED takes the width's size, so a
            // layout 1080 wide becomes 1080 tall.
            int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                    ? MeasureSpec.getSize(heightMeasureSpec) : MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Clears placed and requests a layout, so onLayout fits the new bitmap; until then the
     * previous matrix stays in effect.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        placed = false;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // getWidth() > 0 keeps placement from running before the first real size; a size change
        // re-places the picture, which drops any pan or zoom the user made.
        if ((changed || !placed) && bitmap != null && getWidth() > 0) {
            placeImage();
        }
    }

    /** The square frame, in this layout's coordinates. */
    private Rect frameRect() {
        // Example: width 1080, height 1200, padding 60 gives min(960, 1200) = 960, placed at left
        // 60 and top 120. Math.max keeps the side at least one pixel when the layout is narrower
        // than twice the padding, since clip's createBitmap rejects a zero size.
        int size = Math.max(1, Math.min(getWidth() - 2 * horizontalPadding, getHeight()));
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    /** Scales the picture so it just covers the frame and centres it on the frame. */
    private void placeImage() {
        Rect frame = frameRect();
        // The larger ratio makes the picture's shorter side match the frame: a 2000x1000 bitmap in
        // a 960 frame gets max(0.48, 0.96) = 0.96, i.e. 1920x960, overhanging 480 on the left and
        // right.
        float scale = Math.max(frame.width() / (float) bitmap.getWidth(), frame.height() / (float) bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        // Moves the scaled picture's centre onto the frame's centre; in the example above this is
        // 60 + 480 - 960 = -420 horizontally.
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2f, frame.centerY() - bitmap.getHeight() * scale / 2f);
        imageView.setImageMatrix(matrix);
        placed = true;
    }

    /** Grows the picture back to cover the frame and moves it so no gap shows inside the frame. */
    private void keepFrameCovered() {
        if (bitmap == null) {
            return;
        }
        Rect frame = frameRect();
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The bitmap's bounds mapped through the matrix give where the picture now sits in layout
        // coordinates.
        matrix.mapRect(shown);
        if (shown.width() < frame.width() || shown.height() < frame.height()) {
            // Example: shown 800x1200 in a 960 frame gives max(1.2, 0.8) = 1.2. Growing about the
            // frame centre moves the edges, so the bounds are mapped again below.
            float grow = Math.max(frame.width() / shown.width(), frame.height() / shown.height());
            matrix.postScale(grow, grow, frame.centerX(), frame.centerY());
            shown.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(shown);
        }
        float dx = 0;
        float dy = 0;
        // After the grow step the picture is at least as large as the frame, so each axis can gap
        // on one side only and one shift closes it; a left edge at 80 with the frame's left at 60
        // gives dx = -20.
        if (shown.left > frame.left) {
            dx = frame.left - shown.left;
        } else if (shown.right < frame.right) {
            dx = frame.right - shown.right;
        }
        if (shown.top > frame.top) {
            dy = frame.top - shown.top;
        } else if (shown.bottom < frame.bottom) {
            dy = frame.bottom - shown.bottom;
        }
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without a bitmap leaves the touch to the parent.
        if (bitmap == null) {
            return false;
        }
        // Every event goes to the scale detector first so it can follow pinches across the whole
        // gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // A finger lifting during a pinch re-anchors the drag to this event, so the next move
            // measures from here rather than from before the pinch.
            case MotionEvent.ACTION_POINTER_UP:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a single finger outside a pinch drags; the anchor is updated either way, so
                // the drag resumes after a pinch without jumping.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Consuming every event keeps the later moves of the gesture coming to this view.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The child is drawn first, so the dimming and border land on top of the picture.
        super.dispatchDraw(canvas);
        Rect frame = frameRect();
        Path outside = new Path();
        // With EVEN_ODD the area inside both rectangles counts as outside, so the frame is left as
        // an undimmed hole.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame.left, frame.top, frame.right, frame.bottom, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(frame, borderPaint);
    }

    /** The part of the picture inside the frame, at the size the frame shows; null with no picture. */
    public Bitmap clip() {
        if (bitmap == null || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        // Only the ImageView is drawn, not this layout's overlay, so the crop carries no dimming
        // or border; its size is in screen pixels, not the bitmap's own resolution.
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(whole));
        Rect frame = frameRect();
        // Cuts the frame's square out of the full render, e.g. 960x960 from (60, 120) in the
        // example above.
        return Bitmap.createBitmap(whole, frame.left, frame.top, frame.width(), frame.height());
    }
}
