package image;

import android.text.TextUtils;

import logger.AppLogger;

/**
 * Static forwarders to AppLogger; each method maps to one AppLogger call or channel.
 */
public class LogUtils {


    public static void logObject (Object object) {
        AppLogger.log(object);
    }

    public static void logMessage (String message) {
        AppLogger.log(message);

    }

    public static void logWithTag (String tag, String message) {
        AppLogger.tag(tag).print(message);
    }

    public static void printLog(String tag, String message) {
        AppLogger.tag(tag).print(message);
    }

    public static void logLine (String line) {
        AppLogger.logLine(line);
    }

    public static void logWithTagChannel (String tag, String message) {
        AppLogger.tag(tag).printChannel(message);
    }

    public static void logRemoveTag (String message) {
        AppLogger.logRaw(message);
    }

    public static void logWithTagSink (String tag, String message) {
        AppLogger.tag(tag).printSink(message);
    }

    /**
     * Does nothing.
     */
    public static void logPlaceholder () {
        //占位
    }

    public static void logIfPresent(String message) {
        // isNull is true when the message has text, so null and empty messages are dropped.
        boolean isNull = !TextUtils.isEmpty(message);
        if (isNull) AppLogger.logText(message);
    }

    public static void logNonEmptyWithTag (String tag, String message) {
        // Null or empty messages are skipped, and the tag is never created for them.
        boolean isNull = !TextUtils.isEmpty(message);
        if (isNull) AppLogger.tag(tag).printText(message);
    }

    public static void logTransition (String from, String to) {
        // For "a" and "b" this logs "a------>b".
        logLine(from + "------>" + to);
    }

    public static void logSecondary (String message) {
        AppLogger.logSecondary(message);
    }

    public static void logWithTagAlt (String tag, String message) {
        AppLogger.tag(tag).printAlt(message);
    }

    public static void logPlain (String message) {
        AppLogger.logPlain(message);
    }

    public static void logWithTagStack (String tag, String message) {
        AppLogger.tag(tag).printStack(message);
    }

    public static void logPlainAlt (String message) {
        AppLogger.logPlainAlt(message);
    }

    public static void logWithTagDetail (String tag, String message) {
        AppLogger.tag(tag).printDetail(message);
    }
}
