/*
 * Pairs a title with a value, both Strings, filled either through the two-argument constructor or
 * through the setters; the no-argument constructor leaves both null.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class GrouEntity implements Serializable {
    private String title;
    private String value;

    public GrouEntity() {
    }

    public GrouEntity(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
