package prefs;

import preference.PreferenceHelper;

/**
 * The app's preferences under another name: the same store as PreferenceHelper.
 */
public class SpUtils {

    public static PreferenceHelper getInstance() {
        return PreferenceHelper.getInstance();
    }
}
