/*
 * Holds an image's pixel width, height and MIME type as public fields with plain accessors;
 * ImageUtils fills it from bounds-only decodes.
 */
package photo;

public class ImageInfo {

    public int width;

    public int height;

    public String mimeType;

    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
