/*
 * Holds one shipping address: recipient name and mobile, province, city, area and detail text, a
 * default flag and a numeric id. The outer class is empty and only the nested static bean holds
 * state. Each accessor stores or returns its field unchanged, with no check on format, length or
 * range.
 */
package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class MyShippingAddressEntity implements Serializable {
    public static class MyShippingAddressData implements Serializable {
        private String name;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String detail;
        /**
         * An int, not a boolean; it reads 0 on an unset bean, and no accessor limits it to 0 or 1.
         */
        private int is_default;
        /**
         * Stays 0 until set, so this class alone cannot tell an unset id from an id of 0.
         */
        private int aid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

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

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }
    }
}
