package config;

/**
 * This device's id (the Android id), as set in the web cookies.
 */
public class DeviceInfo {

    public static String getDeviceId() {
        return AppConfig2.getDeviceId();
    }
}
