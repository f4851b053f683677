// Stand-in for the X5 (Tencent TBS) GeolocationPermissionsCallback: the same call as android.webkit's.
package com.tencent.smtt.export.external.interfaces;

import android.webkit.GeolocationPermissions;

public interface GeolocationPermissionsCallback extends GeolocationPermissions.Callback {
}
