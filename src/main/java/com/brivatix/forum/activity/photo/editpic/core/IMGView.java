/*
 * The picture is drawn fitted and centred. onDraw rebuilds toView and its inverse toImage each
 * frame, and onTouchEvent uses toImage to turn a finger position into picture pixels. Doodle and
 * mosaic strokes live in two lists of paths that drawContent replays over the picture. saveBitmap
 * is the same drawContent at scale 1. doClip and rotate render that result, cut or turn it, and
 * bake it in as the new picture. Baking clears both lists and rebuilds the mosaic sources and the
 * crop frame. notifyUndo then reports whether each list still holds strokes.
 */
package com.brivatix.forum.activity.photo.editpic.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture being edited. In DOODLE mode a finger draws in the pen colour, in MOSAIC mode it
 * paints square tiles or a blur of the picture, in CLIP mode it drags the nearest corner of the
 * crop frame. Strokes are kept in picture coordinates so each kind can be taken back one by one;
 * a crop or a rotation bakes them into the picture.
 */
public class IMGView extends View {

    /**
     * One recorded path in picture coordinates. Drawing strokes carry a colour and a null style;
     * mosaic strokes carry a style and colour 0.
     */
    private static class Stroke {
        final Path path = new Path();
        final int color;
        final MskStyleMode style;

        Stroke(int color, MskStyleMode style) {
            this.color = color;
            this.style = style;
        }
    }

    private Bitmap image;
    private Bitmap mosaicTiles;
    private Bitmap mosaicBlur;
    private IMGMode mode = IMGMode.NONE;
    /**
     * The style given to new mosaic strokes. Strokes already drawn keep the style they were made
     * with.
     */
    private MskStyleMode mosaicStyle = MskStyleMode.COMMONMSK;
    private int penColor = Color.WHITE;
    private final List<Stroke> doodles = new ArrayList<>();
    private final List<Stroke> mosaics = new ArrayList<>();
    private Stroke current;
    private final RectF clipRect = new RectF();
    /**
     * -1 when no corner is being dragged. Otherwise bit 0 means the right edge and bit 1 means the
     * bottom edge, so 3 is the bottom-right corner.
     */
    private int clipCorner = -1;
    /**
     * Rebuilt in each onDraw. Before the first draw both are the identity, so touches map one to
     * one.
     */
    private final Matrix toView = new Matrix();
    private final Matrix toImage = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private EditListeners.DoodleMaskListener doodleMaskListener;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setDoodleMaskListener(EditListeners.DoodleMaskListener listener) {
        this.doodleMaskListener = listener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        doodles.clear();
        mosaics.clear();
        setImage(bitmap);
        notifyUndo();
    }

    public void setPenColor(int color) {
        this.penColor = color;
    }

    public IMGMode getMode() {
        return mode;
    }

    public void setMode(IMGMode mode) {
        this.mode = mode;
        // Entering CLIP always resets the frame to the whole picture, so an earlier frame is never
        // reused.
        if (mode == IMGMode.CLIP) {
            resetClip();
        }
        invalidate();
    }

    public void setMosaicStyle(IMGMode mode, MskStyleMode style) {
        this.mosaicStyle = style;
        setMode(mode);
    }

    public void undoDoodle() {
        // Removes only the newest drawing stroke, and does nothing when there is none.
        if (!doodles.isEmpty()) {
            doodles.remove(doodles.size() - 1);
            notifyUndo();
            invalidate();
        }
    }

    public void undoMosaic() {
        if (!mosaics.isEmpty()) {
            mosaics.remove(mosaics.size() - 1);
            notifyUndo();
            invalidate();
        }
    }

    /** The crop frame back to the whole picture. */
    public void resetClip() {
        if (image != null) {
            clipRect.set(0, 0, image.getWidth(), image.getHeight());
        }
        invalidate();
    }

    public void cancelClip() {
        // Putting the frame back to the whole picture is all that cancelling takes, since a crop
        // changes nothing until doClip.
        resetClip();
    }

    /** Crops the picture, with its strokes, to the frame. */
    public void doClip() {
        if (image == null) {
            return;
        }
        Bitmap whole = saveBitmap();
        // The frame is rounded to whole pixels and kept inside the rendered picture. For example,
        // a frame from 10.4 to 200.6 on a 180-wide picture gives left 10 and width min(170, 190) =
        // 170.
        int left = Math.max(0, Math.round(clipRect.left));
        int top = Math.max(0, Math.round(clipRect.top));
        int width = Math.min(whole.getWidth() - left, Math.round(clipRect.width()));
        int height = Math.min(whole.getHeight() - top, Math.round(clipRect.height()));
        // A frame that rounds to no width or no height leaves the picture as it was.
        if (width > 0 && height > 0) {
            bake(Bitmap.createBitmap(whole, left, top, width, height));
        }
    }

    /** Turns the picture, with its strokes, a quarter to the right. */
    public void rotate() {
        if (image == null) {
            return;
        }
        Matrix matrix = new Matrix();
        // Turns the rendered picture 90 degrees to the right, so its width and height swap in the
        // result.
        matrix.postRotate(90);
        Bitmap whole = saveBitmap();
        bake(Bitmap.createBitmap(whole, 0, 0, whole.getWidth(), whole.getHeight(), matrix, true));
    }

