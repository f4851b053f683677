/*
 * Decodes, measures, rescales, rotates and re-encodes local image files, and sets compound
 * drawables on TextViews. Most methods first do a bounds-only decode to read size and MIME type
 * without allocating pixels, then choose a sample size or target size before a full decode. EXIF
 * orientation is read separately because decoded pixels are not rotated: getImageInfo reports
 * upright dimensions, and loadResizedBitmap and saveCompressedImage rotate the pixels. There are
 * two save pipelines: compressImage (sampled decode, crop, saveBitmap) and saveCompressedImage
 * (full decode, long-side resize, rotate, quality 80). Both return the source path for GIFs and
 * when saving fails.
 */
package photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wangjing.utilslibrary.LogUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import storage.DirUtils;

public class ImageUtils {

    /**
     * 计算inSampleSize，用于压缩图片
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        // Takes the larger of the two rounded ratios so that both sides come down to about the
        // requested size; e.g. 4000x3000 towards 1000x1000 gives widthRatio 4 and heightRatio 3,
        // so 4. Images already within the request keep 1, meaning no subsampling.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.max(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * 缩放并旋转
     */
    public static Bitmap scaleAndRotate(Bitmap src, int w, int h, int rotateAngle) {
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        Matrix matrix = new Matrix();
        // The scale factors map the source exactly onto w x h, ignoring aspect ratio; rotation
        // comes after scaling, so 90 or 270 degrees returns an h x w bitmap, e.g. 1000x500 with
        // w=500, h=250 and 90 degrees gives 250x500.
        float scaleW = 1.0f * w / width;
        float scaleH = 1.0f * h / height;
        matrix.postScale(scaleW, scaleH);
        matrix.postRotate(rotateAngle);
        return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
    }

