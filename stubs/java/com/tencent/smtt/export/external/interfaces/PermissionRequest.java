// Stand-in for the X5 (Tencent TBS) PermissionRequest: a page asking for camera/microphone resources.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface PermissionRequest {
    Uri getOrigin();

    String[] getResources();

    void grant(String[] resources);

    void deny();
}
