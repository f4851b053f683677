/*
 * openDriver must run first: it opens the default camera, binds the preview surface, records the
 * preview size and turns on continuous focus where offered. startPreview and stopPreview track the
 * previewing flag so requestPreviewFrame only asks for frames while the preview runs. Decoding
 * goes through getFramingRectInPreview and buildLuminanceSource, which map the screen scan box
 * into preview coordinates and crop the frame to it. The public methods other than
 * buildLuminanceSource are synchronized on the instance, so calls from the UI and the decode
 * thread do not interleave.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the code scanner: opens it on a preview surface, hands single preview frames
 * to a decode handler, and drives the torch and the zoom. The scan box (framing rect) is a centred
 * square of 5/8 of the screen width.
 */
public class ScanCameraManager {

    private static final int ZOOM_STEP = 1;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private Rect framingRect;
    /**
     * Width and height of the preview frames as the camera reports them; null until openDriver
     * reads them, and while null no frames are sent.
     */
    private Point previewSize;

    public ScanCameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /** Opens the camera and shows its preview on the holder's surface. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A camera already open is reused, so openDriver can run again for a new surface.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
        }
        camera.setPreviewDisplay(holder);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        if (size != null) {
            previewSize = new Point(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            // Cleared so the next getFramingRect computes the box again.
            framingRect = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Sends the next preview frame (byte[] data, arg1 width, arg2 height) as message what to handler. */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing) {
            return;
        }
        // A one-shot callback delivers a single frame; the decoder must call this again for each
        // further frame.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                Point size = previewSize;
                if (handler != null && size != null) {
                    handler.obtainMessage(what, size.x, size.y, data).sendToTarget();
                }
            }
        });
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** Sets the zoom to factor (1 = none) within what the camera offers. */
    public synchronized void setZoom(float factor) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        List<Integer> ratios = parameters.getZoomRatios();
        // Camera zoom ratios are in hundredths (100 is 1x), so this picks the last listed ratio
        // not above the wanted one: factor 1.5 gives 150, and ratios 100, 120, 150, 200 give index
        // 2. Factors under 1 stay at index 0.
        int wanted = (int) (factor * 100);
        int index = 0;
        for (int i = 0; ratios != null && i < ratios.size(); i++) {
            if (ratios.get(i) <= wanted) {
                index = i;
            }
        }
        parameters.setZoom(Math.min(index, parameters.getMaxZoom()));
        camera.setParameters(parameters);
    }

    public synchronized void zoomIn() {
        stepZoom(ZOOM_STEP);
    }

    public synchronized void zoomOut() {
        stepZoom(-ZOOM_STEP);
    }

    private void stepZoom(int step) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        // Clamped to 0..getMaxZoom, so zoomIn at the maximum and zoomOut at 0 leave the zoom
        // unchanged.
        int zoom = Math.max(0, Math.min(parameters.getMaxZoom(), parameters.getZoom() + step));
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    /** The scan box on the screen. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // On a 1080 x 1920 screen the side is 675, left is 202 and top is 415, a third of the
            // free height, so the box sits above centre.
            int side = dm.widthPixels * 5 / 8;
            int left = (dm.widthPixels - side) / 2;
            int top = (dm.heightPixels - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /** The scan box in preview coordinates (the preview is landscape, the screen portrait). */
    public synchronized Rect getFramingRectInPreview() {
        Rect rect = new Rect(getFramingRect());
        Point size = previewSize;
        if (size == null) {
            return rect;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // x is scaled by preview height over screen width and y by preview width over screen
        // height, because the landscape preview is turned to portrait: with a 1280 x 720 preview
        // and the box above, left 202 becomes 134 and top 415 becomes 276.
        rect.left = rect.left * size.y / dm.widthPixels;
        rect.right = rect.right * size.y / dm.widthPixels;
        rect.top = rect.top * size.x / dm.heightPixels;
        rect.bottom = rect.bottom * size.x / dm.heightPixels;
        return rect;
    }

    /** The part of a preview frame inside the scan box, for the decoder. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        // A box reaching past the frame edge would be out of range, so the whole frame is used
        // instead.
        if (rect.right > width || rect.bottom > height) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }
}
