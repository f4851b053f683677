package com.cyrofen.base.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Device identity for requests and statistics: the Android id, the maker, the platform name.
 */
public final class AndroidIdUtils {

    private AndroidIdUtils() {
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        try {
            String id = Settings.Secure.getString(ActivityUtils.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The id the server knows this device by (the Android id). */
    public static String getDeviceId() {
        return getAndroidId();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getPlatform() {
        return "android";
    }
}
