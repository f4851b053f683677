package base;

import android.content.Context;

/**
 * Holds the application's base context from attachBaseContext on, so code that runs before
 * onCreate (and classes without a context of their own) can reach it.
 */
public class BaseContextHelper {

    private static Context context;

    public static void attach(Context base) {
        context = base;
    }

    public static Context getContext() {
        return context;
    }
}
