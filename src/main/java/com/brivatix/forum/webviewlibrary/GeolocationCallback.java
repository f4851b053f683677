package com.brivatix.forum.webviewlibrary;

public interface GeolocationCallback {
    void invoke(String str, boolean z, boolean z2);
}
