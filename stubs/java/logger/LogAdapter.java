// Stand-in for the app's logging library (a Logger-style facade, not served): one output of AppLogger.
package logger;

public interface LogAdapter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
