/*
 * Holds one advice item as a title and a detail string, both stored and returned unchanged and
 * null until set.
 */
package com.cyrofen.base.entity.weather;

import java.io.Serializable;

public class WeatherAdviseEntity implements Serializable {
    private String title;
    private String detail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
