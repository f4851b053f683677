package livecore;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Timers of the live screens, and durations as text.
 */
public class LiveTimeUtils {

    /** Starts a timer ticking every periodMs from now; cancel it to stop. */
    public static Timer startTimer(long periodMs, final TimerCallback callback) {
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                callback.onTick();
            }
        }, periodMs, periodMs);
        return timer;
    }

    /** A duration in ms as mm:ss (hh:mm:ss from one hour on). */
    public static String formatTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
