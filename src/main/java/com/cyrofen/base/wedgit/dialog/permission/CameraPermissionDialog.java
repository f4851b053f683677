package com.cyrofen.base.wedgit.dialog.permission;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

/**
 * Explains, before the system asks, why the app needs the 相机 permission here (the scene, e.g.
 * "直播录制视频"). The caller wires the buttons: confirm asks the system, cancel gives up.
 */
public class CameraPermissionDialog extends Custom2btnDialog {

    public TextView dialog_confirm;
    public TextView dialog_cancel;

    public CameraPermissionDialog(Context context, String scene) {
        super(context);
        dialog_confirm = confirmButton;
        dialog_cancel = cancelButton;
        String use = TextUtils.isEmpty(scene) ? "" : "，用于" + scene;
        setContent("需要相机权限" + use, "去开启", "取消");
    }
}
