package com.brivatix.forum.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

public class X5GeolocationCallback implements GeolocationCallback {
    public GeolocationPermissionsCallback callback;

    public X5GeolocationCallback(GeolocationPermissionsCallback callback2) {
        this.callback = callback2;
    }

    @Override
    public void invoke(String str, boolean z, boolean z2) {
        if (this.callback != null) {
            this.callback.invoke(str, z, z2);
        }
    }
}
