package app.forum.support;

import com.brivatix.forum.MainTabActivity;

/**
 * Tab switching on the main screen for the ccb_route link (ccb_route?type=N).
 */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /** Shows the main screen's tab number pageIndex, counted from 1 as the link's type is. */
    public static void switchTab(MainTabActivity activity, int pageIndex) {
        activity.switchTab(pageIndex - 1);
    }
}
