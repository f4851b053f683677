/*
 * Holds the centre slot of a module's title bar: an int option plus title, title colour and logo
 * strings. ConfigProvider does not create a missing Center, so module.getCenter() may be null. It
 * must stay Serializable because Module.clone() copies it through Java serialization.
 */
package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** Centre part of a title bar: center_option selects title text or logo. */
public class Center implements Serializable {
    /**
     * An absent center_option deserializes to 0.
     */
    private int center_option;
    private String title;
    private String title_color;
    private String logo;

    public int getCenter_option() {
        return center_option;
    }

    public Center setCenter_option(int center_option) {
        this.center_option = center_option;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Center setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle_color() {
        return title_color;
    }

    public Center setTitle_color(String title_color) {
        this.title_color = title_color;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public Center setLogo(String logo) {
        this.logo = logo;
        return this;
    }
}
