/*
 * Touch listener that passes every event, with both the view it was built with and the touched
 * view, to TaskManager.handleTouch, and always reports the event as consumed.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

public final class TaskTouchListener implements View.OnTouchListener {
    public final TaskManager manager;
    public final View       view;

    public TaskTouchListener(TaskManager manager, View view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        TaskManager.handleTouch(manager, view, v, event);
        return true;
    }
}
