package com.cyrofen.base.util;

import com.cyrofen.base.business.photo.CameraConfig;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;

import java.util.List;
import java.util.Locale;

/**
 * Whether the in-app camera may be offered in a place: the base setting "camera_use_mode" lists
 * the places where it is on ("pai", "forum", "friend"); without that setting it is on everywhere.
 */
public final class CameraModeUtils {

    private CameraModeUtils() {
    }

    public static boolean isEnabled(CameraConfig.CAMERA_USE_MODE mode) {
        List<String> modes = BaseSettingUtils.getInstance().getCameraUseMode();
        return modes.isEmpty() || modes.contains(mode.name().toLowerCase(Locale.ROOT));
    }

    public static boolean isCameraEnabled(CameraConfig.CAMERA_USE_MODE mode) {
        return isEnabled(mode);
    }

    public static boolean isModeEnabled(CameraConfig.CAMERA_USE_MODE mode) {
        return isEnabled(mode);
    }
}
