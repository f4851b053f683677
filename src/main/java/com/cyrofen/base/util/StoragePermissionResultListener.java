/*
 * Ends a confirmed storage-permission request by logging its end, then either resumes the save
 * with the values held by the click listener or reports a permission error.
 */
package com.cyrofen.base.util;

import analytics.AnalyticsLogger;
import permission.PermissionListener;

import java.util.List;

public class StoragePermissionResultListener implements PermissionListener {

    public final StoragePermissionClickListener clickListener;

    public StoragePermissionResultListener(final StoragePermissionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDenied(List<String> pers, boolean hasAsk) {
        // Any denial, asked or not, reaches the callback as an error, and no settings screen is
        // opened here.
        AnalyticsLogger.INSTANCE.onPermissionRequestEnd();
        clickListener.callback.onError("保存失败，请检查存储权限");
    }

    @Override
    public void onGranted(List<String> pers, boolean isAll) {
        AnalyticsLogger.INSTANCE.onPermissionRequestEnd();
        // A partial grant is treated the same as a denial.
        if (isAll) {
            SaveImageUtils.saveImageByPath(clickListener.activity, clickListener.path, clickListener.callback);
        } else {
            clickListener.callback.onError("保存失败，请检查存储权限");
        }
    }
}
