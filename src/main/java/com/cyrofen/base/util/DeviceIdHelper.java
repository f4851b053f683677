package com.cyrofen.base.util;

import android.text.TextUtils;

import java.util.UUID;

import preference.PreferenceHelper;

/**
 * The id of this installation that the server checks a login against: the Android id, or a
 * random id made once and kept when the Android id can't be read.
 */
public final class DeviceIdHelper {

    private static final String KEY = "device_uuid";

    private DeviceIdHelper() {
    }

    public static String getDeviceId() {
        String id = AndroidIdUtils.getAndroidId();
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = PreferenceHelper.getInstance().getString(KEY, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            PreferenceHelper.getInstance().putString(KEY, id);
        }
        return id;
    }
}
