package dates;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats the current time with a given pattern.
 */
public class DateFormatUtil {

    public static String format(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
