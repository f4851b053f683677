/*
 * Forwards each call to android.util.Log at a fixed priority, turning the message object into text
 * first. The many method names are aliases of the five priorities.
 */
package com.wangjing.utilslibrary;

import android.util.Log;

/**
 * The app's log calls, written to android.util.Log. A call with one argument logs under the
 * default tag.
 */
public class LogUtils {

    /**
     * Default tag used by the overloads that take only a message.
     */
    private static final String TAG = "LogUtils";

    private static String text(Object msg) {
        // String.valueOf turns a null message into "null" rather than passing null to Log.
        return String.valueOf(msg);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, text(msg));
    }

    /**
     * Error priority under the default tag; i, v and w have no tagless overload here.
     */
    public static void e(Object msg) {
        Log.e(TAG, text(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, text(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, text(msg));
    }

    public static void v(String tag, Object msg) {
        Log.v(tag, text(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, text(msg));
    }

    /**
     * Debug priority with the default tag, the same as d(Object), debug(Object), logDebug and
     * logMessage.
     */
    public static void log(Object msg) {
        Log.d(TAG, text(msg));
    }

    /**
     * The tagged forms of log, debug, logTag and logWithTag all write at debug priority, the same
     * as d.
     */
    public static void log(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void debug(Object msg) {
        Log.d(TAG, text(msg));
    }

    /**
     * error is the same as e; info and logInfo match i; warn and logWarn match w; logVerbose
     * matches v.
     */
    public static void error(String tag, Object msg) {
        Log.e(tag, text(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, text(msg));
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, text(msg));
    }

    public static void logInfo(String tag, Object msg) {
        Log.i(tag, text(msg));
    }

    public static void logTag(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void logWithTag(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void logVerbose(String tag, Object msg) {
        Log.v(tag, text(msg));
    }

    public static void logWarn(String tag, Object msg) {
        Log.w(tag, text(msg));
    }

    public static void logDebug(Object msg) {
        Log.d(TAG, text(msg));
    }

    public static void logMessage(Object msg) {
        Log.d(TAG, text(msg));
    }
}
