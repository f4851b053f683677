/*
 * Handles the answer to the camera permission request made by CameraPermissionClickListener,
 * reading everything it needs from that listener. Both outcomes first log the result through
 * AnalyticsLogger. On grant it either moves on to the record-audio explanation dialog, when the
 * listener says audio is also required, or opens the camera screen with the selector's sceneName.
 * On denial it shows the selector's settings dialog with the camera message.
 */
package com.cyrofen.base.business.photo;

import android.content.Intent;

import com.cyrofen.base.router.QfRouterClass;
import com.wangjing.base.R;
import com.wangjing.utilslibrary.ActivityUtils;

import analytics.AnalyticsLogger;

import java.util.List;

import permission.PermissionListener;

import router.Router;

public class CameraPermissionCallback implements PermissionListener {

    /**
     * Supplies the activity, the PictureSelector and the recordPermissionNeeded flag that were
     * fixed when the camera dialog was built.
     */
    public final CameraPermissionClickListener clickListener;

    public CameraPermissionCallback(CameraPermissionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted(List<String> granted, boolean all) {
        AnalyticsLogger.INSTANCE.onPermissionResult();
        // Audio is only asked for after the camera is granted, so a video shoot gets its two
        // permissions one after the other.
        if (clickListener.recordPermissionNeeded) {
            clickListener.selector.requestRecordPermission(clickListener.activity);
        } else {
            // Any camera screen still open is finished before a new one starts, so only one stays
            // on the back stack.
            ActivityUtils.finishActivity(Router.getTargetClass(QfRouterClass.NewCameraActivity));
            Intent intent = new Intent(clickListener.activity, Router.getTargetClass(QfRouterClass.NewCameraActivity));
            intent.putExtra("scene", clickListener.selector.sceneName);
            clickListener.activity.startActivity(intent);
            clickListener.activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_empty);
        }
    }

    @Override
    public void onDenied(List<String> denied, boolean never) {
        AnalyticsLogger.INSTANCE.onPermissionResult();
        clickListener.selector.showSettingsDialog(clickListener.activity, "当前状态无法拍摄，请先开启相机权限");
    }
}
