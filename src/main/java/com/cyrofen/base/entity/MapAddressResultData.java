/*
 * Holds a chosen map point: a place name, latitude and lontitude as strings, and an address.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class MapAddressResultData implements Serializable {
    /**
     * Fields are public, so they can be set without the setters; the coordinates are text and must
     * be parsed before any arithmetic.
     */
    public String poi_name;
    public String latitude;
    public String lontitude;
    public String address;

    public String getPoi_name() {
        return poi_name;
    }

    public void setPoi_name(String poi_name) {
        this.poi_name = poi_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLontitude() {
        return lontitude;
    }

    public void setLontitude(String lontitude) {
        this.lontitude = lontitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
