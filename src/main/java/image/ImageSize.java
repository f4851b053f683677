/*
 * Mutable width and height pair in pixels, filled by the bounds-reading helpers in BitmapUtils and
 * ImageUtils.
 */
package image;

public class ImageSize {
    /**
     * 图片的宽度
     */
    public int width;
    /**
     * 图片的高度
     */
    public int height;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
