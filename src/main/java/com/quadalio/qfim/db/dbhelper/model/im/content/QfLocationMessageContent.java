/*
 * Holds the content JSON of a location message; QfMessage.getContentObject parses it with fastjson
 * for type 5, and setContentObject writes it back through these getters and setters.
 */
package com.quadalio.qfim.db.dbhelper.model.im.content;

/**
 * The body of a location message: the point and the place's name and address.
 */
public class QfLocationMessageContent {

    /**
     * lat and lng stay 0 when the content JSON lacks them.
     */
    private double lat;
    private double lng;
    private String poi_name;
    private String address;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getPoi_name() {
        return poi_name;
    }

    public void setPoi_name(String poi_name) {
        this.poi_name = poi_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
