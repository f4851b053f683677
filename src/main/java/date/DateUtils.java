package date;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats the current time with a given pattern.
 */
public class DateUtils {

    public static String formatCurrentDate(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static String format(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
