package file;

import java.util.Locale;

/**
 * A byte count as text with a binary unit: "512B", "1.5KB", "12.3MB", "1.2GB".
 */
public class FileSizeFormatter {

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double value = bytes / 1024.0;
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    public static String format(long bytes) {
        return formatSize(bytes);
    }
}
