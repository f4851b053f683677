package device;

import preference.PreferenceHelper;

/**
 * Whether push messages are switched on (the "open_umeng_push" setting of the notification
 * settings, on unless the user turned it off). The vendor push registrations run only while it is
 * open.
 */
public class SwitchGate {

    public static boolean isOpen() {
        return PreferenceHelper.getInstance().getBoolean("open_umeng_push", true);
    }
}
