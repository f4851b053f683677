// Stand-in for the app's logging library (a Logger-style facade, not served): static log calls handed to the added adapters.
package logger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AppLogger {
    private static final String DEFAULT_TAG = "AppLogger";
    private static final List<LogAdapter> adapters = new ArrayList<>();

    private AppLogger() {
    }

    /** Logs under one tag. */
    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void print(String message) {
            write(Log.DEBUG, tag, message);
        }

        public void printAlt(String message) {
            write(Log.DEBUG, tag, message);
        }

        public void printChannel(String message) {
            write(Log.DEBUG, tag, message);
        }

        public void printDetail(String message) {
            write(Log.VERBOSE, tag, message);
        }

        public void printSink(String message) {
            write(Log.DEBUG, tag, message);
        }

        public void printStack(String message) {
            write(Log.DEBUG, tag, message);
        }

        public void printText(String message) {
            write(Log.DEBUG, tag, message);
        }
    }

    public static synchronized void addLogAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    public static synchronized void clearLogAdapters() {
        adapters.clear();
    }

    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static void log(Object message) {
        write(Log.DEBUG, DEFAULT_TAG, String.valueOf(message));
    }

    public static void d(String message) {
        write(Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void debug(String message) {
        write(Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void info(String message) {
        write(Log.INFO, DEFAULT_TAG, message);
    }

    public static void logLine(String message) {
        write(Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void logPlain(String message) {
        write(Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void logPlainAlt(String message) {
        write(Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void logRaw(String message) {
        write(Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void logSecondary(String message) {
        write(Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void logText(String message) {
        write(Log.DEBUG, DEFAULT_TAG, message);
    }

    private static synchronized void write(int priority, String tag, String message) {
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, String.valueOf(message));
            }
        }
    }
}
