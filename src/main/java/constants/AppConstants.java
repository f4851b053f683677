package constants;

import android.content.res.Resources;

/**
 * Screen size of this device in pixels.
 */
public class AppConstants {

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
