package photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: save a bitmap as a JPEG file, draw a view into a bitmap, rotate a bitmap, fit a
 * decoded photo upright into a box.
 */
public class BitmapCropper {

    /**
     * Writes the bitmap as JPEG with the given quality (creating the folders); recycles it after
     * when recycle is true. Returns the file, or null when writing failed.
     */
    public static File saveToFile(Bitmap bitmap, File file, int quality, boolean recycle) {
        if (bitmap == null || file == null) {
            return null;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static void saveBitmap(Bitmap bitmap, File file, int quality, boolean recycle) {
        saveToFile(bitmap, file, quality, recycle);
    }

    /** Draws the view as it is laid out into a new bitmap; null when it has no size. */
    public static Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /** The bitmap turned by the given degrees (the same bitmap for 0). */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The bitmap decoded from path, turned upright by the file's EXIF rotation (decoding drops it)
     * and scaled down, keeping its ratio, to fit maxWidth x maxHeight.
     */
    public static Bitmap crop(String path, Bitmap bitmap, float maxWidth, float maxHeight) {
        if (bitmap == null) {
            return null;
        }
        Bitmap upright = rotate(bitmap, exifRotation(path));
        float scale = Math.min(maxWidth / upright.getWidth(), maxHeight / upright.getHeight());
        if (scale >= 1f) {
            return upright;
        }
        return Bitmap.createScaledBitmap(upright, Math.max(1, Math.round(upright.getWidth() * scale)),
                Math.max(1, Math.round(upright.getHeight() * scale)), true);
    }

    /** The turn (0, 90, 180 or 270 degrees) the file's EXIF orientation asks for; 0 when unreadable. */
    private static int exifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
