/*
 * Decodes, measures, orients, scales and saves Android bitmaps, and sets compound drawables on a
 * TextView. Sizes are read with bounds-only decodes, and the EXIF orientation decides whether
 * width and height swap and how far a bitmap rotates. saveCompressedImage chains
 * decodeSampledBitmap, which picks a sample size from heap and target size, then
 * correctOrientationAndScale and saveBitmapToFile. compressImageToFile is a separate path that
 * decodes at full size and calls scaleAndRotateBitmap. Both return the source path unchanged for
 * GIFs and when writing fails, and name outputs after the current time in milliseconds.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * 计算压缩倍数
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int outWidth = options.outWidth;
        final int outHeight = options.outHeight;
        int maxSampleSize = 1;
        // Returns 1 when both sides fit; otherwise the larger rounded ratio of source to target. A
        // 4000x3000 source with a 1000x1000 target gives round(3.0)=3 and round(4.0)=4, so 4; a
        // ratio of 1.4 rounds down to 1.
        if (outHeight > reqHeight || outWidth > reqWidth) {
            final int rateWidth = Math.round((float) outHeight / (float) reqHeight);
            final int rateHeight = Math.round((float) outWidth / (float) reqWidth);
            maxSampleSize = Math.max(rateWidth, rateHeight);
        }
        return maxSampleSize;
    }

    /**
     * Reads only the header, so no pixel memory is allocated. A MIME type containing neither gif
     * nor png, or none at all when the file cannot be decoded, is reported as JPEG.
     */
    public static int getImageType(String pathName) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        if (options.outMimeType != null && options.outMimeType.contains("gif")) {
            return ImageType.gifType;
        }
        if (options.outMimeType != null && options.outMimeType.contains("png")) {
            return ImageType.pngType;
        }
        return ImageType.jpegType;
    }

    /**
     * Codes returned by getImageType; ImageUtils compares against its own copy of the PNG value 3,
     * so the two must stay equal.
     */
    public static class ImageType {
        public static final int gifType = 1;
        public static final int jpegType = 2;
        public static final int pngType = 3;
    }

    /**
     * Maps the EXIF orientation tag to degrees for the three pure rotations; normal, mirrored and
     * unknown orientations give 0, and an unreadable file is logged and also gives 0.
     */
    public static int getExifRotation(String imagePath) {
        ExifInterface exif;
        int proemtation = 0;
        try {
            exif = new ExifInterface(imagePath);
            proemtation = (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (IOException e) {
            LogUtils.logWithTag("getExifProemtation", "cannot read exif" + e);
            return 0;
        }
        switch (proemtation) {
            case -1:
                return 0;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                break;
        }
        return 0;
    }

    /**
     * 根据计算的inSampleSize，得到压缩后图片
     */
    public static String saveCompressedImage(String imageSourcePath, String outputDirectory, float targetWidth, float targetHeight,
                                             int quality) {
        // Decodes first with a sample size derived from the targets, so memory is bounded before
        // orientation and scaling.
        Bitmap bitmap = decodeSampledBitmap(imageSourcePath, targetWidth, targetHeight);
        File outputDir = new File(outputDirectory);
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        if (getImageType(imageSourcePath) == BitmapUtils.ImageType.gifType) {
            return imageSourcePath;
        }
        String imagePath;
        //用时间作为图片名字
        if (getImageType(imageSourcePath) == BitmapUtils.ImageType.pngType) {
            // outputDirectory is concatenated without a separator, so it must end with one for the
            // file to land inside it.
            imagePath = outputDirectory + System.currentTimeMillis() + ".png";
        } else {
            imagePath = outputDirectory + System.currentTimeMillis() + ".jpg";
        }
        // A null bitmap from a failed decode passes through as null, which makes saveBitmapToFile
        // return false and the source path come back.
        bitmap = correctOrientationAndScale(imageSourcePath, bitmap, targetWidth, targetHeight);
        if (saveBitmapToFile(bitmap, new File(imagePath), getImageType(imageSourcePath), quality)) {
            return imagePath;
        }
        return imageSourcePath;
    }

    public static Bitmap correctOrientationAndScale(String imagePath, Bitmap originBitmap, float magicWidth, float magicHeight) {
        if (originBitmap == null) {
            return null;
        }
        int width = 0;
        int height = 0;
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        Matrix matrix = new Matrix();
        // An unreadable EXIF leaves the orientation normal, so the bitmap is only scaled.
        try {
            ExifInterface ei = new ExifInterface(imagePath);
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
                default:
                    break;
            }
        } catch (IOException ignored) {
            // no-op
        }
        // For 90 and 270 degree orientations the displayed width is the stored height, so the
        // limits are checked against the rotated dimensions.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            width = originBitmap.getHeight();
            height = originBitmap.getWidth();
        } else {
            width = originBitmap.getWidth();
            height = originBitmap.getHeight();
        }
        // Scales only when both sides exceed the target, by the smaller of the two axis factors for
        // both axes. For a displayed 2000x1500 image with target 1920x1440, both scales are 0.96.
        if (width > magicWidth && height > magicHeight) {
            float widthScale = magicWidth / width;
            float heightScale = magicHeight / height;
            float scale = Math.min(widthScale, heightScale);
            matrix.postScale(scale, scale);
        }
        // 这里将bitmap的宽高作为要创建的新图片宽高。
        return Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);
    }

    /**
     * Encodes into memory first, then writes the bytes in one go. After the null check the bitmap
     * is recycled in every case, so callers must not use it afterwards. Returns false for a null
     * bitmap or any exception while opening or writing the file.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file, int imageFormat, int quality) {
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Only the PNG code selects PNG; GIF and JPEG codes both encode as JPEG, and Android
        // ignores the quality value for PNG.
        if (imageFormat == ImageType.pngType) {
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            return false;
        } finally {
            bitmap.recycle();
            try {
                baos.close();
            } catch (IOException e) {
                // no-op
            }
        }
        return true;
    }

    /**
     * 保证目录下有.nomedia文件
     *
     * @param outputDirectory 输出目录
     */
    public static void ensureNoMediaDir(String outputDirectory) {
        // The marker name is appended directly, so the directory string needs a trailing
        // separator; if the file cannot be created, for example because the directory does not
        // exist yet, nothing is reported.
        File noMediaFile = new File(outputDirectory + ".nomedia");
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile();
            } catch (IOException e) {
                // no-op
            }
        }
    }

    /**
     * 获取图片大小
     *
     * @return 图片尺寸
     */
    public static ImageSize getImageSizeWithExif(String imagePath) {
        // Returns the size as the image is displayed: header bounds, swapped when EXIF says 90 or
        // 270. Any EXIF error keeps the raw bounds.
        ImageSize imageSize = new ImageSize();
        //获取图片的orientation
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        imageSize.setWidth(options.outWidth);
        imageSize.setHeight(options.outHeight);
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_ROTATE_270:
                    imageSize.setWidth(options.outHeight);
                    imageSize.setHeight(options.outWidth);
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
            // no-op
        }
        return imageSize;
    }

    /**
     * 获取资源图片的大小
     */
    public static ImageSize getResourceImageSize(Context context, int resId) {
        // Header bounds of a resource, with no EXIF adjustment.
        ImageSize imageSize = new ImageSize();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        imageSize.setWidth(options.outWidth);
        imageSize.setHeight(options.outHeight);
        return imageSize;
    }

    public static Bitmap decodeSampledBitmap(String imagePath, float targetWidth, float targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        ImageSize imageSize = getImageSizeWithExif(imagePath);
        // degree is bytes per pixel for the decode config; a fresh Options uses ARGB_8888, so it
        // becomes 4.
        int degree = 2;
        switch (options.inPreferredConfig) {
            case ARGB_8888:
                degree = 4;
                break;
            case RGB_565:
                degree = 2;
                break;
            case ARGB_4444:
                degree = 2;
                break;
            case ALPHA_8:
                degree = 1;
                break;
        }

        // stage is the full decode's size in MB and maxmemery is half the heap in MB; the square
        // root turns the memory ratio into a per-side factor, since sampling shrinks both sides. A
        // 4000x3000 image needs 48,000,000 bytes, so stage is 45; with a 256 MB heap maxmemery is
        // 128, and sqrt(45/128) truncates to 0.
        int dim = imageSize.getWidth() * imageSize.getHeight();
        int stage = dim * degree / 1024 / 1024;
        long maxmemery = Runtime.getRuntime().maxMemory() / 1024 / 1024 / 2;

        int inSampleSize = (int) Math.sqrt((float) stage / maxmemery);
        // The second factor is the longer side over its target, truncated and at least 1; 4000
        // wide with targetWidth 1920 gives 2, and the larger factor, 2, becomes inSampleSize.
        int secondInSample = (int) (imageSize.getWidth() > imageSize.getHeight() ? imageSize.getWidth() / targetWidth : imageSize.getHeight() / targetHeight);
        secondInSample = secondInSample <= 0 ? 1 : secondInSample;
        inSampleSize = secondInSample > inSampleSize ? secondInSample : inSampleSize;

        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * 判断图片是否为GIF图片
     *
     * @param file 源文件
     * @return 是否为GIF
     */
    public static boolean isGifFile(String file) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        String mimeType = options.outMimeType;
        // substring(6) drops the six-character "image/" prefix of the MIME type, leaving for
        // instance "gif"; a missing type becomes a fixed placeholder that never matches.
        String imageType = TextUtils.isEmpty(mimeType) ? "未能识别的图片" : mimeType.substring(6, mimeType.length());
        if (TextUtils.equals(imageType.toLowerCase(), "gif")) {
            return true;
        }
        return false;
    }

    /**
     * 将路径中的#转义
     *
     * @param path 图片路径
     */

    public static String escapeHashSign(String path) {
        // Replaces every # with its URL encoding so the character is not read as the start of a
        // fragment.
        return path.replace("#", "%23");
    }

    /**
     * 压缩图片并保存到指定目录，返回保存路径
     */
    public static String compressImageToFile(String sourcePath, String saveImagDir, int quality) {
        if (sourcePath.startsWith("file://")) {
            sourcePath = sourcePath.replace("file://", "");
        }
        // gif图片直接返回
        if (isGifFile(sourcePath)) {
            return sourcePath;
        }
        String name;
        //用时间作为图片名字
        if (sourcePath.contains(".png")) {
            name = System.currentTimeMillis() + ".png";
        } else {
            name = System.currentTimeMillis() + ".jpg";
        }
        Bitmap bMap = null;
        Bitmap bMapRotate = null;
        File dir = new File(saveImagDir);
        ensureNoMediaDir(saveImagDir);
        // dirTo joins with a separator, but the returned path concatenates saveImagDir and name
        // directly, so they match only when saveImagDir ends with one.
        File dirTo = new File(dir, name);
        BufferedOutputStream fOut;
        try {
            bMap = BitmapFactory.decodeFile(sourcePath);

            // quality is used here as the target pixel length of the long side; encoding uses a
            // fixed 80 below. Landscape 3000x2000 with quality 1280 has ratio 1.5 and becomes
            // 1280x853. Squares, and images at least twice as long as wide, keep their size.
            int newWidth = quality;
            int newHeight = quality;

            int width = bMap.getWidth();
            int height = bMap.getHeight();

            LogUtils.logWithTagChannel("saveCompressImage", "原始图片Width==>" + width);
            LogUtils.logWithTagChannel("saveCompressImage", "原始图片Height==>" + height);
            // 计算缩放比例
            int rotate = getExifRotation(sourcePath);
            LogUtils.logWithTagChannel("saveCompressImage", "旋转角度rotate==>" + rotate);
            if (width > height) {
                float ratio = width * 1.0f / height;
                if (ratio >= 2.f) {
                    newWidth = width;
                    newHeight = height;
                } else {
                    newHeight = (int) (newWidth / ratio);
                }
            } else if (width == height) {
                newWidth = width;
                newHeight = height;
            } else {
                float ratio = height * 1.0f / width;
                if (ratio >= 2.f) {
                    newWidth = width;
                    newHeight = height;
                } else {
                    newWidth = (int) (newHeight / ratio);
                }
            }
            LogUtils.logWithTagChannel("saveCompressImage", "计算之后Width==>" + newWidth);
            LogUtils.logWithTagChannel("saveCompressImage", "计算之后Height==>" + newHeight);
            bMapRotate = scaleAndRotateBitmap(bMap, newWidth, newHeight, rotate);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The file is written only when that name does not exist yet; otherwise its path is
            // returned without writing.
            if (!dirTo.exists()) {
                try {
                    dirTo.createNewFile();
                    LogUtils.logWithTagChannel("saveCompressImage", "dir==>" + dirTo.toString());
                    fOut = new BufferedOutputStream(new FileOutputStream(dirTo));
                    if (name.contains(".png")) {
                        bMapRotate.compress(Bitmap.CompressFormat.PNG, 80, fOut);
                    } else {
                        bMapRotate.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                    }
                    fOut.flush();
                    fOut.close();
                    // Both bitmaps are recycled only after a successful write.
                    if (!bMap.isRecycled()) {
                        bMap.recycle();
                    }
                    if ((bMapRotate != null) && !bMapRotate.isRecycled()) {
                        bMapRotate.recycle();
                    }
                } catch (IOException ignored) {
                    return sourcePath;
                }
            }
        } catch (Throwable ignored) {
            return sourcePath;
        }
        // When decoding or writing fails, the source path comes back instead of this one.
        return saveImagDir + name;
    }

    /**
     * Scales then rotates, so the sizes apply before rotation: 3000x2000 scaled to 1280x853 and
     * rotated 90 comes out 853x1280.
     */
    public static Bitmap scaleAndRotateBitmap(Bitmap bitmap, int newWidth, int newHeight, int rotate) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();

        matrix.postScale((newWidth * 1.f) / (w * 1.f), (newHeight * 1.f) / (h * 1.f));

        matrix.postRotate(rotate);

        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

        return resizeBmp;
    }

    /**
     * 按EXIF方向旋转图片，再缩放到指定宽高
     */
    public static Bitmap rotateAndResizeBitmap(String imagePath, int newWidth, int newHeight) {
        // Rotates first and then scales to exactly newWidth by newHeight in the displayed
        // orientation, so the aspect ratio changes whenever the targets do not match it.
        int rotate = getExifRotation(imagePath);
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.postRotate(rotate);
        Bitmap originBitmap = BitmapFactory.decodeFile(imagePath);
        if (originBitmap == null) {
            return null;
        }
        LogUtils.logLine("未旋转图片的宽 " + originBitmap.getWidth());
        LogUtils.logLine("未旋转的图片的高 " + originBitmap.getHeight());
        Bitmap rotatedBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), rotateMatrix, true);
        LogUtils.logLine("未旋转图片的宽 " + rotatedBitmap.getWidth());
        LogUtils.logLine("未旋转的图片的高 " + rotatedBitmap.getHeight());
        int width = rotatedBitmap.getWidth();
        int height = rotatedBitmap.getHeight();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(newWidth * 1.f / width, newHeight * 1.f / height);
        Bitmap resizeBmp = Bitmap.createBitmap(rotatedBitmap, 0, 0, width, height, scaleMatrix, true);
        LogUtils.logLine("resizeBitmap图片的宽 " + resizeBmp.getWidth());
        LogUtils.logLine("resizeBitmap图片的高 " + resizeBmp.getHeight());
        return resizeBmp;
    }

    public static void setLeftDrawable(Context context, TextView view, int resId) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. A resId of 0 or less clears all four sides, not just the left.
        if (resId > 0) {
            Drawable rightDrawable = ContextCompat.getDrawable(context, resId);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            view.setCompoundDrawables(rightDrawable, null, null, null);
        } else {
            view.setCompoundDrawables(null, null, null, null);
        }
    }

    public static void setRightDrawable(Context context, TextView view, int resId) {
        // Mirrors setLeftDrawable on the right side; a non-positive resId also clears every side.
        if (resId > 0) {
            Drawable rightDrawable = ContextCompat.getDrawable(context, resId);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            view.setCompoundDrawables(null, null, null, null);
        }
    }

}
