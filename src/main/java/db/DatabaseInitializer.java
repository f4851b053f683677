package db;

import android.content.Context;

/**
 * Opens the app's greenDAO database at start (the IM message store is opened by the IM core).
 */
public class DatabaseInitializer {

    public static void init(Context context) {
        DaoManager.init(context);
    }
}
