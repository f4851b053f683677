package com.wangjing.utilslibrary;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops taps that come too soon after the previous one.
 */
public class ClickUtils {

    private static final long DEFAULT_INTERVAL = 500;
    private static final Map<String, Long> lastClickTimes = new HashMap<>();
    /** The process (application context) the taps belong to: a new process starts with none. */
    private static Object process;

    private static synchronized boolean tooSoon(String key, long interval) {
        if (process != base.BaseContextHelper.getContext()) {
            process = base.BaseContextHelper.getContext();
            lastClickTimes.clear();
        }
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.get(key);
        if (last != null && now - last >= 0 && now - last < interval) {
            return true;
        }
        lastClickTimes.put(key, now);
        return false;
    }

    /** True when the previous tap was less than 500 ms ago. */
    public static boolean isFastClick() {
        return tooSoon("", DEFAULT_INTERVAL);
    }

    /** Same as {@link #isFastClick()}, counted apart for each tag. */
    public static boolean isFastClick(String tag) {
        return tooSoon(tag, DEFAULT_INTERVAL);
    }

    public static boolean isFastClick(int intervalMillis) {
        return tooSoon("", intervalMillis);
    }

    public static boolean isFastDoubleClick() {
        return tooSoon("double", DEFAULT_INTERVAL);
    }

    public static boolean isNotFastClick(int intervalMillis) {
        return !tooSoon("", intervalMillis);
    }
}
