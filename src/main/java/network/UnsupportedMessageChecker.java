/*
 * Reads the active NetworkInfo and reports true only when one exists and is connected; a null
 * context or manager gives false instead of throwing.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection before a page is loaded.
 */
public class UnsupportedMessageChecker {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Same answer as isNetworkAvailable under a second name.
     */
    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
