/*
 * Holds a module's floating button: icon, direct target and title strings plus an int level.
 * Module.float_entrance refers to it, and ConfigProvider does not create it, so it is null when
 * the config omits it.
 */
package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** The floating button of a page: its icon, the link it opens and its level. */
public class FloatEntrance implements Serializable {
    private String icon;
    private String direct;
    /**
     * An absent level deserializes to 0.
     */
    private int level;
    private String title;

    public String getIcon() {
        return icon;
    }

    public FloatEntrance setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getDirect() {
        return direct;
    }

    public FloatEntrance setDirect(String direct) {
        this.direct = direct;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public FloatEntrance setLevel(int level) {
        this.level = level;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public FloatEntrance setTitle(String title) {
        this.title = title;
        return this;
    }
}
