/*
 * Shows one picture in an ImageView drawn through a matrix. fit scales the picture to fit the view
 * and centres it; pinch and double-tap zooms go through zoomBy; a drag pans the picture once it is
 * zoomed. Every matrix change goes through apply, which also maps the picture's bounds into view
 * coordinates, so a single tap can be sorted into a tap on the picture or beside it. Loading
 * starts two Glide requests for the same address: one for the drawable to show and one for the
 * downloaded file given to the file listener.
 */
package com.brivatix.forum.photoview.PhotoImageView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import photolistener.OnFileReadyListener;
import gesture.OnTapListener;
import phototap.OnOutsidePhotoTapListener;

/**
 * A picture to look at full screen: it fits the screen, pinches and double taps zoom it, a drag
 * moves a zoomed picture. A tap on the picture or beside it and a long press go to the listeners;
 * once the picture's file is downloaded, the file listener gets it (for saving).
 */
public class PhotoImageView extends FrameLayout {

    public interface OnImageLongClickListener {
        void onImageLongClick();
    }

    /**
     * Upper bound of scale, counted relative to the fitted size: at most four times the fitted
     * picture.
     */
    private static final float MAX_SCALE = 4f;

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    /**
     * The picture's bounds in view coordinates after the last apply; the single-tap test reads it.
     */
    private final RectF imageRect = new RectF();
    /**
     * Factor that fits the picture's intrinsic size into the view; scale multiplies on top of it,
     * so a scale of 1 means fitted.
     */
    private float baseScale = 1f;
    private float scale = 1f;
    private OnTapListener onTapListener;
    private OnOutsidePhotoTapListener outsidePhotoTapListener;
    private OnFileReadyListener onFileReadyListener;
    private OnImageLongClickListener onImageLongClickListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is the change since the last scale event, so zoomBy
                // multiplies it onto the current scale about the pinch focus.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (imageRect.contains(e.getX(), e.getY())) {
                    if (onTapListener != null) {
                        onTapListener.onTap();
                    }
                } else if (outsidePhotoTapListener != null) {
                    outsidePhotoTapListener.onOutsidePhotoTap(imageView);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The small margin above 1 keeps rounding error in a fitted picture from counting
                // as zoomed. A zoomed picture goes back to fitted; a fitted one doubles about the
                // tap, so scale 1 becomes 2.
                if (scale > 1.01f) {
                    fit();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onImageLongClickListener != null) {
                    onImageLongClickListener.onImageLongClick();
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1.01f) {
                    // distanceX and distanceY are the offset of the last move from the previous
                    // point, so negating them moves the picture with the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    apply();
                    // Keeps a parent, such as a pager, from taking over the drag while a zoomed
                    // picture is panned; an unzoomed drag is left to the parent.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        });
    }

    public void setOnTapListener(OnTapListener listener) {
        this.onTapListener = listener;
    }

    public void setOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        this.outsidePhotoTapListener = listener;
    }

    public void setOnFileReadyListener(OnFileReadyListener listener) {
        this.onFileReadyListener = listener;
    }

    public void setOnImageLongClickListener(OnImageLongClickListener listener) {
        this.onImageLongClickListener = listener;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** Shows the picture at url (or a local path). */
    public void loadImage(final String url) {
        Glide.with(getContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                // Refits for each new drawable, which also drops any zoom from the previous
                // picture.
                fit();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }
        });
        // A separate request for the cached file, so the listener gets a File together with the
        // url it came from.
        Glide.with(getContext()).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                if (onFileReadyListener != null) {
                    onFileReadyListener.onFileReady(resource, url);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Shows a local picture file. */
    public void setImagePath(String path) {
        // A path becomes a file URI; a null path still calls loadImage, with null.
        loadImage(path == null ? null : Uri.fromFile(new File(path)).toString());
    }

    private void fit() {
        Drawable d = imageView.getDrawable();
        int w = getWidth();
        int h = getHeight();
        // If the view has no size yet, or the drawable has no intrinsic size, fit is posted to run
        // again later. The retry runs only once the view has a width and a drawable.
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0 && imageView.getDrawable() != null) {
                        fit();
                    }
                }
            });
            return;
        }
        // Fits the whole picture: for a 1080×1920 view and a 2000×1000 picture, min(0.54, 1.92)
        // gives 0.54, so the picture is drawn at 1080×540.
        baseScale = Math.min(w / (float) d.getIntrinsicWidth(), h / (float) d.getIntrinsicHeight());
        scale = 1f;
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        // Centres the scaled picture; in that example x is (1080 − 1080) / 2 = 0 and y is (1920 −
        // 540) / 2 = 690.
        matrix.postTranslate((w - d.getIntrinsicWidth() * baseScale) / 2f, (h - d.getIntrinsicHeight() * baseScale) / 2f);
        apply();
    }

    private void zoomBy(float factor, float fx, float fy) {
        // The new scale is clamped between 1 and MAX_SCALE, and only the ratio actually reached is
        // applied: at scale 3, a factor of 2 gives a target of 4 and an applied factor of 4/3.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        float applied = target / scale;
        scale = target;
        // Reaching 1 resets through fit instead of scaling, which also re-centres a picture that
        // was panned off centre.
        if (scale <= 1.001f) {
            fit();
            return;
        }
        // Scaling about the focus point keeps the spot under the fingers or the tap in place on
        // screen.
        matrix.postScale(applied, applied, fx, fy);
        apply();
    }

    private void apply() {
        imageView.setImageMatrix(matrix);
        Drawable d = imageView.getDrawable();
        if (d != null) {
            imageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(imageRect);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change refits the picture and so drops any zoom.
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true claims the whole gesture, so move, up and double-tap events keep arriving
        // here.
        return true;
    }
}
