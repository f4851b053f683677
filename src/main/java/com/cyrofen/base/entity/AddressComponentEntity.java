/*
 * Holds an address split into province, city and district strings, each behind a getter and
 * setter; Serializable lets it go through Java serialization.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class AddressComponentEntity implements Serializable {
    private String province;
    private String city;
    private String district;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
