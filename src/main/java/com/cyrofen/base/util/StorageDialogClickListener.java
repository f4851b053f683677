/*
 * Click handler for the confirm button of the storage permission dialog, which holds every
 * argument of a pending download until the permission result arrives. On click it closes the
 * dialog, shows the permission tip, and requests WRITE_EXTERNAL_STORAGE. The result goes to a
 * PermissionResultCallback built from this object, which reads the public fields to call
 * FileUtils.enqueueDownload.
 */
package com.cyrofen.base.util;

import android.Manifest;
import android.content.Context;
import android.view.View;

import app.http2.RequestCallback;
import com.cyrofen.base.wedgit.dialog.permission.StoragePermissionDialog;
import okhttp3.ResponseBody;
import permission.PermissionRequest2;
import tips.PermissionTipHelper;

public class StorageDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final String path;
    public final Context context;
    public final retrofit2.Call<ResponseBody> call;
    public final RequestCallback<String> callback;
    /**
     * args holds the appName values passed on to writeResponseToFile for modes 2 and 3.
     */
    public final String[] args;
    public final StoragePermissionDialog dialog;

    public StorageDialogClickListener(StoragePermissionDialog dialog, Context context, retrofit2.Call<ResponseBody> call, int mode, String path, RequestCallback<String> callback, String[] args) {
        this.dialog = dialog;
        this.context = context;
        this.call = call;
        this.mode = mode;
        this.path = path;
        this.callback = callback;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PermissionTipHelper.INSTANCE.show("保存图片/视频到本地相册");
        PermissionRequest2 permissionRequest = new PermissionRequest2(context);
        permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionRequest.request(new PermissionResultCallback(this));
    }

}
