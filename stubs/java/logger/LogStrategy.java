// Stand-in for the app's logging library (a Logger-style facade, not served): where a formatted log line goes.
package logger;

public interface LogStrategy {
    void log(int priority, String tag, String message);
}
