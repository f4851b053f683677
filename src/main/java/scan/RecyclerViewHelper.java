/*
 * One object serves as the dialog's button listener, its cancel listener and a Runnable; all three
 * paths end in run, which finishes the given activity, and onClick ignores which button was
 * pressed.
 */
package scan;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the scan screen when its error dialog is confirmed or cancelled.
 */
public class RecyclerViewHelper implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {

    private final Activity activityToFinish;

    public RecyclerViewHelper(Activity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        run();
    }

    @Override
    public void run() {
        activityToFinish.finish();
    }
}
