/*
 * Draws the scan overlay from the framing rectangle that the camera manager supplies, so nothing
 * appears until setCameraManager has been called and that rectangle exists. Each onDraw shades the
 * area around the box, paints its four corners, draws a moving line at laserTop and a centred hint
 * below the box. It then schedules the next redraw 20 ms later, so the line steps down once per
 * redraw. showNoNetwork swaps the hint text, and drawViewfinder sends the line back to the top.
 */
package com.brivatix.forum.scanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import camera.ScanCameraManager;

/**
 * The scan screen's overlay: the camera picture darkened outside the scan box, the box's corners,
 * a line sweeping down the box while scanning, and a hint under it (a note when there is no network).
 */
public class ViewfinderView extends View {

    /**
     * Milliseconds between two redraws, and so between two steps of the line.
     */
    private static final long ANIMATION_DELAY = 20L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScanCameraManager cameraManager;
    private boolean noNetwork;
    /**
     * The value -1 lies below any non-negative frame.top, so the next onDraw restarts the line at
     * the top of the box.
     */
    private int laserTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(ScanCameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void showNoNetwork(boolean noNetwork) {
        this.noNetwork = noNetwork;
        invalidate();
    }

    /** Starts drawing the overlay again (after a result was shown). */
    public void drawViewfinder() {
        // Resetting to -1 makes the range check in onDraw put the line back at frame.top.
        laserTop = -1;
        invalidate();
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn and no redraw is scheduled until both the manager and its rectangle are
        // available.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        // ARGB colour: black with alpha 0x60 out of 0xFF, so the camera picture still shows
        // through.
        paint.setColor(0x60000000);
        // Four bands cover the areas above, left of, right of and below the box; the +1 keeps the
        // box's right and bottom edge pixels unshaded.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setColor(0xFF4A90E2);
        float corner = dp(18);
        float thick = dp(3);
        // Each corner is two bars: a horizontal one corner long and thick tall, and a vertical one
        // thick wide and corner tall. At density 2 that is 36 by 6 px.
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // Worked case at density 2 with top 100 and bottom 400: the line steps by 6 px through
        // 100, 106 and on up to 394; at 400 it passes bottom - thick and restarts at 100.
        if (laserTop < frame.top || laserTop > frame.bottom - thick) {
            laserTop = frame.top;
        }
        // The line is inset by thick on each side to clear the vertical corner bars, and it uses
        // the corner colour still set on the paint.
        canvas.drawRect(frame.left + thick, laserTop, frame.right - thick, laserTop + dp(2), paint);
        laserTop += (int) dp(3);

        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(dp(13));
        paint.setTextAlign(Paint.Align.CENTER);
        String hint = noNetwork ? "网络不可用，请检查网络设置" : "将二维码放入框内，即可自动扫描";
        canvas.drawText(hint, width / 2f, frame.bottom + dp(30), paint);

        // Only the box area is invalidated, so the hint below it changes only through the full
        // invalidate in showNoNetwork.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
