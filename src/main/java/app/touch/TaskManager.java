package app.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a touch on a view into one click, ignoring further taps until the click has been handled
 * (busy is cleared shortly after by ResetFlagTask).
 */
public class TaskManager {

    private static final long BUSY_MS = 500;

    public boolean busy;

    public static void handleTouch(TaskManager manager, View view, View touched, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || manager.busy) {
            return;
        }
        manager.busy = true;
        view.performClick();
        touched.postDelayed(new ResetFlagTask(manager), BUSY_MS);
    }
}
