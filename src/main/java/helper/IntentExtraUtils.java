package helper;

import android.content.Intent;

/**
 * A text extra of an intent, or the default when it is missing.
 */
public class IntentExtraUtils {

    public static String getString(Intent intent, String key, String defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        String value = intent.getStringExtra(key);
        return value == null ? defaultValue : value;
    }
}
