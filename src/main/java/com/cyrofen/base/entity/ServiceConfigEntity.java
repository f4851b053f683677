/*
 * Holds a service configuration as plain Serializable data: display fields, entrance and account
 * lists, an untyped huanxin value and a nested FenleiAreaEntity. FenleiAreaEntity groups two lists
 * of AreaItem with two int flags, and AreaItem refers to its own type through children, so the
 * areas form a tree of any depth. Every getter returns the stored reference and every setter
 * stores the argument as given, so lists passed in or read out are shared with the caller rather
 * than copied.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;
import java.util.List;

public class ServiceConfigEntity implements Serializable {

    private String show_image;
    private List<String> show_entrance; //如果是合集，则有显示哪些入口
    private String app_skip;
    private String show_type;
    private String wx_url;
    private String open_service;
    private String service_user;
    private String enterprise_id;
    /**
     * Elements are typed as Object, so Java serialization of this entity succeeds only if each
     * element at runtime is itself Serializable.
     */
    private List<Object> service_account;
    /**
     * Same rule as service_account: a non-null runtime value must be Serializable or writing the
     * entity fails with NotSerializableException.
     */
    private Object huanxin;
    private FenleiAreaEntity fenlei_area;

    public String getApp_skip() {
        return app_skip;
    }

    public String getEnterprise_id() {
        return enterprise_id;
    }

    public FenleiAreaEntity getFenlei_area() {
        return fenlei_area;
    }

    public Object getHuanxin() {
        return huanxin;
    }

    public String getOpen_service() {
        return open_service;
    }

    /**
     * Returns the live list, so changes the caller makes to it are seen by this entity.
     */
    public List<Object> getService_account() {
        return service_account;
    }

    public String getService_user() {
        return service_user;
    }

    public List<String> getShow_entrance() {
        return show_entrance;
    }

    public String getShow_image() {
        return show_image;
    }

    public String getShow_type() {
        return show_type;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setApp_skip(String app_skip) {
        this.app_skip = app_skip;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public void setFenlei_area(FenleiAreaEntity fenlei_area) {
        this.fenlei_area = fenlei_area;
    }

    public void setHuanxin(Object huanxin) {
        this.huanxin = huanxin;
    }

    public void setOpen_service(String open_service) {
        this.open_service = open_service;
    }

    public void setService_account(List<Object> service_account) {
        this.service_account = service_account;
    }

    public void setService_user(String service_user) {
        this.service_user = service_user;
    }

    public void setShow_entrance(List<String> show_entrance) {
        this.show_entrance = show_entrance;
    }

    public void setShow_image(String show_image) {
        this.show_image = show_image;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }

    public static class FenleiAreaEntity implements Serializable {
        private List<AreaItem> fenlei_areas;
        private List<AreaItem> fenlei_hot_areas;
        /**
         * Kept as an int, not a boolean; this class gives the values no meaning of its own.
         */
        private int is_all_area_enable;
        private int is_fenlei_area_enable;

        public List<AreaItem> getFenlei_areas() {
            return fenlei_areas;
        }

        public List<AreaItem> getFenlei_hot_areas() {
            return fenlei_hot_areas;
        }

        public int getIs_all_area_enable() {
            return is_all_area_enable;
        }

        public int getIs_fenlei_area_enable() {
            return is_fenlei_area_enable;
        }

        public void setFenlei_areas(List<AreaItem> fenlei_areas) {
            this.fenlei_areas = fenlei_areas;
        }

        public void setFenlei_hot_areas(List<AreaItem> fenlei_hot_areas) {
            this.fenlei_hot_areas = fenlei_hot_areas;
        }

        public void setIs_all_area_enable(int is_all_area_enable) {
            this.is_all_area_enable = is_all_area_enable;
        }

        public void setIs_fenlei_area_enable(int is_fenlei_area_enable) {
            this.is_fenlei_area_enable = is_fenlei_area_enable;
        }
    }

    public static class AreaItem implements Serializable {
        private String name;
        /**
         * Each child is another AreaItem, so code walking the tree must recurse or keep a stack;
         * this class treats a null list and an empty list alike, so walkers should handle both.
         */
        private List<AreaItem> children;
        private String pinyin;
        /**
         * Kept as a String, so a code keeps whatever leading zeros it was given and is compared
         * with equals, not numerically.
         */
        private String area_code;

        public String getArea_code() {
            return area_code;
        }

        public List<AreaItem> getChildren() {
            return children;
        }

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public void setChildren(List<AreaItem> children) {
            this.children = children;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
