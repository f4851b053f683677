/*
 * Holds lat and lng as strings, not numbers, so they are passed on exactly as given and any
 * parsing falls to the reader.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_GetLocationEvent implements Serializable {
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
