package pushutil;

import com.cyrofen.base.util.AppLogHelper;

/**
 * Writes a line of the push setup to the app log.
 */
public class LogHelper {

    public static void log(String text) {
        AppLogHelper.getInstance().appendLog("\n" + text);
    }
}
