/*
 * Static helpers that format WebView audit events as single lines and write them both to
 * AppLogHelper and to logcat. Page start, finish, redirect and main-frame events only go through
 * logIfDebug, so they are written only while the open_network_debug preference is on. Load, HTTP,
 * SSL, cookie-token and render-gone events call writeLog directly and are always written.
 */
package com.brivatix.forum.webviewlibrary;

import com.cyrofen.base.util.AppLogHelper;
import com.wangjing.utilslibrary.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import preference.PreferenceHelper;

/**
 * WebView 劫持审计日志统一入口。
 */
public class HijackLogger {

    public static final String TAG = "WebviewHijack";

    /**
     * Shared formatter for the month-day hour:minute:second.millis prefix of every line, built
     * once with a fixed locale so the output does not change with the device language.
     */
    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA);

    /**
     * Always writes the line, whatever the debug preference says. Any Throwable from appendLog is
     * swallowed so that the logcat call below still runs, and logcat gets the line at error level.
     */
    public static void writeLog(String tag, String message) {
        String time = DATE_FORMAT.format(new Date());
        // The line has the form "[time] [WebviewHijack] [tag] message", so the lines can be
        // filtered by TAG and then by event tag.
        String fullLog = "[" + time + "] [" + TAG + "] [" + tag + "] " + message;
        try {
            AppLogHelper.getInstance().appendLog(fullLog);
        } catch (Throwable ignored) {
        }
        LogUtils.e(TAG, fullLog);
    }

    public static boolean isNetworkDebugOpen() {
        return PreferenceHelper.getInstance().getBoolean("open_network_debug", false);
    }

    /**
     * Reads the preference on every call, defaulting to false, so switching debugging on or off
     * takes effect on the next event without a restart.
     */
    public static void logIfDebug(String tag, String message) {
        if (!isNetworkDebugOpen()) {
            return;
        }
        writeLog(tag, message);
    }

    /**
     * Writes a missing value as the literal text "null", so a log line still shows which field was
     * absent.
     */
    public static String nullToText(String value) {
        return value == null ? "null" : value;
    }

    public static void logPageStart(String url) {
        logIfDebug("PAGE_START", "url=" + nullToText(url));
    }

    public static void logPageFinish(String url) {
        logIfDebug("PAGE_FINISH", "url=" + nullToText(url));
    }

    public static void logRedirect(String url, String redirectTo, boolean shouldOverride) {
        logIfDebug("REDIRECT", "from=" + nullToText(url) + " -> target=" + nullToText(redirectTo) + " isRedirect=" + shouldOverride);
    }

    public static void logMainFrame(String url, String method) {
        logIfDebug("MAIN_FRAME", "url=" + nullToText(url) + " method=" + nullToText(method));
    }

    public static void logLoadError(String url, int errorCode, String description, boolean isMainFrame) {
        writeLog("LOAD_ERROR", "url=" + nullToText(url) + " errorCode=" + errorCode + " desc=" + nullToText(description) + " isMainFrame=" + isMainFrame);
    }

    public static void logHttpError(String url, int statusCode, boolean isMainFrame) {
        writeLog("HTTP_ERROR", "url=" + nullToText(url) + " statusCode=" + statusCode + " isMainFrame=" + isMainFrame);
    }

    public static void logCookieTokenEmpty(String domain, boolean isLogin, boolean isThirdAppEmpty, boolean isWapEmpty) {
        writeLog("COOKIE_TOKEN_EMPTY", "domain=" + nullToText(domain) + " isLoggedIn=" + isLogin + " thirdAppTokenEmpty=" + isThirdAppEmpty + " wapTokenEmpty=" + isWapEmpty);
    }

    public static void logSslError(String url, String certUrl, int error) {
        writeLog("SSL_ERROR", "pageUrl=" + nullToText(url) + " errorUrl=" + nullToText(certUrl) + " primaryError=" + error);
    }

    public static void logRenderGone(String url) {
        writeLog("RENDER_GONE", nullToText(url));
    }

}
