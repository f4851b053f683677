/*
 * Turns pinch gestures into one running zoom factor, kept between 1 and 4, and reports every
 * change to an optional listener. Callers forward each touch event through onTouchEvent. The
 * detector's onScale multiplies the stored factor by the gesture's step scale and clamps the
 * product.
 */
package zoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns a two-finger pinch into a zoom factor (1 = none, up to 4) for the listener.
 */
public class ZoomGestureHelper {

    public interface OnZoomListener {
        void onZoom(float zoomFactor);
    }

    private static final float MAX_ZOOM = 4f;

    private final ScaleGestureDetector detector;
    private float zoomFactor = 1f;
    public OnZoomListener zoomListener;

    public ZoomGestureHelper(Context context) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamping examples: 3.5 × 1.2 = 4.2 becomes 4, and 1 × 0.8 becomes 1.
                zoomFactor = Math.max(1f, Math.min(MAX_ZOOM, zoomFactor * d.getScaleFactor()));
                if (zoomListener != null) {
                    zoomListener.onZoom(zoomFactor);
                }
                return true;
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