    /**
     * 根据文件路径加载图片
     *
     * @param targetWidthPx   目标的宽 px
     * @param targetHeightPx  目标的高 px
     */
    public static Bitmap loadResizedBitmap(String path, int targetWidthPx, int targetHeightPx) {
        // The angle is read from the file's EXIF tag, with 0 when it is missing or unreadable.
        int exifRotation = getExifRotation(path);

        Matrix m = new Matrix();
        m.postRotate(exifRotation);


        Bitmap srcBitmap = BitmapFactory.decodeFile(path);
        // An undecodable or missing file returns null before any matrix work.
        if (srcBitmap == null) {
            return null;
        }
        //decodeFile读取EXIF信息会丢失，需要重新配置旋转角度。

        LogUtils.d("未旋转图片的宽 " + srcBitmap.getWidth() );
        LogUtils.d("未旋转的图片的高 " + srcBitmap.getHeight() );

        // Rotating before scaling makes targetWidthPx/targetHeightPx refer to the upright image;
        // for 90 or 270 degrees width and height swap here.
        srcBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), m, true);

        LogUtils.d("未旋转图片的宽 " + srcBitmap.getWidth() );
        LogUtils.d("未旋转的图片的高 " + srcBitmap.getHeight() );

        int w = srcBitmap.getWidth();
        int h = srcBitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled independently to exactly targetWidthPx x targetHeightPx, so the
        // aspect ratio survives only if the caller passes proportional sizes, as loadFittedBitmap
        // does via computeTargetSize.
        float scaleW = 1.0f * targetWidthPx / w;
        float scaleH = 1.0f * targetHeightPx / h;
        matrix.postScale(scaleW, scaleH);
        Bitmap resizeBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, w, h, matrix, true);

        LogUtils.d("resizeBitmap图片的宽 " + resizeBitmap.getWidth() );
        LogUtils.d("resizeBitmap图片的高 " + resizeBitmap.getHeight() );

        return resizeBitmap;
    }

    /**
     * 压缩图片
     */
    public static String compressImage(String path, String tagetPath, float maxWidth, float maxHeight, int quality) {
        // The sample size is chosen from maxWidth/maxHeight and the heap limit, so large files are
        // loaded at reduced resolution.
        Bitmap bitmap = decodeSampledBitmap(path, maxWidth, maxHeight);
        // tagetPath is used as the output directory and the file name is appended to it as a
        // string, so it needs a trailing separator.
        File file = new File(tagetPath);
        //文件夹不存在，则创建它
        if (!file.exists()) {
            file.mkdirs();
        }
        //对于紧急的不需要保存 gif 格式的图片 处理
        if (getImageType(path) == ImageType.GIF) {
            // A decoded Bitmap holds one frame, so writing it out would lose a GIF's animation;
            // the source path is returned instead.
            return path;
        }
        String outFilePath;
        // PNG sources stay PNG; everything else, including types that getImageType cannot identify
        // and reports as JPEG, is written as JPEG under a millisecond-timestamp name.
        if (getImageType(path) == ImageType.PNG) {
            outFilePath = tagetPath + (System.currentTimeMillis()) + ".png";
        } else {
            outFilePath = tagetPath + (System.currentTimeMillis()) + ".jpg";
        }
        bitmap = BitmapCropper.crop(path, bitmap, maxWidth, maxHeight);
        // saveBitmap returns false for a null bitmap or a write error, and the caller then gets
        // the unchanged source path.
        if (saveBitmap(bitmap, new File(outFilePath), getImageType(path), quality)) {
            return outFilePath;
        } else {
            return path;
        }
    }

    /**
     * Plain int constants; getImageType returns one of them, and saveBitmap distinguishes only PNG
     * from everything else.
     */
    public static class ImageType {
        public static final int GIF = 1;
        public static final int JPEG = 2;
        public static final int PNG = 3;
    }

    /**
     * Encodes into memory as PNG when imageType is PNG and as JPEG otherwise (GIF included), then
     * writes the bytes to the file in one call. quality matters only for JPEG, since Android's PNG
     * encoder ignores it. After the null check the bitmap is recycled on every path, so callers
     * must not use it afterwards; write exceptions are swallowed and show only as false.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, int imageType, int quality) {
        if (bitmap == null)
            return false;
        boolean result = false;
        //第一步：压缩图片的质量
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (imageType == ImageType.PNG) {
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        try {
            //第二步：从内存中写入磁盘
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            result = true;
        } catch (Exception e) {
        } finally {
            bitmap.recycle();
            try {
                baos.close();
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
     * 获取图片格式
     *
     * @param path 文件路径
     * @return 文件格式 ImageType 中的值
     */
    public static int getImageType(String path) {
        // JPEG is the default: a missing file, a failed decode (null outMimeType) or any MIME type
        // other than gif or png all report JPEG.
        int type = ImageType.JPEG;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outMimeType and the dimensions without allocating pixel
        // memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String imageType = options.outMimeType;
        if (imageType != null && imageType.contains("gif")) {
            type = ImageType.GIF;
        } else if (options.outMimeType != null && options.outMimeType.contains("png")) {
            type = ImageType.PNG;
        }

        return type;
    }

    /**
     * 获取照片的旋转角度
     *
     * @param path 路径
     * @return 旋转角度
     */
    public static int getExifRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // We only recognize a subset of orientation tag values.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flip and transpose orientations, and a missing tag (read as NORMAL), all map to
                // 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file or EXIF block counts as no rotation instead of failing the
            // caller.
            LogUtils.log("getExifProemtation", "cannot read exif" + e);
            return 0;
        }
    }

    /**
     * Measures a drawable resource by bounds-only decoding; unlike getImageInfo, mimeType stays
     * null and no EXIF swap is applied.
     */
    public static ImageInfo getResourceImageInfo(Context context, int id) {
        ImageInfo imageSize = new ImageInfo();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), id, options);
        imageSize.setWidth(options.outWidth);
        imageSize.setHeight(options.outHeight);
        return imageSize;
    }

    /**
     * 获取图片的尺寸
     *
     * @param path 图片路径
     */
    public static ImageInfo getImageSize(String path) {
        // Reports stored dimensions without the 90/270 swap that getImageInfo applies, so for a
        // sideways-stored photo width and height are transposed relative to the upright image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        ImageInfo size = new ImageInfo();
        size.setWidth(options.outWidth);
        size.setHeight(options.outHeight);
        return size;
    }

    /**
     * 从SD卡中加载图片并压缩
     */
    public static Bitmap decodeSampledBitmap(String path, float targetWidth, float targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // EXIF-corrected dimensions, so the landscape/portrait test below follows the upright
        // image while decoding still samples the stored pixels.
        ImageInfo img = getImageInfo(path);

        //2、获取Bitmap内存
        int bytePerPixel = 2;
        // A fresh Options has inPreferredConfig ARGB_8888, so this switch yields 4 bytes per
        // pixel; 2 covers the remaining configs.
        switch (options.inPreferredConfig) {
            case ALPHA_8:
                bytePerPixel = 1;
                break;
            case ARGB_8888:
                bytePerPixel = 4;
                break;
        }
        // size is the full decode's memory in whole MiB and theoryMaxSize is half the heap limit
        // in MiB. minSampleSize is the square root of their ratio, because sampling by n divides
        // the pixel count by n squared. Example: 4000x3000 at 4 bytes is 45 MiB; with a 256 MiB
        // heap the limit is 128, and sqrt(45/128) truncates to 0, so memory adds no constraint.
        int size = img.getWidth() * img.getHeight() * bytePerPixel / 1024 / 1024;
        int theoryMaxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024 / 2);
        int minSampleSize = (int) Math.sqrt((float) size / theoryMaxSize);

        //3、设置压缩率
        int width = img.getWidth();
        int height = img.getHeight();
        // The long side is divided by its matching target, e.g. 4000x3000 towards 1080x1920 gives
        // (int)(4000/1080) = 3; a result of 0 (image smaller than the target) falls back to 1
        // below.
        int sampleSizeWidth = (int) (width > height ? (width / targetWidth) : (height / targetHeight));

        //设置inSimpleSize
        if (sampleSizeWidth > 0) {
            options.inSampleSize = sampleSizeWidth;
        } else {
            options.inSampleSize = 1;
        }

        // The memory floor wins when it is larger, so a huge image is sampled further even if the
        // requested size alone would allow a bigger decode.
        if (minSampleSize > options.inSampleSize) {
            options.inSampleSize = minSampleSize;
        }

        // Returns null when the file cannot be decoded; the pixels are not EXIF-rotated.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 按照比例缩放
     *
     * @param width        目标宽
     * @param height       目标高
     * @param imgWidth     要压缩图片的宽
     * @param imgHeight    要压缩的图片高
     * @return result
     */
    public static int computeTargetSize(int width, int height, int imgWidth, int imgHeight) {
        // A zero limit means unconstrained; with both zero the image's own size on this axis is
        // kept.
        if (width == 0 && height == 0) {
            return imgWidth;
        }

        if (width == 0) {
            // Only height given: the width scales by height/imgHeight, e.g. height 500 on a
            // 2000x1000 image gives 1000.
            return (int) (imgWidth * ((double) height / imgHeight));
        } else if (height != 0) {
            // screenRatio is image height per unit of width; if fitting to width would overflow
            // height, height becomes the binding limit and the width is derived from it, e.g. box
            // 1000x500 for a 2000x2000 image returns 500.
            double screenRatio = (double) imgHeight / imgWidth;
            if (width * screenRatio > height) {
                return (int) (height / screenRatio);
            }
        }
        // Reached when only width is given or the image fits at full width, e.g. box 1080x1920 for
        // 3000x4000 returns 1080, since 1080 * 1.333 = 1440 <= 1920.
        return width;
    }

    /**
     * 获取图片的信息
     *
     * @param path 图片路径
     */
    public static ImageInfo getImageInfo(String path) {
        ImageInfo imageSize = new ImageInfo();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        imageSize.setWidth(options.outWidth);
        imageSize.setHeight(options.outHeight);
        imageSize.setMimeType(options.outMimeType);
        // EXIF 90 and 270 mean the photo is stored sideways, so width and height are swapped to
        // describe the upright image; 180 and other values leave them alone, and any exception
        // keeps the decoded values.
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                imageSize.setWidth(options.outHeight);
                imageSize.setHeight(options.outWidth);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                imageSize.setWidth(options.outHeight);
                imageSize.setHeight(options.outWidth);
            }
        } catch (Exception e) {
        }
        return imageSize;
    }

    /**
     * 加载合适的图片
     *
     * @param photoPath    文件路径
     * @param targetWidth  目标宽 px
     * @param targetHeight 目标高 px
     */
    public static Bitmap loadFittedBitmap(String photoPath, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);

        // Upright dimensions, so they match the EXIF-rotated bitmap that loadResizedBitmap scales.
        ImageInfo img = getImageInfo(photoPath);
        int imgWidth = img.getWidth();
        int imgHeight = img.getHeight();

        int destWidth = computeTargetSize(targetWidth, targetHeight, imgWidth, imgHeight);
        // The second call swaps the axes so the same fit rule yields the height. Example: target
        // 1080x1920, upright image 3000x4000: the width call returns 1080 and
        // computeTargetSize(1920, 1080, 4000, 3000) returns 1080/0.75 = 1440, giving 1080x1440 at
        // the image's 3:4 ratio.
        int destHeight = computeTargetSize(targetHeight, targetWidth, imgHeight, imgWidth);

        return loadResizedBitmap(photoPath, destWidth, destHeight);
    }

    public static Uri toUri(Context context, String strUrl) {
        if (strUrl.contains("file://")) {
            strUrl = strUrl.replace("file://", "");
        }
        Uri mUri;
        // '#' in local paths is escaped because Uri.parse would otherwise read everything after it
        // as a fragment; the path is then rebuilt as a file URI with the package name as
        // authority.
        if (strUrl.startsWith("/storage/")) {
            strUrl = escapeHash(strUrl);
            mUri = Uri.parse("file://"
                    + context.getPackageName() + "/" + strUrl);
        } else if (strUrl.contains(".gif")) {
            // Remote GIF URLs get JPG_SUFFIX appended as is; unlike GifUrlUtils.toJpgUrl, no
            // imageView2 query is added first.
            strUrl = strUrl.concat(GifUrlUtils.JPG_SUFFIX);
            mUri = Uri.parse(strUrl);
        } else {
            mUri = Uri.parse(strUrl);
        }
        return mUri;
    }

    public static boolean isGif(String imagePath) {
        boolean result = false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        String type = options.outMimeType;
        // outMimeType has the form "image/gif", so dropping the first six characters ("image/")
        // leaves the subtype, which is compared case-insensitively. A missing MIME type becomes
        // placeholder text that never equals "gif".
        type = TextUtils.isEmpty(type) ? "未能识别的图片" : type.substring(6, type.length());

        result = TextUtils.equals(type.toLowerCase(), "gif");
        return result;
    }

    public static String escapeHash(String strUrl) {
        // Percent-encodes '#' so that Uri.parse keeps it in the path; other reserved characters
        // pass through unchanged.
        return strUrl.replace("#", "%23");
    }

    /**
     * 1.进行按比例缩放或保持原尺寸
     * 2.保存至相应路径
     *
     * @param srcPath 源路径
     * @param dirPath 目标保存文件夹路径
     * @param size    缩放后长边的尺寸
     * @return 返回压缩后的路径
     */
    public static String saveCompressedImage(String srcPath, String dirPath, int size) {
        if (srcPath.startsWith("file://")) {
            srcPath = srcPath.replace("file://", "");
        }

        //对于紧急的不需要保存 gif 格式的图片 处理
        if (isGif(srcPath)) {
            // GIF content, detected by MIME type rather than by name, is returned unconverted,
            // since one re-encoded frame would lose the animation.
            return srcPath;
        }

        String fileName;
        // The output format follows the source name rather than its content: only paths containing
        // ".png" are written as PNG.
        if (srcPath.contains(".png")) {
            fileName = System.currentTimeMillis() + ".png";
        } else {
            fileName = System.currentTimeMillis() + ".jpg";
        }

        // 压缩后存储的位置
        File dir = new File(dirPath);

        DirUtils.mkdir(dirPath);
        File file = new File(dir, fileName);
        try {
            // If the file cannot be decoded, srcBitmap is null and the Throwable handler below
            // returns srcPath.
            Bitmap srcBitmap = BitmapFactory.decodeFile(srcPath);
            int srcWidth = srcBitmap.getWidth();
            int srcHeight = srcBitmap.getHeight();
            LogUtils.e("saveCompressImage", "原始图片Width==>" + srcWidth);
            LogUtils.e("saveCompressImage", "原始图片Height==>" + srcHeight);

            // 获取图片旋转角度
            int degree = getExifRotation(srcPath);
            LogUtils.e("saveCompressImage", "旋转角度rotate==>" + degree);

            //生成的缩略图宽高
            int dstWidth;
            int dstHeight;
            // 长宽比小于2时长边按size缩放，否则及正方形图片保持原尺寸
            if (srcWidth > srcHeight) {
                float ratio = srcWidth * 1.0f / srcHeight;
                if (ratio >= 2) {
                    dstWidth = srcWidth;
                    dstHeight = srcHeight;
                } else {
                    dstWidth = size;
                    dstHeight = (int) (dstWidth / ratio);
                }
            } else if (srcWidth == srcHeight) {
                dstWidth = srcWidth;
                dstHeight = srcHeight;
            } else {
                float ratio = srcHeight * 1.0f / srcWidth;
                if (ratio >= 2) {
                    dstWidth = srcWidth;
                    dstHeight = srcHeight;
                } else {
                    dstHeight = size;
                    dstWidth = (int) (dstHeight / ratio);
                }
            }
            LogUtils.e("saveCompressImage", "计算之后Width==>" + dstWidth);
            LogUtils.e("saveCompressImage", "计算之后Height==>" + dstHeight);

            // Scales to dstWidth x dstHeight and then rotates by the EXIF angle, so the saved
            // pixels are upright.
            Bitmap dstBitmap = scaleAndRotate(srcBitmap, dstWidth, dstHeight, degree);
            // 文件夹不存在，则创建它
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // If a file with the same timestamp name already exists, nothing is written, yet its
            // path is still returned at the end.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    LogUtils.e("saveCompressImage", "dir==>" + file.toString());
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));

                    if (fileName.contains(".png")) {
                        // Fixed quality 80, which only the JPEG encoder uses.
                        dstBitmap.compress(Bitmap.CompressFormat.PNG, 80, bufferedOutputStream);
                    } else {
                        dstBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bufferedOutputStream);
                    }
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                    if (!srcBitmap.isRecycled()) {
                        srcBitmap.recycle();
                    }
                    // createBitmap may return the source object itself when no scaling or rotation
                    // is needed, so dstBitmap is checked for isRecycled before recycling.
                    if (dstBitmap != null && !dstBitmap.isRecycled()) {
                        dstBitmap.recycle();
                    }
                } catch (IOException e) {
                    return srcPath;
                }
            }
        } catch (Throwable e) {
            return srcPath;
        }
        // dirPath is joined to the file name as a string, so it needs a trailing separator to
        // match the file created in dir.
        return dirPath + fileName;
    }

    public static void setDrawableLeft(Context context, TextView textView, int id) {
        if (id > 0) {
            Drawable drawable = ContextCompat.getDrawable(context, id);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            // An id of 0 or below clears all four compound drawables, not only the left one.
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    public static void setDrawableRight(Context context, TextView textView, int id) {
        if (id > 0) {
            Drawable drawable = ContextCompat.getDrawable(context, id);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            // As in setDrawableLeft, a non-positive id clears every side, not only the right.
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

}
