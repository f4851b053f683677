package pushutil;

import android.util.Log;

/**
 * The push log: the token a push service gave, or an error code and text when it gave none.
 */
public class RecyclerViewHelper {

    private static final String TAG = "push";

    private static final RecyclerViewHelper INSTANCE = new RecyclerViewHelper();

    public static RecyclerViewHelper getInstance() {
        return INSTANCE;
    }

    public void info(String message) {
        Log.i(TAG, message);
    }

    public void error(String code, String message) {
        Log.e(TAG, code + ": " + message);
    }
}
