// Stand-in for the app's logging library (a Logger-style facade, not served): writes logs to logcat (or the config's strategy) with thread and caller lines.
package logger;

import android.util.Log;

public class ConsoleLogAdapter implements LogAdapter {
    private final LogFormatConfig config;

    public ConsoleLogAdapter() {
        this(new LogFormatConfig.Builder().build());
    }

    public ConsoleLogAdapter(LogFormatConfig config) {
        this.config = config;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        String fullTag = config.tag == null ? tag : (tag == null || tag.equals(config.tag) ? config.tag : config.tag + "-" + tag);
        StringBuilder text = new StringBuilder();
        if (config.showThreadInfo) {
            text.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int first = callerIndex(trace) + config.methodOffset;
        for (int i = 0; i < config.methodCount && first + i < trace.length; i++) {
            StackTraceElement e = trace[first + i];
            text.append(e.getClassName()).append('.').append(e.getMethodName())
                    .append(" (").append(e.getFileName()).append(':').append(e.getLineNumber()).append(")\n");
        }
        text.append(message);
        for (String line : text.toString().split("\n")) {
            if (config.logStrategy != null) {
                config.logStrategy.log(priority, fullTag, line);
            } else {
                Log.println(priority, fullTag, line);
            }
        }
    }

    /** The first frame outside this logging package. */
    private static int callerIndex(StackTraceElement[] trace) {
        for (int i = 0; i < trace.length; i++) {
            String cls = trace[i].getClassName();
            if (cls.startsWith("logger.")) {
                for (int j = i; j < trace.length; j++) {
                    if (!trace[j].getClassName().startsWith("logger.")) {
                        return j;
                    }
                }
            }
        }
        return trace.length;
    }
}
