/*
 * Adapts the X5 geolocation callback to GeolocationCallback, so shared permission code can answer
 * an X5 prompt.
 */
package com.brivatix.forum.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

public class X5GeolocationCallback implements GeolocationCallback {
    public GeolocationPermissionsCallback callback;

    public X5GeolocationCallback(GeolocationPermissionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void invoke(String origin, boolean allow, boolean retain) {
        // A null callback makes invoke a no-op instead of failing.
        if (this.callback != null) {
            this.callback.invoke(origin, allow, retain);
        }
    }
}
