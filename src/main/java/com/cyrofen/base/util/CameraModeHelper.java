package com.cyrofen.base.util;

import com.cyrofen.base.business.photo.CameraConfig;

/**
 * Whether the in-app camera may be offered in a place (see CameraModeUtils).
 */
public final class CameraModeHelper {

    private CameraModeHelper() {
    }

    public static boolean isCameraModeEnabled(CameraConfig.CAMERA_USE_MODE mode) {
        return CameraModeUtils.isEnabled(mode);
    }
}
