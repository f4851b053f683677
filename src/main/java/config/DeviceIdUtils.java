package config;

/**
 * This device's id (the Android id), as sent in the request headers.
 */
public class DeviceIdUtils {

    public static String getDeviceId() {
        return AppConfig2.getDeviceId();
    }
}