    /** The picture with its mosaic and drawing, at the picture's own size. */
    public Bitmap saveBitmap() {
        if (image == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        // Scale 1 gives one output pixel per picture pixel, so no fitting transform is applied.
        drawContent(new Canvas(out), 1f);
        return out;
    }

    private void bake(Bitmap bitmap) {
        // The strokes are now part of the picture, so both lists are dropped and the listener
        // learns that neither kind can be undone.
        doodles.clear();
        mosaics.clear();
        setImage(bitmap);
        notifyUndo();
    }

    private void setImage(Bitmap bitmap) {
        image = bitmap;
        mosaicTiles = null;
        mosaicBlur = null;
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Tiles: shrunk 16 times and blown up without smoothing; blur: shrunk 8 times, smoothed.
            mosaicTiles = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(bitmap, Math.max(1, w / 16), Math.max(1, h / 16), false), w, h, false);
            mosaicBlur = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(bitmap, Math.max(1, w / 8), Math.max(1, h / 8), true), w, h, true);
            // Every new picture starts with the frame covering all of it.
            clipRect.set(0, 0, w, h);
        }
        // The picture's size may have changed, as after a crop or a turn, so layout and drawing
        // are both redone.
        requestLayout();
        invalidate();
    }

    private void notifyUndo() {
        if (doodleMaskListener != null) {
            doodleMaskListener.onDoodleUndoChanged(!doodles.isEmpty());
            doodleMaskListener.onMaskUndoChanged(!mosaics.isEmpty());
        }
    }

    /** Draws picture, mosaic and drawing in picture coordinates; scale is view pixels per picture pixel. */
    private void drawContent(Canvas canvas, float scale) {
        // The canvas is already in picture coordinates here, so the picture goes at 0,0.
        canvas.drawBitmap(image, 0, 0, null);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        // Dividing by scale keeps the width fixed on screen. For example, density 2 and scale 0.5
        // give 96 picture pixels, drawn 48 pixels wide.
        paint.setStrokeWidth(24 * density / scale);
        for (Stroke stroke : mosaics) {
            // The source has the picture's size and position, so a stroke uncovers exactly the
            // tiles or blur under it.
            Bitmap source = stroke.style == MskStyleMode.BLUR ? mosaicBlur : mosaicTiles;
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawPath(stroke.path, paint);
        }
        // The shader is cleared so drawing strokes paint in their own solid colour.
        paint.setShader(null);
        paint.setStrokeWidth(4 * density / scale);
        for (Stroke stroke : doodles) {
            paint.setColor(stroke.color);
            canvas.drawPath(stroke.path, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Takes the smaller ratio so the whole picture fits. For example, a 1080x1920 view and a
        // 2000x1000 picture give scale 0.54, a 1080x540 picture and a top offset of 690.
        float scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        toView.setScale(scale, scale);
        toView.postTranslate((getWidth() - image.getWidth() * scale) / 2f, (getHeight() - image.getHeight() * scale) / 2f);
        // onTouchEvent uses the inverse kept here to map touches back into picture coordinates.
        toView.invert(toImage);
        canvas.save();
        canvas.concat(toView);
        drawContent(canvas, scale);
        // The frame shows only in CLIP, 2 dp wide on screen.
        if (mode == IMGMode.CLIP) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density / scale);
            canvas.drawRect(clipRect, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no picture, or in NONE mode, touches fall back to the default View handling.
        if (image == null || mode == IMGMode.NONE) {
            return super.onTouchEvent(event);
        }
        float[] point = {event.getX(), event.getY()};
        toImage.mapPoints(point);
        // Clamping keeps strokes and the crop frame inside the picture.
        float x = Math.max(0, Math.min(image.getWidth(), point[0]));
        float y = Math.max(0, Math.min(image.getHeight(), point[1]));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == IMGMode.CLIP) {
                    // The corner is picked by the quadrant around the frame's centre. For example,
                    // a touch right of and below the centre gives 1 + 2 = 3, the bottom-right
                    // corner.
                    clipCorner = (x > clipRect.centerX() ? 1 : 0) + (y > clipRect.centerY() ? 2 : 0);
                } else {
                    // The stroke joins its list on the first touch, so it is drawn while the
                    // finger moves and can be undone once lifted.
                    current = mode == IMGMode.DOODLE ? new Stroke(penColor, null) : new Stroke(0, mosaicStyle);
                    current.path.moveTo(x, y);
                    (mode == IMGMode.DOODLE ? doodles : mosaics).add(current);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == IMGMode.CLIP && clipCorner >= 0) {
                    // The dragged edge may not cross the opposite edge, so the frame never shrinks
                    // below 1 picture pixel on either side.
                    if ((clipCorner & 1) == 0) {
                        clipRect.left = Math.min(x, clipRect.right - 1);
                    } else {
                        clipRect.right = Math.max(x, clipRect.left + 1);
                    }
                    if ((clipCorner & 2) == 0) {
                        clipRect.top = Math.min(y, clipRect.bottom - 1);
                    } else {
                        clipRect.bottom = Math.max(y, clipRect.top + 1);
                    }
                } else if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener is told once per finished stroke. A crop drag leaves current null,
                // so it sends no notice.
                if (current != null) {
                    current = null;
                    notifyUndo();
                }
                clipCorner = -1;
                break;
            default:
                break;
        }
        invalidate();
        // Claiming every event keeps the whole gesture in this view.
        return true;
    }
}
