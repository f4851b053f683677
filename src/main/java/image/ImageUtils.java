/*
 * Works out target dimensions for compressing an image and hands the decode, rotation, scaling and
 * save to BitmapUtils.saveCompressedImage. compressImage normalizes the path, skips GIFs and
 * clamps quality. It then reads the displayed size with EXIF applied and caps the long side by one
 * of three limits, chosen by aspect ratio. The parse and validation helpers apply the same
 * defaults compressImage falls back to, so callers can prepare parameters with them first.
 */
package image;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class ImageUtils {

    /**
     * Fallbacks and caps used by compressImage; pngType must equal BitmapUtils.ImageType.pngType
     * because getImageType's result is compared against it.
     */
    public static class CompressLimits {

        public static final int defaultQuality = 80;
        public static final int largeEdgeLimit = 2048;
        public static final int maxLongEdge = 10000;
        public static final int maxSize = 1920;
        public static final int pngType = 3;
    }

    /**
     * 图片扩展名称
     */
    public static String getImageExtension(String imagePath) {
        String extensionName = ".jpg";
        if (imagePath.startsWith("file://")) {
            imagePath = imagePath.replace("file://", "");
        }
        if (imagePath.startsWith("file:/")) {
            imagePath = imagePath.replace("file:/", "");
        }
        int type = BitmapUtils.getImageType(imagePath);
        // Only PNG maps to .png; GIF and JPEG both get .jpg.
        if (type == CompressLimits.pngType) {
            extensionName = ".png";
        }
        return extensionName;
    }

    /**
     * 压缩图片
     *
     * @param imageSourcePath 图片源
     * @param outputDirectory 压缩后图片保存目录
     * @param qualityRaw      图片质量
     * @param sizeLimit       图片最长变允许的最大尺寸
     * @return 最后压缩后的图片的保存路径
     */
    public static String compressImage(String imageSourcePath, String outputDirectory, int qualityRaw, int sizeLimit) {
        ensureNoMediaFile(outputDirectory);
        if (imageSourcePath.startsWith("file://")) {
            imageSourcePath = imageSourcePath.replace("file://", "");
        }
        if (imageSourcePath.startsWith("file:/")) {
            imageSourcePath = imageSourcePath.replace("file:/", "");
        }
        int type = BitmapUtils.getImageType(imageSourcePath);
        if (type == BitmapUtils.ImageType.gifType) {
            return imageSourcePath;
        }
        int quality = qualityRaw;
        // Quality outside 1..100 falls back to 80.
        if (quality <= 0 || quality > 100) {
            quality = CompressLimits.defaultQuality;
        }
        ImageSize currentSize = getImageSize(imageSourcePath);
        float width = currentSize.getWidth();
        float height = currentSize.getHeight();
        // 横向图片 裁剪至限定长度
        int sizeCompressLimit = sizeLimit;
        if (sizeCompressLimit <= 0) {
            sizeCompressLimit = CompressLimits.maxSize;
        }
        if (width > height) {
            // Landscape images more than three times as wide as tall are capped at 2048 wide,
            // others at the size limit, with height divided by the same factor: 4000x3000 with
            // limit 1920 divides by about 2.083 to give 1920x1440.
            if ((width / height) > 3) {
                if (width > CompressLimits.largeEdgeLimit) {
                    height = height / (width / CompressLimits.largeEdgeLimit);
                    width = CompressLimits.largeEdgeLimit;
                }
            } else {
                if (width > sizeCompressLimit) {
                    height = height / (width / sizeCompressLimit);
                    width = sizeCompressLimit;
                }
            }
        } else {
            // Square and portrait images take this branch; those more than three times as tall as
            // wide may reach 10000 high, others are capped at the size limit.
            if ((height / width) > 3) {
                if (height > CompressLimits.maxLongEdge) {
                    width = width / (height / CompressLimits.maxLongEdge);
                    height = CompressLimits.maxLongEdge;
                }
            } else {
                if (height > sizeCompressLimit) {
                    width = width / (height / sizeCompressLimit);
                    height = sizeCompressLimit;
                }

            }
        }
        // The computed values are only targets: saveCompressedImage derives a sample size from
        // them and correctOrientationAndScale scales to fit them.
        return BitmapUtils.saveCompressedImage(imageSourcePath, outputDirectory, width, height, quality);
    }

    /**
     * 保证目录下有.nomedia文件
     *
     * @param outputDirectory 输出目录
     */
    public static void ensureNoMediaFile(String outputDirectory) {
        // Appends the marker name directly, so outputDirectory needs a trailing separator; a
        // failed create is ignored.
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
     * 矫正质量参数
     *
     * @param qualityRaw 原始质量参数
     * @return 调整后的质量参数
     */
    public static int parseQualityValue(String qualityRaw) {
        int qualityLimit;
        try {
            // Expects a fraction, so "0.6" gives 60. The result is not clamped here; a value
            // outside 1..100, such as 150 from "1.5", is replaced with 80 by compressImage. Null
            // or unparsable input gives 80.
            float maxQualityRaw = Float.parseFloat(qualityRaw);
            qualityLimit = (int) (maxQualityRaw * 100);
        } catch (Exception e) {
            qualityLimit = CompressLimits.defaultQuality;
        }
        return qualityLimit;
    }

    /**
     * 检查最长边的总限定是否可用，不可用就返回默认值
     *
     * @param sizeLimitRaw 原始最长边限制
     * @return 调整后的最长边限制
     */
    public static int validSizeOrDefault(int sizeLimitRaw) {
        return sizeLimitRaw > 0 ? sizeLimitRaw : CompressLimits.maxSize;
    }

    /**
     * 获取图片大小
     *
     * @return 图片尺寸
     */
    public static ImageSize getImageSize(String imagePath) {
        // Same computation as BitmapUtils.getImageSizeWithExif: header bounds, swapped for 90 and
        // 270 degree EXIF orientations, raw bounds if EXIF cannot be read.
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
}
