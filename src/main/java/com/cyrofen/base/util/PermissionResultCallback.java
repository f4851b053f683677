/*
 * Receives the storage permission result for a StorageDialogClickListener and enqueues the
 * download stored in that listener's fields only when every requested permission is granted. In
 * every outcome it first dismisses the permission tip. Partial grants and denials instead show a
 * toast telling the user the permission must be allowed to continue.
 */
package com.cyrofen.base.util;

import android.widget.Toast;

import java.util.List;
import permission.PermissionListener;
import tips.PermissionTipHelper;

public class PermissionResultCallback implements PermissionListener {
    public final StorageDialogClickListener listener;

    public PermissionResultCallback(StorageDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        PermissionTipHelper.INSTANCE.dismiss();
        if (all) {
            FileUtils.enqueueDownload(listener.call, listener.context, listener.mode, listener.path, listener.callback, listener.args);
        } else {
            Toast.makeText(listener.context, "您需要同意权限才可以进行下一步哦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        PermissionTipHelper.INSTANCE.dismiss();
        Toast.makeText(listener.context, "您需要同意权限才可以进行下一步哦", Toast.LENGTH_SHORT).show();
    }

}
