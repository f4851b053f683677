/*
 * Holds an area code and a country name, plus a nested IpInfoEntity with its own country string.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class IpCountryEntity implements Serializable {
    private String area_code;
    private String country_name;
    /**
     * Null until set, so reading getIp_info().getCountry() needs a null check; its country is
     * stored apart from country_name and nothing here makes them agree.
     */
    private IpInfoEntity ip_info;

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public IpInfoEntity getIp_info() {
        return ip_info;
    }

    public void setIp_info(IpInfoEntity ip_info) {
        this.ip_info = ip_info;
    }

    public static class IpInfoEntity implements Serializable {
        private String country;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }
}
