package compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Compresses a picture into a JPEG in a folder before it is uploaded: at the given quality, lower
 * if needed to stay under maxBytes. Unless original is set, large pictures are also scaled down
 * (longest side about 1920 px). GIFs and unreadable files are returned as they are.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1920;

    /**
     * @return the path of the compressed copy, or path itself when it can't be compressed
     */
    public static String compress(String path, String outDir, int quality, int maxBytes, boolean original) {
        if (path == null) {
            return null;
        }
        String source = path.startsWith("file://") ? path.substring("file://".length()) : path;
        // Re-encoding a GIF as JPEG would keep only one frame, so GIFs pass through untouched.
        if (source.toLowerCase().endsWith(".gif")) {
            return source;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return source;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            if (!original) {
                int longest = Math.max(bounds.outWidth, bounds.outHeight);
                // Halves while the next halving still leaves at least 1920 px. A 4000 px side gets
                // sample 2 (about 2000 px) and a 3000 px side stays at 1, so sampled results land
                // between 1920 and 3839 px.
                while (longest / (opts.inSampleSize * 2) >= MAX_SIDE) {
                    opts.inSampleSize *= 2;
                }
            }
            Bitmap bitmap = BitmapFactory.decodeFile(source, opts);
            if (bitmap == null) {
                return source;
            }
            // JPEG output from Bitmap.compress carries no EXIF orientation, so the rotation is
            // applied to the pixels; mirrored orientations read as 0.
            int degrees = readRotation(source);
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                // createBitmap may hand back the same object, which must not be recycled here.
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            int q = Math.max(1, Math.min(100, quality));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
            // Steps down by 10 while over maxBytes; a maxBytes of 0 or less disables the limit.
            // From quality 95 the tries are 85, 75 and so on down to 5, and the last try is kept
            // even if it is still too large.
            while (maxBytes > 0 && out.size() > maxBytes && q > 10) {
                q -= 10;
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
            }
            bitmap.recycle();
            File dir = new File(outDir);
            dir.mkdirs();
            File target = new File(dir, "compress_" + System.currentTimeMillis() + "_" + Math.abs(source.hashCode()) + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(target)) {
                out.writeTo(fos);
            }
            return target.getAbsolutePath();
        } catch (Throwable e) {
            return source;
        }
    }

    private static int readRotation(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
