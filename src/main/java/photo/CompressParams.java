package photo;

/**
 * Compression settings given as text (as the site's config gives them).
 */
public final class CompressParams {

    public static final int DEFAULT_QUALITY = 90;

    private CompressParams() {
    }

    /**
     * A quality given as a fraction ("0.9") or a percentage ("90") as the 0-100 quality of
     * Bitmap.compress; a value that does not parse gives DEFAULT_QUALITY.
     */
    public static int parseQuality(String value) {
        try {
            float f = Float.parseFloat(value.trim());
            int quality = f <= 1f ? Math.round(f * 100) : Math.round(f);
            return Math.max(0, Math.min(100, quality));
        } catch (RuntimeException e) {
            return DEFAULT_QUALITY;
        }
    }
}
