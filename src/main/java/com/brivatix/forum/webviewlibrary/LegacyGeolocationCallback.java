/*
 * Adapts the android.webkit geolocation callback to GeolocationCallback, so the same permission
 * code can answer prompts from the system WebView.
 */
package com.brivatix.forum.webviewlibrary;

import android.webkit.GeolocationPermissions;

public class LegacyGeolocationCallback implements GeolocationCallback {
    public GeolocationPermissions.Callback callback;

    public LegacyGeolocationCallback(GeolocationPermissions.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void invoke(String origin, boolean allow, boolean retain) {
        // With a null callback the answer is dropped without error.
        if (this.callback != null) {
            this.callback.invoke(origin, allow, retain);
        }
    }
}
