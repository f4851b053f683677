/*
 * Holds one looked-up city as four plain fields with accessors and no logic: a nullable Long row
 * key, a city number, a name and an area code.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A city the user looked up on the weather screen.
 * Stored by greenDAO (com.greendao.CityInfoEntityDao, table "CITY_INFO_ENTITY").
 */
public class CityInfoEntity implements Serializable {

    /**
     * A Long so that it can be null before the row has a key.
     */
    private Long id;
    /**
     * A city number kept apart from the row key id; nothing in this class stops two rows from
     * holding the same city_id.
     */
    private int city_id;
    private String city_name;
    private String area_code;

    public CityInfoEntity() {
    }

    /**
     * Takes the fields in declaration order, id first.
     */
    public CityInfoEntity(Long id, int city_id, String city_name, String area_code) {
        this.id = id;
        this.city_id = city_id;
        this.city_name = city_name;
        this.area_code = area_code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

}
