package app.forum.support;

import android.view.View;

/**
 * Small helpers for groups of views.
 */
public class ViewUtils {

    /** Sets the visibility of every view given (null entries are skipped). */
    public static void setVisibilityAll(View[] views, int visibility) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
