/*
 * Holds the left slot of a module's title bar: an int option, a back colour string and a list of
 * entrances. ConfigProvider fills in neither the Left object nor its list, so both may be null on
 * a loaded config.
 */
package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** Left part of a title bar: left_option selects what it shows (back arrow, entrances...). */
public class Left implements Serializable {
    /**
     * Becomes 0 when the key is absent from the JSON.
     */
    private int left_option;
    private String back_color;
    private List<Entrance> flat_entrances;

    public int getLeft_option() {
        return left_option;
    }

    public Left setLeft_option(int left_option) {
        this.left_option = left_option;
        return this;
    }

    public String getBack_color() {
        return back_color;
    }

    public Left setBack_color(String back_color) {
        this.back_color = back_color;
        return this;
    }

    public List<Entrance> getFlat_entrances() {
        return flat_entrances;
    }

    public Left setFlat_entrances(List<Entrance> flat_entrances) {
        this.flat_entrances = flat_entrances;
        return this;
    }
}
