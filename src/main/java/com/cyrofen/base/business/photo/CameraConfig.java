package com.cyrofen.base.business.photo;

/**
 * Settings of the in-app camera.
 */
public final class CameraConfig {

    private CameraConfig() {
    }

    /** Where the camera is used; the site can turn it on or off per place. */
    public enum CAMERA_USE_MODE {
        PAI,
        FORUM,
        FRIEND
    }
}
