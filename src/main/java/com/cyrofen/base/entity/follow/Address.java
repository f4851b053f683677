/*
 * Holds lat and lng strings plus a third String field named string; none is parsed or checked, and
 * each reads null until its setter runs.
 */
package com.cyrofen.base.entity.follow;

import java.io.Serializable;

public class Address implements Serializable {
    private String lat;
    private String lng;
    private String string;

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

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
