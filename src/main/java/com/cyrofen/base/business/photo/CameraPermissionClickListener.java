/*
 * Click handler for the positive button of the camera explanation dialog that
 * PictureSelector.checkCameraPermission shows. It closes the dialog, logs the request with the
 * selector's permissionScene, and asks for CAMERA alone. The answer goes to a
 * CameraPermissionCallback built around this object, which later reads its public fields.
 */
package com.cyrofen.base.business.photo;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.cyrofen.base.wedgit.dialog.permission.CameraPermissionDialog;

import analytics.AnalyticsLogger;

import permission.PermissionRequest2;

public class CameraPermissionClickListener implements View.OnClickListener {
    public final CameraPermissionDialog dialog;
    public final Activity activity;
    /**
     * Set by checkCameraPermission when the upload type also needs RECORD_AUDIO; the callback only
     * reads it after the camera has been granted.
     */
    public final boolean recordPermissionNeeded;

    public final PictureSelector selector;

    public CameraPermissionClickListener(PictureSelector selector, CameraPermissionDialog dialog, Activity activity, boolean recordPermissionNeeded) {
        this.selector = selector;
        this.dialog = dialog;
        this.activity = activity;
        this.recordPermissionNeeded = recordPermissionNeeded;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AnalyticsLogger.INSTANCE.onCameraPermissionRequest(selector.permissionScene);
        PermissionRequest2 permissionRequest = new PermissionRequest2(activity);
        permissionRequest.addPermission(Manifest.permission.CAMERA);
        permissionRequest.request(new CameraPermissionCallback(this));
    }
}
