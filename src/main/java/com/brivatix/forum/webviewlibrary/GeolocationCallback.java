/*
 * Engine-neutral geolocation answer: origin, whether allowed, whether the choice is retained.
 */
package com.brivatix.forum.webviewlibrary;

public interface GeolocationCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
