/*
 * Drives a barcode scan loop between the main thread and a decode thread with its own Looper. The
 * main-thread handler asks the camera manager for one preview frame at a time, addressed to the
 * decode thread's handler. That thread decodes the frame with a MultiFormatReader and posts back
 * either decode_succeeded with the Result or a failure. A failure asks for the next frame at once;
 * a success stops the loop until restart_preview arrives. The state field gates restarts:
 * restartPreviewAndDecode acts only from SUCCESS, and quitSynchronously sets DONE, stops the
 * camera and ends the decode thread.
 */
package com.brivatix.forum.scanner.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.photo.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import camera.ScanCameraManager;

/**
 * Runs the scan of the scan screen: asks the camera for a preview frame, decodes it on a thread of
 * its own, and either hands the result to the screen (decode_succeeded, handleDecode) or asks for
 * the next frame. restart_preview starts over; quitSynchronously stops the camera and the thread.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * MSG_DECODE and MSG_QUIT go to the decode thread's handler, and MSG_DECODE_FAILED comes back
     * to this one; success and restart use resource ids instead.
     */
    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_FAILED = 2;
    private static final int MSG_QUIT = 3;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final ScanCameraManager cameraManager;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet, ScanCameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // A fresh map, so the caller's hints are copied and are not changed by the entries added
        // below.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // With no formats given, the reader is limited to QR, Code 128, EAN-13 and Data Matrix.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13, BarcodeFormat.DATA_MATRIX);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new DecodeThread(hints);
        decodeThread.start();
        // Setting SUCCESS here is what lets the restartPreviewAndDecode call below request the
        // first frame.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            Bitmap barcode = null;
            float scaleFactor = 1.0f;
            // No barcode image is passed: the bitmap is null and the scale factor is 1.
            activity.handleDecode((Result) message.obj, barcode, scaleFactor);
        } else if (message.what == MSG_DECODE_FAILED) {
            state = State.PREVIEW;
            // A frame with no code asks for the next frame straight away, so scanning runs frame
            // by frame until a success or a quit.
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        // The decode thread ends its loop on MSG_QUIT; join waits up to 500 ms for it and carries
        // on if the thread has not stopped.
        Message.obtain(decodeThread.getHandler(), MSG_QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Results the decode thread posted before it stopped are removed, so none reaches the
        // screen after quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(MSG_DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        // Acts only from SUCCESS: a second restart while a frame is in flight does nothing, and
        // after quitSynchronously the state is DONE, so restart_preview is ignored.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
            activity.drawViewfinder();
        }
    }

    /** The thread the frames are decoded on. */
    private final class DecodeThread extends Thread {
        private final Map<DecodeHintType, Object> hints;
        private Handler handler;
        private final java.util.concurrent.CountDownLatch ready = new java.util.concurrent.CountDownLatch(1);

        DecodeThread(Map<DecodeHintType, Object> hints) {
            this.hints = hints;
        }

        /**
         * Blocks until run has created the handler, so callers right after start, such as the
         * constructor, never get null.
         */
        Handler getHandler() {
            try {
                ready.await();
            } catch (InterruptedException e) {
                // continue
            }
            return handler;
        }

        @Override
        public void run() {
            // The Looper must exist before the Handler below is created on this thread.
            Looper.prepare();
            final MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message message) {
                    if (message.what == MSG_DECODE) {
                        // The frame bytes are read from obj, the width from arg1 and the height
                        // from arg2.
                        decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
                    } else if (message.what == MSG_QUIT) {
                        Looper.myLooper().quit();
                    }
                }
            };
            ready.countDown();
            Looper.loop();
        }

        private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
            Result rawResult = null;
            try {
                PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
                if (source != null) {
                    rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                }
            } catch (ReaderException re) {
                // no code in this frame
            } catch (RuntimeException re) {
                // a frame that could not be read
            } finally {
                // reset clears the reader's state between frames, whether the decode succeeded,
                // found nothing or threw.
                reader.reset();
            }
            if (rawResult != null) {
                Message.obtain(CaptureActivityHandler.this, R.id.decode_succeeded, rawResult).sendToTarget();
            } else {
                // Every frame that gives no result, including one with a null luminance source,
                // sends the failure message.
                Message.obtain(CaptureActivityHandler.this, MSG_DECODE_FAILED).sendToTarget();
            }
        }
    }
}
