package screen;

import android.app.Activity;

import helper.RecyclerViewHelper;

/**
 * Status bar setup of the plain (base function) screens: transparent bar over the content, dark
 * icons for their light top.
 */
public class ScreenUtil {

    public static void transparencyBar(Activity activity) {
        RecyclerViewHelper.attach(activity);
    }

    public static void initAttention(Activity activity) {
        RecyclerViewHelper.setLightStatusBar(activity);
    }
}
