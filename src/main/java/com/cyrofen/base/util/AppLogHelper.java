package com.cyrofen.base.util;

import android.util.Log;

import com.wangjing.utilslibrary.ActivityUtils;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's own diagnostic log: lines kept in memory (the last 200 KB), network errors apart in
 * errorLog, request timings in cache (by url). upload / writeLog save the log to
 * files/app_log.txt of the app, where the debug screens read it.
 */
public final class AppLogHelper {

    private static final String TAG = "AppLog";
    private static final int MAX = 200 * 1024;
    private static volatile AppLogHelper instance;

    public final StringBuilder log = new StringBuilder();
    public final StringBuilder errorLog = new StringBuilder();
    /** Network event timings by url + step. */
    public final Map<String, String> cache = new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > 500;
        }
    };

    public static AppLogHelper getInstance() {
        if (instance == null) {
            synchronized (AppLogHelper.class) {
                if (instance == null) {
                    instance = new AppLogHelper();
                }
            }
        }
        return instance;
    }

    private static String now() {
        return new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
    }

    private static void append(StringBuilder target, String text) {
        synchronized (target) {
            target.append(now()).append(' ').append(text).append('\n');
            if (target.length() > MAX) {
                target.delete(0, target.length() - MAX);
            }
        }
    }

    public void log(String text) {
        Log.d(TAG, String.valueOf(text));
        append(log, String.valueOf(text));
    }

    public void i(String text) {
        log(text);
    }

    public void info(String text) {
        log(text);
    }

    public void logInfo(String text) {
        log(text);
    }

    public void logResult(String text) {
        log(text);
    }

    public void appendLog(String text) {
        log(text);
    }

    public void appendError(String text) {
        Log.w(TAG, String.valueOf(text));
        append(errorLog, String.valueOf(text));
        append(log, String.valueOf(text));
    }

    /** A response or transfer result (e.g. an upload's ResponseInfo). */
    public void logResponse(Object info) {
        log(String.valueOf(info));
    }

    public void logUploadError(Object info) {
        appendError("upload failed: " + info);
    }

    public void reportUploadFailure(Object info) {
        logUploadError(info);
    }

    public void recordError(String text) {
        appendError(text);
    }

    /** A request whose answer was an error: headers, status, url, body, what went wrong, answer headers. */
    public void recordError(String head, int code, String url, String content, String reason, String responseHeaders) {
        appendError(reason + " code=" + code + "\nurl=" + url + "\nhead=" + head + "\ncontent=" + content + "\nresponse headers=" + responseHeaders);
    }

    /** A request worth keeping in the log: headers, body, url, why, answer headers. */
    public void recordLog(String head, String content, String url, String reason, String responseHeaders) {
        log(reason + "\nurl=" + url + "\nhead=" + head + "\ncontent=" + content + "\nresponse headers=" + responseHeaders);
    }

    /** A request whose answer could not be handled. */
    public void logError(Object request, int code, Object body, Throwable error) {
        appendError("request=" + request + " code=" + code + " body=" + body + " error=" + error);
    }

    /** Saves the log, with the given text added, to files/app_log.txt. */
    public void upload(String text) {
        log(text);
        writeLog(null);
    }

    public void writeLog(String text) {
        if (text != null) {
            log(text);
        }
        try {
            File dir = ActivityUtils.getAppContext().getFilesDir();
            try (FileWriter writer = new FileWriter(new File(dir, "app_log.txt"), false)) {
                synchronized (log) {
                    writer.write(log.toString());
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "writeLog", e);
        }
    }
}
