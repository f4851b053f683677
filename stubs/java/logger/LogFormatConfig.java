// Stand-in for the app's logging library (a Logger-style facade, not served): how ConsoleLogAdapter formats a log.
package logger;

public class LogFormatConfig {
    public final boolean showThreadInfo;
    public final int methodCount;
    public final int methodOffset;
    public final LogStrategy logStrategy;
    public final String tag;

    private LogFormatConfig(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        logStrategy = builder.logStrategy;
        tag = builder.tag;
    }

    public static class Builder {
        public boolean showThreadInfo = true;
        public int methodCount = 2;
        public int methodOffset = 0;
        public LogStrategy logStrategy;
        public String tag = "PRETTY_LOGGER";

        public LogFormatConfig build() {
            return new LogFormatConfig(this);
        }
    }
}
