package tracker;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity on top when the last request went out.
 */
public class ActivityTracker {

    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }
}
