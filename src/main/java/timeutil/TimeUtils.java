package timeutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A server time in seconds as text in a pattern ("" when missing).
 */
public class TimeUtils {

    public static String timestampToStringFormat(Long seconds, String pattern) {
        if (seconds == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
