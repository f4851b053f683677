/*
 * Describes one selectable choice made of a display name, an int time_type and a selected flag.
 */
package com.brivatix.forum.entity;

import java.io.Serializable;

public class TimeChooseEntity implements Serializable {
    private boolean selected;
    private int time_type;
    private String name;

    public TimeChooseEntity() {
    }

    /**
     * Sets name and time_type only, so selected starts false; the no-arg constructor also leaves
     * time_type 0 and name null.
     */
    public TimeChooseEntity(String name, int time_type) {
        this.name = name;
        this.time_type = time_type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int gettime_type() {
        return time_type;
    }

    public void settime_type(int time_type) {
        this.time_type = time_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
