package timer;

import java.util.Timer;

import livecore.LiveTimeUtils;
import livecore.TimerCallback;

/**
 * Starts a repeating timer (see LiveTimeUtils).
 */
public class TimerUtils {

    public static Timer startTimer(long periodMs, TimerCallback callback) {
        return LiveTimeUtils.startTimer(periodMs, callback);
    }
}
