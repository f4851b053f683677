/*
 * Handles the confirm button of the storage-explanation dialog. It dismisses the dialog, logs the
 * start of a permission request and asks for write-storage permission. It keeps the activity, path
 * and callback in public fields so that StoragePermissionResultListener can finish the save.
 */
package com.cyrofen.base.util;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.cyrofen.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import analytics.AnalyticsLogger;
import permission.PermissionRequest2;

public class StoragePermissionClickListener implements View.OnClickListener {

    public final StoragePermissionDialog dialog;
    public final Activity activity;
    public final String path;
    public final SaveImageUtils.SaveImageListenerCallBack callback;

    public StoragePermissionClickListener(StoragePermissionDialog dialog, Activity activity, String path, SaveImageUtils.SaveImageListenerCallBack callback) {

        this.dialog = dialog;
        this.activity = activity;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AnalyticsLogger.INSTANCE.onPermissionRequestStart("保存图片/视频到本地相册");
        // The request is built on the activity current at click time, while the later save uses
        // the activity captured when the dialog was created.
        final Activity newActivity = ActivityUtils.INSTANCE.getCurrentActivity();
        PermissionRequest2 permissionRequest = new PermissionRequest2(newActivity);
        permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionRequest.request(new StoragePermissionResultListener(this));
    }

}
