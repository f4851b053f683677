/*
 * Each method hands one message to the Logger library: tagged variants go through Logger.t(tag),
 * untagged ones call Logger.d directly, and two skip null or empty text.
 */
package image;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

/**
 * Static forwarders to Logger.
 */
public class LogUtils {


    public static void logObject (Object object) {
        // Passes the object itself, leaving its formatting to Logger.
        Logger.d(object);
    }

    public static void logMessage (String message) {
        Logger.d(message);

    }

    public static void logWithTag (String tag, String message) {
        Logger.t(tag).d(message);
    }

    public static void printLog(String tag, String message) {
        Logger.t(tag).d(message);
    }

    public static void logLine (String line) {
        Logger.d(line);
    }

    public static void logWithTagChannel (String tag, String message) {
        Logger.t(tag).d(message);
    }

    public static void logRemoveTag (String message) {
        Logger.d(message);
    }

    public static void logWithTagSink (String tag, String message) {
        Logger.t(tag).d(message);
    }

    public static void logPlaceholder () {
        //占位
    }

    public static void logIfPresent(String message) {
        // Null and empty messages are dropped.
        boolean hasText = !TextUtils.isEmpty(message);
        if (hasText) Logger.d(message);
    }

    public static void logNonEmptyWithTag (String tag, String message) {
        // Skips the call when TextUtils.isEmpty is true, as logIfPresent does, but with a tag.
        boolean hasText = !TextUtils.isEmpty(message);
        if (hasText) Logger.t(tag).d(message);
    }

    public static void logTransition (String from, String to) {
        // Joins both values with an arrow, so ("A", "B") logs "A------>B" at debug level.
        logLine(from + "------>" + to);
    }

    public static void logSecondary (String message) {
        Logger.d(message);
    }

    public static void logWithTagAlt (String tag, String message) {
        Logger.t(tag).d(message);
    }

    public static void logPlain (String message) {
        Logger.d(message);
    }

    public static void logWithTagStack (String tag, String message) {
        Logger.t(tag).d(message);
    }

    public static void logPlainAlt (String message) {
        Logger.d(message);
    }

    public static void logWithTagDetail (String tag, String message) {
        // Logs at verbose level, unlike the other tagged methods, which use debug.
        Logger.t(tag).v(message);
    }
}
