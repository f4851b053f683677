/*
 * Describes one title-bar button by strings only: icon, tint colour, direct target and title.
 * Lists of it are held by Left.flat_entrances and Module.publish_entrances, and nothing here
 * resolves the icon or opens the target.
 */
package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** One button of a title bar: its icon name, tint and the link it opens. */
public class Entrance implements Serializable {
    private String icon;
    private String tintColor;
    /**
     * Holds the target as a raw string; this class does not parse it.
     */
    private String direct;
    private String title;

    public String getIcon() {
        return icon;
    }

    public Entrance setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getTintColor() {
        return tintColor;
    }

    public Entrance setTintColor(String tintColor) {
        this.tintColor = tintColor;
        return this;
    }

    public String getDirect() {
        return direct;
    }

    public Entrance setDirect(String direct) {
        this.direct = direct;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Entrance setTitle(String title) {
        this.title = title;
        return this;
    }
}
