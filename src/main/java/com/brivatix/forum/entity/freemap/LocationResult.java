/*
 * Holds a list of points of interest, each a PoisDTO with a name, an address and a combined lonlat
 * string; the list itself is null until set.
 */
package com.brivatix.forum.entity.freemap;

import java.io.Serializable;
import java.util.List;

public class LocationResult implements Serializable {
    private List<PoisDTO> pois;

    public List<PoisDTO> getPois() {
        return pois;
    }

    public void setPois(List<PoisDTO> pois) {
        this.pois = pois;
    }

    public static class PoisDTO implements Serializable {
        private String name;
        private String address;
        /**
         * Longitude and latitude share one string, so callers must split it; this class fixes
         * neither the separator nor the order.
         */
        private String lonlat;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLonlat() {
            return lonlat;
        }

        public void setLonlat(String lonlat) {
            this.lonlat = lonlat;
        }
    }
}
