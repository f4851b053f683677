/*
 * Holds one resolved location: coordinates as doubles and address parts as strings, from street
 * address up to country and province, each stored and returned unchanged.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class LocationResultEntity implements Serializable {
    /**
     * Primitive doubles default to 0.0, so an unset coordinate cannot be told apart from a real
     * position on the equator or prime meridian.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String city;
    /**
     * Codes are kept as Strings next to their names, city with cityCode and country with
     * countryCode; nothing here checks that each pair matches.
     */
    private String cityCode;
    private String district;
    private String country;
    private String countryCode;
    private String province;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
