/*
 * Click handler for the positive button of the record-audio dialog that
 * PictureSelector.requestRecordPermission shows. It closes that dialog, logs the request with the
 * selector's sceneName and asks for RECORD_AUDIO alone. The answer goes to a
 * RecordPermissionCallback, which reads this object's activity, dialog and selector fields.
 */
package com.cyrofen.base.business.photo;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.cyrofen.base.wedgit.dialog.permission.RecordPermissionDialog;

import analytics.AnalyticsLogger;

import permission.PermissionRequest2;

public class RecordPermissionClickListener implements View.OnClickListener {
    public final RecordPermissionDialog dialog;
    public final Activity activity;

    public final PictureSelector selector;

    public RecordPermissionClickListener(PictureSelector selector, RecordPermissionDialog dialog, Activity activity) {
        this.selector = selector;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
        AnalyticsLogger.INSTANCE.onRecordPermissionRequest(selector.sceneName);
        PermissionRequest2 permissionRequest = new PermissionRequest2(activity);
        permissionRequest.addPermission(Manifest.permission.RECORD_AUDIO);
        permissionRequest.request(new RecordPermissionCallback(this));
    }
}
