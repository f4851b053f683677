package timeutil;

import java.util.Date;

import format.DateFormatter;

/**
 * The time label of the last message of a chat (see format.DateFormatter).
 */
public class TimeFormatUtil {

    public static String formatTime(Date date) {
        return DateFormatter.formatChatTime(date);
    }
}
